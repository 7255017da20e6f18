/*
 * Adapts a no-argument function to a click listener, ignoring which view was clicked.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.view.View

internal class HistoryItemClickListener(private val onclick: () -> Unit) : View.OnClickListener {
  override fun onClick(v: View?) {
    onclick()
  }
}
