// Stand-in for the host app's portrait helper: loads a user's portrait URL into a view.
package com.yy.mobile.ui.home;

import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;

public final class BasicFaceHelper {
    private BasicFaceHelper() {
    }

    public static void loadFace(String url, int index, FaceHelperFactory.FaceType type, ImageView view,
                                ImageConfig config, int defaultRes) {
        ImageLoader.loadImage(url, view, config, defaultRes);
    }
}
