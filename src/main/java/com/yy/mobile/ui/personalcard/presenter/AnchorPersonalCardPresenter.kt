/*
 * Presenter for an anchor's card: it adds a display statistic tagged with the logged-in viewer and
 * a jump to the profile page for the card's uid.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.live.statistic.LiveStatistic
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi

/**
 * 主播信息卡的 presenter
 */
class AnchorPersonalCardPresenter : BasePersonalCardPresenter<AnchorPersonalCardComponent>() {
    /** 主播信息卡展示统计 */
    fun reportInitStatistic() {
        LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0043")
    }

    /** 打开主播的作品（个人主页） */
    fun toWorkPage() {
        CoreApiManager.getInstance().getApi(ProgramInfoApi::class.java)
            ?.showProfileActivity(view?.activity, uid, 1, true)
    }
}
