package com.yymobile.core.statistic

import com.yymobile.core.CoreFactory

/**
 * Statistics of the pick activities (PK).
 */
object NewPkActivitiesStatistic {
    private const val EVENT_ID = "10204"

    /** The follow guide is shown. */
    fun guideAttentionShow() {
        send("0001")
    }

    /** The follow guide is answered: yes or no. */
    fun guideAttentionClick(isOk: Boolean) {
        send("0002", "key1" to if (isOk) "1" else "0")
    }

    /** The end-of-activity ranking is shown. */
    fun pkResultShow() {
        send("0003")
    }

    /** A pick: the anchor, the activity type, the pick button's layout, the activity, and whether the viewer follows the anchor. */
    fun pickClick(aid: Long, type: Int, pickLayout: Int, actId: Long, isSubscribed: Boolean) {
        send("0004", "key1" to aid.toString(), "key2" to type.toString(), "key3" to pickLayout.toString(),
                "key4" to actId.toString(), "key5" to if (isSubscribed) "1" else "0")
    }

    private fun send(label: String, vararg property: Pair<String, String>) {
        CoreFactory.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(EVENT_ID, label, mapOf(*property))
    }
}
