// Stand-in for the host app's HTTP library: the failure of a request.
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
