/*
 * Immutable pair of width and height values for the video area, stored exactly as given without
 * checks.
 */
package com.yy.mobile.ui.meidabasicvideoview;

/**
 * 视频区域的大小：宽为屏幕宽，高为视频高
 */
public class MediaVideoViewSize {
    public final int screenWidth;
    public final int videoHeight;

    public MediaVideoViewSize(int screenWidth, int videoHeight) {
        this.screenWidth = screenWidth;
        this.videoHeight = videoHeight;
    }
}
