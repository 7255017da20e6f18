/*
 * Shows a dialog with a "go roll" text and a close icon, sized to 75% of the screen width on a
 * transparent background. The caller must pass the go-roll listener through setOnGoRollClick
 * before the view is created, because onCreateView reads the lateinit listener. Calling it
 * afterwards also binds the listener to the live view. Tapping outside does not cancel the dialog.
 * Only the close icon dismisses it.
 */
package com.yy.mobile.ui.treasurechest

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

class ObtainTicketDialog : DialogFragment() {

    private lateinit var listener: View.OnClickListener
    private var tvGoRoll: View? = null

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        dialog!!.window?.let {
            // The width is a fraction of the display width, truncated to an int: a 1080 px wide
            // screen gives 810 px. The height wraps the content.
            it.setLayout((dm.widthPixels * 0.75).toInt(),  WindowManager.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        val rootView = inflater.inflate(R.layout.dialog_obtain_ticket, container, false)
        tvGoRoll = rootView.findViewById<TextView>(R.id.tv_go_roll)
        // If setOnGoRollClick was never called, reading the lateinit listener here throws
        // UninitializedPropertyAccessException.
        setOnGoRollClick(listener)
        rootView.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            Log.i("ObtainTicketDialog", "width = ${rootView.width}, height = ${rootView.height}")
            dialog!!.dismiss()
        }
        return rootView
    }

    fun setOnGoRollClick(listener: View.OnClickListener) {
        // The listener is stored so that onCreateView can apply it later. Before the view exists,
        // tvGoRoll is null and the safe call skips binding.
        this.listener = listener
        tvGoRoll?.setOnClickListener(listener)
    }

}
