// Stand-in for the host app's face sticker.
package com.yymobile.core.mobilelive;

import com.yymobile.core.sticker.EmotionStickerInfo;

public class StickerInfo extends EmotionStickerInfo {
    public int id;
}
