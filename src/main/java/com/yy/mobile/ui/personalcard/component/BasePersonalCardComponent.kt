package com.yy.mobile.ui.personalcard.component

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.yy.mobile.mvp.MvpView
import com.yy.mobile.mvp.Presenters
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory
import com.yy.mobile.ui.anchorInfoCard.userview.IUserInfoView
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.personalcard.presenter.BasePersonalCardPresenter
import com.yy.mobile.util.NetworkUtils

/** 信息卡上的点击监听，返回 true 表示已处理 */
interface PersonalCardListener {
    fun onWorkClick(uid: Long): Boolean
}

/** 信息卡的点击拦截 */
class PersonalCardInterceptArgs(val intercept: PersonalCardListener?)

/**
 * 个人信息卡：头部是 UserInfoViewFactory 建的用户信息，选项来自 PersonalInfoCardBuilder
 */
abstract class BasePersonalCardComponent<P : BasePersonalCardPresenter<V>, V : BasePersonalCardComponent<P, V>> :
        BasePopupComponent(), MvpView {

    @Suppress("UNCHECKED_CAST")
    val presenter: P by lazy { Presenters.create<P>(this).also { it.attachView(this as V) } }

    var mUserInfoView: IUserInfoView? = null
    var mInterceptArgs: PersonalCardInterceptArgs? = null
    var mPersonalCardListener: PersonalCardListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInfoView()
        val params = presenter.params
        mUserInfoView?.let {
            view.findViewById<ViewGroup>(R.id.personal_card_user_info).addView(it.rootView)
            if (params != null) {
                it.isNeedContribution(params.showContribution)
                it.isNeedNobleOpenButton(params.hasNoble)
                it.showTreasureLove(params.showTrasureLove)
            }
            it.updateView(presenter.uid, "")
        }
        view.findViewById<View>(R.id.personal_card_info)?.setOnClickListener {
            reportClickStatistic()
            onPersonalInfoClick()
        }
    }

    open fun initUserInfoView() {
        mUserInfoView = UserInfoViewFactory.INSTANCE.build(context, IUserInfoView.OnHeadClickListener {
            onHeadClickStatistic()
            false
        })
    }

    /** 网络不可用时提示，返回网络是否可用 */
    fun checkNetToast(): Boolean {
        val connected = NetworkUtils.isNetworkStrictlyAvailable(activity)
        if (!connected) {
            Toast.makeText(activity, R.string.personal_card_no_network, Toast.LENGTH_SHORT).show()
        }
        return connected
    }

    open fun onPersonalInfoClick() {}

    abstract fun reportClickStatistic()

    abstract fun privateClickStatistic()

    abstract fun onFollowClickStatistic()

    abstract fun onHeadClickStatistic()

    override fun onDestroyView() {
        mUserInfoView?.deInit()
        super.onDestroyView()
    }
}
