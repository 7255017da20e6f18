// Stand-in for the host app's HTTP library: sends requests over real HTTP on a worker thread and hands the
// answer to the request's listeners (on the main thread when the request asks for it).
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Cache cache = new Cache();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static RequestManager instance() {
        return INSTANCE;
    }

    public Cache getCache() {
        return cache;
    }

    public static String getUrlWithQueryString(String url, RequestParam param) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : param.params.entrySet()) {
            char last = sb.charAt(sb.length() - 1);
            if (last != '?' && last != '&') {
                sb.append(sb.indexOf("?") < 0 ? '?' : '&');
            }
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }

    public void submitRequest(final StringQueryRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                RequestError error = null;
                for (int i = 0; i <= request.getRetryPolicy().maxNumRetries; i++) {
                    try {
                        body = get(request.url, request.getRetryPolicy().timeoutMs);
                        error = null;
                        break;
                    } catch (RequestError e) {
                        error = e;
                        break;
                    } catch (IOException e) {
                        error = new RequestError(e.toString(), e);
                    }
                }
                deliver(request, body, error);
            }
        });
    }

    private static String get(String url, int timeoutMs) throws IOException, RequestError {
        return new String(fetch(onServer(url), timeoutMs), StandardCharsets.UTF_8);
    }

    /** The body of a GET of the URL (a timeout of 0: the connection's default). */
    public static byte[] fetch(String url, int timeoutMs) throws IOException, RequestError {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new RequestError("HttpError:code = " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /** The app's servers that the plug-in's code names under the reserved ".example" domain are at "yy.uri.host". */
    private static String onServer(String url) throws IOException {
        URL u = new URL(url);
        String host = System.getProperty("yy.uri.host");
        return host != null && u.getHost().endsWith(".example") ? host + u.getFile() : url;
    }

    private static void deliver(final StringQueryRequest request, final String body, final RequestError error) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    request.errorListener.onErrorResponse(error);
                } else {
                    request.successListener.onResponse(body);
                }
            }
        };
        if (request.getRunOnUIThread()) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }
}
