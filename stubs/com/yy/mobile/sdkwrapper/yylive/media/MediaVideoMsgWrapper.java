// Stand-in for the media SDK wrapper's message keys.
package com.yy.mobile.sdkwrapper.yylive.media;

public final class MediaVideoMsgWrapper {
    private MediaVideoMsgWrapper() {
    }

    public static final class ViewerLossNotifyKeyWrapper {
        /** Who lost the stream: 1 the anchor, 2 the viewer. */
        public static final int LNK_VIEWER_LOSS_NOTIFY = 1;

        private ViewerLossNotifyKeyWrapper() {
        }
    }
}
