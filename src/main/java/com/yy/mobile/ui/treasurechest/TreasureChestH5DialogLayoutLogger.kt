/*
 * A layout listener that logs the view's new size only when the width or height changed; a pure
 * move, such as left 0 to 10 with right 100 to 110, logs nothing.
 */
package com.yy.mobile.ui.treasurechest

import android.view.View
import com.yy.mobile.util.log.MLog

class TreasureChestH5DialogLayoutLogger : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            MLog.info(TreasureChestH5Dialog.TAG, "onLayoutChange: width = ${right - left}, height = ${bottom - top}")
        }
    }
}
