// Stand-in for the host app's SVGA helper: loads an animation file over HTTP on a worker thread.
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class SvgaUtil {
    private SvgaUtil() {
    }

    public static Observable<SVGAVideoEntity> parserSvgaUrl(Context context, final String url) {
        return Observable.fromCallable(new Callable<SVGAVideoEntity>() {
            @Override
            public SVGAVideoEntity call() throws Exception {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (conn.getResponseCode() >= 400) {
                        throw new IllegalStateException("HttpError:code = " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    return new SVGAVideoEntity(out.toByteArray());
                } finally {
                    conn.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
