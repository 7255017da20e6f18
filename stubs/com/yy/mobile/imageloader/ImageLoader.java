// Stand-in for the host app's image loader.
package com.yy.mobile.imageloader;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImageResource(int resId, RecycleImageView view, ImageConfig config) {
        view.setImageResource(resId);
    }
}
