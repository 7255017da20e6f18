// Stand-in for the host app's HTTP library: told the progress of a download.
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
