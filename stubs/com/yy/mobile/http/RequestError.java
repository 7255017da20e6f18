// Stand-in for the host app's HTTP library: why a request failed.
package com.yy.mobile.http;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
