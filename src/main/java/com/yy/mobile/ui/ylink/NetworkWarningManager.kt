/*
 * When the active network is mobile data, onJoinSuc shows an OkCancelDialog through a new
 * DialogLinkManager, and only its cancel button, the one overridden callback, runs onExit. With no
 * active network, the safe call gives null, so no dialog appears.
 */
package com.yy.mobile.ui.ylink

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener

/**
 * 进频道后，在移动网络下提醒会消耗流量：继续观看，或者退出直播间
 */
class NetworkWarningManager {

    fun onJoinSuc(activity: Activity, onExit: () -> Unit) {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivity.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE) {
            DialogLinkManager(activity).showDialog(OkCancelDialog("当前为非WiFi网络，继续观看将消耗流量",
                    "继续观看", "退出", false, object : OkCancelDialogListener() {
                override fun onCancel() {
                    onExit()
                }
            }))
        }
    }
}
