/*
 * A click listener that ignores the clicked view and posts one gift-panel event on the shared
 * RxBus.
 */
package com.yy.mobile.ui.profile.bead

import android.view.View
import com.yy.mobile.RxBus
import com.yymobile.core.gift.ShowGiftCompoentEventArgs

/**
 * 场景礼包提示的点击：打开礼物面板
 */
internal class OpenGiftPanelClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        RxBus.getDefault().post(ShowGiftCompoentEventArgs(false))
    }
}
