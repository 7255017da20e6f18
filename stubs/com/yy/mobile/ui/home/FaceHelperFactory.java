// Stand-in for the host app's portrait helpers: the kinds of portrait.
package com.yy.mobile.ui.home;

public final class FaceHelperFactory {
    public enum FaceType {
        FriendFace
    }
}
