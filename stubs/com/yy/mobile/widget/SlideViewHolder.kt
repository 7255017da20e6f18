// Stand-in for the host app's slide widget: the view of one page.
package com.yy.mobile.widget

import android.view.View

open class SlideViewHolder(val view: View)
