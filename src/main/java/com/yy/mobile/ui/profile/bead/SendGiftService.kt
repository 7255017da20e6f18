/*
 * Handles the "/Gift/Send" route: run reads a numeric giftId from the URI query and sends that
 * gift to the current top mic user. The result or the error is logged on the main thread.
 */
package com.yy.mobile.ui.profile.bead

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.BusinessService
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.IGiftCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

@Route(path = "/Gift/Send")
class SendGiftService : BusinessService {

    override fun init(context: Context?) {

    }

    /**
     * A null uri returns at once, and nothing is sent.
     */
    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        if (uri == null) {
            return
        }
        MLog.info(TAG, "on SendGiftService, giftID:" + getGiftId(uri))
        // The subscription is not stored, so nothing here cancels a send that is still pending.
        ICoreManagerBase.getCore(IGiftCore::class.java)
                .sendGiftWithResult(getGiftId(uri), ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 1, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    MLog.info(TAG, "send gift result: $result")
                }, RxUtils.errorConsumer(TAG, "send gift error"))
    }

    private fun getGiftId(uri: Uri): Int {
        // A missing or non-numeric giftId makes this throw NumberFormatException, and run does not
        // catch it.
        return Integer.valueOf(uri.getQueryParameter("giftId"))
    }

    companion object {
        const val TAG = "SendGiftService"

    }
}
