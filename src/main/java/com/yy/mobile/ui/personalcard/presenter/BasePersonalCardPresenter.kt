/*
 * Keeps the card's builder options and derives the user id from them, giving 0 until params is
 * set.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView

/**
 * 个人信息卡的 presenter：卡片的用户和选项
 */
open class BasePersonalCardPresenter<V : MvpView> : MvpPresenter<V>() {
    var params: PersonalInfoCardBuilder? = null

    val uid: Long
        get() = params?.uid ?: 0
}
