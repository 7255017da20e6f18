/*
 * View callbacks for the guess entry: showing and hiding the entry and its tips, and displaying a
 * result.
 */
package com.yy.mobile.ui.guess

/**
 * 竞猜入口的视图：由放置竞猜入口的页面实现，交给竞猜控制器
 */
interface ILiveGuessView {
    fun showGuessView()

    fun hideGuessView()

    fun showGuessTips()

    fun hideGuessTips()

    fun showGuessResult(result: Any)

    /** 调用竞猜 H5 页面的方法 */
    fun excuetWebMethod(method: String)
}
