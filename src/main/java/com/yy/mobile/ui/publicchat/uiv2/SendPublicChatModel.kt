/*
 * Exposes only read-only LiveData, so observers cannot change the tip or the send state; those
 * change only inside the implementation.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.LiveData
import android.content.Context
import android.support.v4.app.Fragment

/**
 * 公屏快捷发言条的数据：当前提示语、能否直接发送；发送提示语，打开聊天输入
 */
interface SendPublicChatModel {
    val curTipMessage: LiveData<String>

    val isTipCanBeSent: LiveData<Boolean>

    fun onSendMessage(context: Context, message: String)

    fun onShowChatComponent(parentFragment: Fragment)
}
