// Stand-in for the host app's SVGA helper: loads an animation file over HTTP on a worker thread.
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.http.RequestManager;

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
                return new SVGAVideoEntity(RequestManager.fetch(url, 0));
            }
        }).subscribeOn(Schedulers.io());
    }
}
