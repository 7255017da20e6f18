// Stand-in for the host app's HTTP library: a GET request whose answer is the response body.
package com.yy.mobile.http;

public class StringQueryRequest {
    final String url;
    final ResponseListener<String> successListener;
    final ResponseErrorListener errorListener;
    private boolean runOnUIThread;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7500, 0, 1.0f);

    public StringQueryRequest(Cache cache, String url, ResponseListener<String> successListener,
        ResponseErrorListener errorListener) {
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public boolean getRunOnUIThread() {
        return runOnUIThread;
    }

    public void setRunOnUIThread(boolean runOnUIThread) {
        this.runOnUIThread = runOnUIThread;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
