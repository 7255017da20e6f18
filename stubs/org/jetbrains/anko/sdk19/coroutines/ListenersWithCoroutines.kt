// Stand-in for the Anko library (not served): a view's click handler.
package org.jetbrains.anko.sdk19.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { handler(it) }
}
