// Stand-in for the host app's slide widget: where a page comes from (Origin: the first page shown).
package com.yy.mobile.widget

enum class SlideDirection {
    Next,
    Prev,
    Origin
}
