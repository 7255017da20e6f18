/*
 * A popup card that shows a user's info view and, on other users' cards, follow and private-chat
 * buttons. The presenter is created lazily and attached to this component; its params choose which
 * parts of the info view show, and its uid picks the user. Follow state comes from bus events: a
 * batch query result sets the button, and subscribe or unsubscribe results for this uid flip it
 * and update the info view. Those subscriptions live until onDestroyView clears them and
 * deinitialises the info view. Subclasses supply the statistics hooks and may replace the info
 * view or the info-click action.
 */
package com.yy.mobile.ui.personalcard.component

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.mvp.Presenters
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory
import com.yy.mobile.ui.anchorInfoCard.userview.IUserInfoView
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils
import com.yy.mobile.ui.personalcard.presenter.BasePersonalCardPresenter
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore
import io.reactivex.disposables.CompositeDisposable

/** 信息卡上的点击监听，返回 true 表示已处理 */
interface PersonalCardListener {
    fun onWorkClick(uid: Long): Boolean
}

/** 信息卡的点击拦截 */
class PersonalCardInterceptArgs(val intercept: PersonalCardListener?)

/**
 * 个人信息卡：头部是 UserInfoViewFactory 建的用户信息，选项来自 PersonalInfoCardBuilder；别人的卡片可关注和私聊
 */
abstract class BasePersonalCardComponent<P : BasePersonalCardPresenter<V>, V : BasePersonalCardComponent<P, V>> :
        BasePopupComponent(), MvpView {

    @Suppress("UNCHECKED_CAST")
    val presenter: P by lazy { Presenters.create<P>(this).also { it.attachView(this as V) } }

    var mUserInfoView: IUserInfoView? = null
    var mInterceptArgs: PersonalCardInterceptArgs? = null
    var mPersonalCardListener: PersonalCardListener? = null
    /**
     * Mirrors the follow button's text; onFollowClick uses it to choose between subscribe and
     * unsubscribe.
     */
    private var isFollowed = false
    /**
     * Holds the bus subscriptions made in initFollowAndPrivateChat so that onDestroyView can drop
     * them together.
     */
    private val mSubscribeEvents = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInfoView()
        val params = presenter.params
        mUserInfoView?.let {
            view.findViewById<ViewGroup>(R.id.personal_card_user_info).addView(it.rootView)
            // Without params, the contribution, noble button and showTreasureLove options are not
            // set at all.
            if (params != null) {
                it.isNeedContribution(params.showContribution)
                it.isNeedNobleOpenButton(params.hasNoble)
                it.showTreasureLove(params.showTrasureLove)
            }
            // Passes the presenter's uid, which is 0 when params is null.
            it.updateView(presenter.uid, "")
        }
        view.findViewById<View>(R.id.personal_card_info)?.setOnClickListener {
            reportClickStatistic()
            onPersonalInfoClick()
        }
        initFollowAndPrivateChat(view)
    }

    /** 关注按钮跟随关注服务的查询和结果，关注变化时粉丝数跟着变；自己的卡片不显示 */
    private fun initFollowAndPrivateChat(view: View) {
        val uid = presenter.uid
        // On the viewer's own card the whole action row is hidden and no bus subscriptions are
        // made.
        if (uid == LoginUtil.getUid()) {
            view.findViewById<View>(R.id.personal_card_actions).visibility = View.GONE
            return
        }
        val follow = view.findViewById<TextView>(R.id.personal_card_follow)
        follow.setOnClickListener { onFollowClick() }
        view.findViewById<View>(R.id.personal_card_private_chat).setOnClickListener { onPrivateChatClick() }
        val bus = RxBus.getDefault()
        mSubscribeEvents.add(bus.register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs::class.java).subscribe {
            // Only batch results queried for the logged-in viewer count; an entry for this card's
            // uid sets the button, and a missing entry leaves it unchanged.
            if (it.anchorUid == LoginUtil.getUid()) it.friendList?.get(uid)?.let { followed -> showFollowed(follow, followed) }
        })
        mSubscribeEvents.add(bus.register(ISubscribeClient_onSubscribeResult_EventArgs::class.java).subscribe {
            // The isFollowed check skips a result matching the state already shown, so a repeated
            // success does not update the info view twice.
            if (it.anchorUid == uid && it.success && !isFollowed) {
                mUserInfoView?.addSubscribe()
                showFollowed(follow, true)
            }
        })
        mSubscribeEvents.add(bus.register(ISubscribeClient_onUnSubscribeResult_EventArgs::class.java).subscribe {
            if (it.anchorUid == uid && it.success && isFollowed) {
                mUserInfoView?.cencelSubscribe()
                showFollowed(follow, false)
            }
        })
        // A logged-out viewer gets no query, so the button keeps its layout text until some result
        // event arrives.
        if (LoginUtil.isLogined()) {
            ICoreManagerBase.getCore(ISubscribeCore::class.java).querySubscribe(uid)
        }
    }

    private fun showFollowed(follow: TextView, followed: Boolean) {
        isFollowed = followed
        follow.setText(if (followed) R.string.personal_card_followed else R.string.personal_card_follow)
    }

    private fun onFollowClick() {
        if (checkLogin()) {
            val core = ICoreManagerBase.getCore(ISubscribeCore::class.java)
            // The button does not change here; it changes only when the subscribe or unsubscribe
            // result event arrives.
            if (isFollowed) core.unSubscribe(presenter.uid) else core.subscribe(presenter.uid)
            onFollowClickStatistic()
        }
    }

    private fun onPrivateChatClick() {
        if (checkLogin()) {
            privateClickStatistic()
            BasicFunctionViewUtils.showPrivateChatComponent(fragmentManager, presenter.uid)
        }
    }

    /** 未登录时弹出登录框，返回是否已登录 */
    private fun checkLogin(): Boolean {
        if (!LoginUtil.isLogined()) {
            // The dialog shows only if the base fragment API is available; the return value reads
            // the login state again after that call.
            CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)?.showLoginDialog(activity)
        }
        return LoginUtil.isLogined()
    }

    open fun initUserInfoView() {
        mUserInfoView = UserInfoViewFactory.INSTANCE.build(context, IUserInfoView.OnHeadClickListener {
            onHeadClickStatistic()
            false
        })
    }

    /** 网络不可用时提示，返回网络是否可用 */
    fun checkNetToast(): Boolean {
        // Uses the strict availability check; the toast shows only when that check fails.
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
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones.
        mSubscribeEvents.clear()
        mUserInfoView?.deInit()
        super.onDestroyView()
    }
}
