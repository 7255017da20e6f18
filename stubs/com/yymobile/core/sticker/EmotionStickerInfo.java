// Stand-in for the host app's sticker of an emotion-sticker group.
package com.yymobile.core.sticker;

public class EmotionStickerInfo {
}
