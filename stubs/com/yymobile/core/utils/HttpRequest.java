// Stand-in for the host app's HTTP helpers: a GET over the HTTP library, answered on the main thread.
package com.yymobile.core.utils;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.StringQueryRequest;

public final class HttpRequest {
    private HttpRequest() {
    }

    public static <T> void sendRequest(String url, final JsonArrayResponseCallback<T> callback) {
        StringQueryRequest request = new StringQueryRequest(RequestManager.instance().getCache(), url,
            callback::onResponse, error -> callback.onResultFailure(-1, error.getMessage()));
        request.setRunOnUIThread(true);
        RequestManager.instance().submitRequest(request);
    }
}
