/*
 * Reports each encourage-gift stage as one statistic event under the single event ID, tagged with
 * the logged-in uid. onEncourageShow sends label 0001, onEncourageClicked sends 0002 and
 * onEncourageSuc sends 0003.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore

/**
 * 鼓励送礼的统计：显示、点击、送出成功
 */
object EncourageGiftHiidoStatic {
    private const val EVENT_ID = "51041"

    fun onEncourageShow() = send("0001")

    fun onEncourageClicked() = send("0002")

    fun onEncourageSuc() = send("0003")

    private fun send(label: String) {
        ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), EVENT_ID, label)
    }
}
