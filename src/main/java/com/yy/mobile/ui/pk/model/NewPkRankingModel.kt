package com.yy.mobile.ui.pk.model

/**
 * An anchor in the ranking shown when a pick activity ends.
 */
class NewPkRankingModel {
    var uid: Long = 0
    var portraitUrl: String? = null
    var rankNum: Int = 0
    var nickName: String? = null
    var pickCount: Int = 0
    /** Whether this viewer picked (or sent a gift to) the anchor. */
    var isHasPick: Boolean = false
}
