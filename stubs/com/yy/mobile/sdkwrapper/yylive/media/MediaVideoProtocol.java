// Stand-in for the media SDK's video protocol (part of the live service): the requests are recorded.
package com.yy.mobile.sdkwrapper.yylive.media;

import com.yymobile.core.ICoreManagerBase;

public interface MediaVideoProtocol {
    void vodMuteLiveAudio(boolean mute);

    final class Factory {
        private Factory() {
        }

        public static MediaVideoProtocol get() {
            return ICoreManagerBase.getCore(MediaVideoProtocol.class);
        }
    }
}
