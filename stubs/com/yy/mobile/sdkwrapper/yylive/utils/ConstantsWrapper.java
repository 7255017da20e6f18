// Stand-in for the media SDK wrapper's constants: how a video is scaled into its view.
package com.yy.mobile.sdkwrapper.yylive.utils;

public final class ConstantsWrapper {
    private ConstantsWrapper() {
    }

    public enum ScaleMode {
        AspectFit
    }
}
