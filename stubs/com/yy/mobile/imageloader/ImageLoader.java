// Stand-in for the host app's image loader: fetches an image URL over HTTP on a worker and shows it (or hands the
// bitmap to a listener); the images it loaded stay in its memory cache by URL; resources are set directly or drawn
// into bitmaps.
package com.yy.mobile.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {
    public interface BitmapLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap resource);
    }

    private static final Map<String, BitmapDrawable> CACHE = new ConcurrentHashMap<>();

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(url, view, ImageConfig.defaultImageConfig(), 0, 0);
    }

    public static void loadImage(ImageView view, String url, int loadingRes) {
        loadImage(url, view, ImageConfig.defaultImageConfig(), loadingRes, loadingRes);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int loadingRes) {
        loadImage(url, view, config, loadingRes, loadingRes);
    }

    public static void loadImage(final String url, final ImageView view, ImageConfig config, int loadingRes,
                                 final int failRes) {
        if (loadingRes != 0) {
            view.setImageResource(loadingRes);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadBitmap(view.getContext(), url, new BitmapLoadListener() {
            @Override
            public void onResourceReady(Bitmap loaded) {
                CACHE.put(url, new BitmapDrawable(view.getResources(), loaded));
                view.setImageBitmap(loaded);
            }

            @Override
            public void onLoadFailed(Exception e) {
                MLog.error("ImageLoader", "load " + url, e);
                if (failRes != 0) {
                    view.setImageResource(failRes);
                }
            }
        });
    }

    public static BitmapDrawable getBitmapFromCache(String url, ImageConfig config) {
        return getBitmapFromCache(url);
    }

    public static void loadImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void loadImageResource(int resId, RecycleImageView view, ImageConfig config) {
        view.setImageResource(resId);
    }

    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfig config) {
        if (resId == 0) {
            return null;
        }
        Resources res = BasicConfig.getInstance().getAppContext().getResources();
        Drawable drawable = res.getDrawable(resId, null);
        if (drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(res, bitmap);
    }

    public static BitmapDrawable getBitmapFromCache(String url) {
        return url == null ? null : CACHE.get(url);
    }

    public static void addBitmapToCache(String url, BitmapDrawable drawable) {
        if (url != null && drawable != null) {
            CACHE.put(url, drawable);
        }
    }

    public static void addBitmapToCache(String url, BitmapDrawable drawable, ImageConfig config) {
        addBitmapToCache(url, drawable);
    }

    public static void loadBitmap(Context context, final String url, final BitmapLoadListener listener) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    error = e;
                }
                final Bitmap loaded = bitmap;
                final Exception failure = loaded != null ? null : error != null ? error : new IOException("not an image: " + url);
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            listener.onResourceReady(loaded);
                        } else {
                            listener.onLoadFailed(failure);
                        }
                    }
                });
            }
        });
    }
}
