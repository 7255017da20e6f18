// Stand-in for the host app's emotion-sticker group.
package com.yymobile.core.sticker;

import java.util.List;

public class EmotionStickerGroup {
    public List<EmotionStickerInfo> emotionStickerList;
}
