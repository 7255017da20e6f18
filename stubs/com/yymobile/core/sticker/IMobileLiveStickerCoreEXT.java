// Stand-in for the host app's face-sticker service (media SDK): the sticker groups it loaded, and the sticker put on
// a slot of the video.
package com.yymobile.core.sticker;

import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yymobile.core.mobilelive.StickerInfo;

import java.util.List;

public interface IMobileLiveStickerCoreEXT {
    List<EmotionStickerGroup> getEmotionStickerGroups();

    void applySticker(StickerInfo sticker, ResponseListener listener, ResponseErrorListener errorListener,
            ProgressListener progressListener);

    void removeCurrentSticker(int slot);

    StickerInfo getCurrentSticker(int slot);
}
