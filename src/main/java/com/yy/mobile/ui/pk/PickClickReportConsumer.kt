package com.yy.mobile.ui.pk

import com.yymobile.core.statistic.NewPkActivitiesStatistic
import io.reactivex.functions.Consumer

/**
 * Reports a pick with whether the viewer follows the picked anchor (the answer of the follow-state query).
 */
class PickClickReportConsumer(private val aid: Long, private val type: Int, private val pickLayout: Int, private val actId: Long) : Consumer<Boolean> {
    override fun accept(isSubscribed: Boolean) {
        NewPkActivitiesStatistic.pickClick(aid, type, pickLayout, actId, isSubscribed)
    }
}
