package com.yy.mobile.ui.turntable.bigwinner

/**
 * 大赢家一局的抽奖结果：9 个座位依次排列
 */
class BigWinnerResults(val bigWinnerResults: List<BigWinnerResult>)

/**
 * 一个座位的结果：积分、头像、抽中的奖品（礼物 id 与数量）
 */
class BigWinnerResult(val score: Int, val logoUrl: String, val giftVector: List<Pair<Int, Int>>)
