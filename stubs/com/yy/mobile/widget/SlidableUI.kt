// Stand-in for the host app's slide widget: what a page is told as it slides in and out.
package com.yy.mobile.widget

interface SlidableUI {
    /** The page starts to come into sight. */
    fun startVisible(direction: SlideDirection)

    /** The page has settled in sight. */
    fun completeVisible(direction: SlideDirection)

    /** The page has left the sight. */
    fun invisible(direction: SlideDirection)

    /** The page may load ahead what the page beyond it shows. */
    fun preload(direction: SlideDirection)
}
