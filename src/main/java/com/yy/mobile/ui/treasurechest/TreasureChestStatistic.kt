/*
 * Sends tracking events under one fixed event id, with label "0001" for showing a treasure chest
 * and "0002" for clicking one. Each vararg value is sent in order under keys key0, key1 and so on.
 */
package com.yy.mobile.ui.treasurechest

import com.yy.hiidostatis.defs.obj.Property
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IHiidoStatisticNewCore

/**
 * 宝箱
 */
object TreasureChestStatistic {
    private const val id = "10203"

    @JvmStatic
    fun showTreasure(vararg param: String) {
        sendStatistic("0001", * param)
    }

    @JvmStatic
    fun clickTreasure(vararg param: String) {
         sendStatistic("0002", *param)
    }

    private fun sendStatistic(label: String, vararg param: String) {
        val property = Property()
        param.forEachIndexed { index, s ->
            property.putString("key$index", s)
        }
        val core = CoreFactory.getCore(IHiidoStatisticNewCore::class.java)
        var map = hashMapOf<String, String>()
        // For example, ("a", "b") produces {key0=a, key1=b}. Passing no values sends an empty map.
        param.forEachIndexed { index, s ->
            map["key$index"] = s
        }
        core.sendEventStatistic(id, label, map)
    }
}
