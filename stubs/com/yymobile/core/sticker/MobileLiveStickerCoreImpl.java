// Stand-in for the host app's sticker service: the folder where it keeps the downloaded emotion stickers.
package com.yymobile.core.sticker;

import com.yy.mobile.config.BasicConfig;

import java.io.File;

public class MobileLiveStickerCoreImpl {
    public static final String EMOTION_STICKER_PATH =
        new File(BasicConfig.getInstance().getAppContext().getCacheDir(), "emotion_sticker").getPath();
}
