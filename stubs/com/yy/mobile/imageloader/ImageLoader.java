// Stand-in for the host app's image loader: loads a URL into a view with Glide, or sets a drawable resource.
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
