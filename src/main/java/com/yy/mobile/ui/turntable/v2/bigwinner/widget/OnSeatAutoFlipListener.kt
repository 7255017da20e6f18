/*
 * Both callbacks have empty default bodies, so implementers override only the ones they need.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

/**
 * 座位自动翻牌的回调：onRepeat 一轮翻牌（正面翻到背面再翻回）结束，onStop 自动翻牌动画结束
 */
interface OnSeatAutoFlipListener {
    fun onRepeat() {}

    fun onStop() {}
}
