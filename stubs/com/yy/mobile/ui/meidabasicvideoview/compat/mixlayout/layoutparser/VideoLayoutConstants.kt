// Stand-in for the host app's video-layout settings: the top margin of the live video, in dp.
package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser

object VideoLayoutConstants {
    var videoMarginTopDp = 0
}
