// Stand-in for the host app's activity helpers: whether a screen is in landscape or in portrait.
package com.yy.mobile.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

fun isLandScape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Activity?.isLandScape(): Boolean = isLandScape(this as Context?)

fun Activity?.isPortrait(): Boolean = this != null && !isLandScape(this as Context?)
