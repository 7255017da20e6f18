// Stand-in for the host app's image loader: resources are drawn into bitmaps, URLs are loaded with Glide over HTTP.
package com.yy.mobile.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;

public final class ImageLoader {
    private ImageLoader() {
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

    public static void loadImage(ImageView view, String url, int loadingRes) {
        loadImage(url, view, ImageConfig.defaultImageConfig(), loadingRes, loadingRes);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int loadingRes) {
        loadImage(url, view, config, loadingRes, loadingRes);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int loadingRes, int failRes) {
        view.setImageResource(loadingRes);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext().getApplicationContext()).load(url)
                .apply(RequestOptions.placeholderOf(loadingRes).error(failRes)).into(view);
        }
    }
}
