/*
 * Exposes the host page's state and views that the follow-guide logic queries. Nullable returns
 * allow the context or the follow button to be absent.
 */
package com.yy.live.module.followguide

import android.content.Context
import android.view.View

/**
 * @Description: 关注引导模块所在的主播信息页：提供主播 uid、关注状态和关注按钮
 */
interface IFollowGuideFragment {
    fun provideContext(): Context?

    /** 关注按钮，引导提示显示在它下方 */
    fun getFollowIcon(): View?

    fun getUid(): Long

    fun hasQueryFollow(): Boolean

    fun isFollowed(): Boolean

    fun isLandscape(): Boolean

    fun isChatInputShow(): Boolean
}
