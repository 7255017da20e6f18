// Stand-in for the host app's portrait helpers: the kinds of portrait, and a user's portrait (only portraits that
// the user uploaded are known here: their URL).
package com.yy.mobile.ui.home;

import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;

public final class FaceHelperFactory {
    public enum FaceType {
        FriendFace
    }

    public static String getFriendHeadUrl(String url, int index) {
        return url;
    }

    public static void loadFace(String url, int index, FaceType type, ImageView view, ImageConfig config,
                                int defaultRes) {
        BasicFaceHelper.loadFace(url, index, type, view, config, defaultRes);
    }
}
