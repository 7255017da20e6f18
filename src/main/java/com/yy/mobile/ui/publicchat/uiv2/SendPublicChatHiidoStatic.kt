/*
 * Reports three quick-speech tip actions as separate labels under one shared event id.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IHiidoStatisticNewCore

/**
 * 快捷发言条的统计：提示语展示、点击、发送成功
 */
object SendPublicChatHiidoStatic {
    const val EVENT_ID = "51001"

    fun onTipsShow() = report("0041")

    fun onTipsClicked() = report("0042")

    fun onTipsSendSuc() = report("0043")

    private fun report(label: String) {
        // Every report sends an empty map of extra parameters.
        CoreFactory.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(EVENT_ID, label, emptyMap())
    }
}
