// Stand-in for the host app's guide pop-ups: where a pop-up was asked from.
package com.yy.mobile.ui.pop

interface IGuidePop {
    companion object {
        val FROM_FOLLOW = 1
    }
}
