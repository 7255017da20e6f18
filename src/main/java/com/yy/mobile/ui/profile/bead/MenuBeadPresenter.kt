/*
 * Between onCreate and onDestroy, listens for private-message events. It remembers the sender's
 * uid for getLatestChatUid and has the MenuBead show its chat tips while the necklace is visible.
 */
package com.yy.mobile.ui.profile.bead

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IImPrivateChatClient_onReceivePrivateMsg_EventArgs
import com.yy.mobile.util.RxUtils
import io.reactivex.disposables.Disposable

/**
 * 更多菜单 bead 的私聊提示：收到私聊消息时记住对方，菜单按钮显示着就弹出私聊提示
 */
class MenuBeadPresenter(private val menuBead: MenuBead) {
    private var latestChatUid = 0L
    private var privateMsgDisposable: Disposable? = null

    fun onCreate() {
        privateMsgDisposable = RxBus.getDefault().register(IImPrivateChatClient_onReceivePrivateMsg_EventArgs::class.java)
                .subscribe({
                    // The uid is updated even when no tip shows, so getLatestChatUid still returns
                    // the latest sender.
                    latestChatUid = it.senderUid
                    if (menuBead.isNecklaceVisible) {
                        menuBead.showPrivateChatTips()
                    }
                }, RxUtils.errorConsumer(MenuBead.TAG))
    }

    fun onDestroy() {
        RxUtils.dispose(privateMsgDisposable)
    }

    fun getLatestChatUid(): Long = latestChatUid
}
