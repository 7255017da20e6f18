/*
 * Declares no members; both classes below implement it and add nothing.
 */
package com.yy.mobile.ui.ylink

/**
 * 上下滑切换频道提示的资源，按渠道不同
 */
interface SpdtSwipeTipResId

class DefaultSwipeTipResId : SpdtSwipeTipResId

class MeipaiSwipeTipResId : SpdtSwipeTipResId
