// Stand-in for the host app's HTTP library: the progress of a download.
package com.yy.mobile.http;

public class ProgressInfo {
}
