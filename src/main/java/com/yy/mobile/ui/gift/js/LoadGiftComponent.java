/*
 * Logs the given content and posts a show-gift-component event with false; the content does not
 * change what is posted.
 */
package com.yy.mobile.ui.gift.js;

import com.yy.mobile.RxBus;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;

/**
 * H5 的 ui.loadGift：打开礼物面板
 */
public class LoadGiftComponent {
    private static final String TAG = "LoadGiftComponent";

    public void loadGift(String content) {
        MLog.info(TAG, "loadGift content = %s", content);
        RxBus.getDefault().post(new ShowGiftCompoentEventArgs(false));
    }
}
