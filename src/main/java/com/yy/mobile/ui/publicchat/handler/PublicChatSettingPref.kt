/*
 * Lazily created shared holder that copies three chat display switches from CommonPref when
 * onCreate runs. Each value stays true until the first onCreate. Later preference changes are not
 * seen until onCreate runs again.
 */
package com.yy.mobile.ui.publicchat.handler

import com.yy.mobile.util.pref.CommonPref

/**
 * 公屏设置：是否显示进场、分享、关注消息（用户在公屏设置里的选择，默认显示），进入页面时读取
 */
class PublicChatSettingPref private constructor() {
    companion object {
        const val KEY_SHOW_APPROACH = "public_chat_show_approach"
        const val KEY_SHOW_SHARE = "public_chat_show_share"
        const val KEY_SHOW_FOLLOW = "public_chat_show_follow"

        val instance: PublicChatSettingPref by lazy { PublicChatSettingPref() }
    }

    /**
     * The private setters mean only onCreate can change these values.
     */
    var showApproach = true
        private set
    var showShare = true
        private set
    var showFollow = true
        private set

    fun onCreate(host: String) {
        val pref = CommonPref.instance()
        showApproach = pref.getBoolean(KEY_SHOW_APPROACH, true)
        showShare = pref.getBoolean(KEY_SHOW_SHARE, true)
        showFollow = pref.getBoolean(KEY_SHOW_FOLLOW, true)
    }

    fun onDestroy(host: String) {
    }
}
