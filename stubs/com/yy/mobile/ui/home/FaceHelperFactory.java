// Stand-in for the host app's portrait helpers: the kinds of portrait, and loading a user's portrait by its URL
// (the default portrait until it arrives or when it fails).
package com.yy.mobile.ui.home;

import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;

public final class FaceHelperFactory {
    public enum FaceType {
        FriendFace
    }

    public static String getFriendHeadUrl(String url, int index) {
        return url;
    }

    /** Shows a portrait: its URL, or the default picture. */
    public static void loadFace(String url, int index, FaceType type, ImageView view, ImageConfig config, int defaultRes) {
        ImageLoader.loadImage(url, view, config, defaultRes);
    }
}
