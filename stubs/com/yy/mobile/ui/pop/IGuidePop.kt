// Stand-in for the host app's guide pop-ups: where a guide was asked for.
package com.yy.mobile.ui.pop

interface IGuidePop {
    companion object {
        val FROM_FOLLOW: Int = 1
    }
}
