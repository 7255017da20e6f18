// Stand-in for the host app's HTTP library: time-out and number of retries of a request.
package com.yy.mobile.http;

public class DefaultRetryPolicy {
    final int timeoutMs;
    final int maxNumRetries;

    public DefaultRetryPolicy(int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxNumRetries = maxNumRetries;
    }
}
