/*
 * Drives the gift and support panel of a PK activity. init() fetches the activities core and
 * subscribes to activity start and end notices; init() then queries the current pick state, and
 * the results go to consumer objects built with this presenter. Pick notices feed a one-second
 * countdown that ends in a "readying" state. Gift-sent bus events raise a score animation when the
 * gift matches the anchor the user is supporting, and they record that anchor in the shared map
 * used by the ranking list. Bus events are bound in attachView and unbound in detachView; timers
 * and the pick subscription are disposed in onDestroy or release.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.app.Activity
import android.support.v4.util.LongSparseArray
import android.text.TextUtils

import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActEndNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActStartNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PkAnchor
import com.yy.live.module.giftmodule.event.NewPkCurrentPersonChooseChangeEvent
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.core.INewPkActivitiesCore
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.pk.NewPkRankingComponent
import com.yy.mobile.ui.pk.model.NewPkRankingModel
import com.yy.mobile.ui.pk.utils.NewPkActivitiesUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class NewPkActivitiesGiftPresent : MvpPresenter<NewPkActivitiesGiftMvpView>(), EventCompat {

    /**
     * Stays null until init() runs, so before that queryPickInfo, initNotification and
     * initActPickNotice subscribe to nothing.
     */
    private var mNewPkActivitiesCore: INewPkActivitiesCore? = null

    /**
     * Holds the single live ActPickNotice subscription, replaced on each initActPickNotice call.
     */
    private var mActPickNoticeDisposable: Disposable? = null

    private var mTimeLeftDispose: Disposable? = null

    /**
     * Remaining countdown value, seeded from a pick notice and lowered by one on each one-second
     * tick.
     */
    private var timeLeft: Long = 0

    /**
     * 是否已经显示准备中
     */
    var isReadyingShow = false

    /**
     * Anchor the user is currently supporting, set by showNewGiftComponent or by a choose-change
     * event; while it is null, gift-sent events are ignored.
     */
    private var curAnchorPickInfo: AnchorPickInfo? = null

    /**
     * 当前类型
     */
    var curType = 0

    /**
     * Created on the first bind and reused on later binds, so attaching again does not build a new
     * binder.
     */
    private var mSniperEventBinder: EventBinder<NewPkActivitiesGiftPresent>? = null

    override fun attachView(view: NewPkActivitiesGiftMvpView?) {
        super.attachView(view)
        MLog.info(TAG, "#attachView")
        // Bus events are delivered only between attachView and detachView, because detachView
        // unbinds them.
        onEventBind()
    }

    override fun detachView() {
        onEventUnBind()
        // The shared gift data core is cleared on every detach, so its state does not carry over
        // to the next attached view.
        NewPkActivitiesGiftDataCore.getInstance().resetCore()
        super.detachView()
        MLog.info(TAG, "#detachView")
    }

    override fun onDestroy() {
        disposeActPickNotice()
        // Stops the countdown interval so it no longer calls into the view after destruction.
        RxUtils.dispose(mTimeLeftDispose)
        MLog.info(TAG, "#onDestroy")
        super.onDestroy()
    }

    override fun onEventBind() {
        if (mSniperEventBinder == null) {
            mSniperEventBinder = `NewPkActivitiesGiftPresent$$EventBinder`()
        }
        mSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mSniperEventBinder?.unBindEvent()
    }

    /**
     * [init] 初始化
     */
    fun init() {
        mNewPkActivitiesCore = ICoreManagerBase.getCore(INewPkActivitiesCore::class.java)
        // The map lives in the companion object, so it is shared by every instance; each init
        // replaces it and drops earlier support records.
        mSupportedAnchors = LongSparseArray()
        // Both calls need view.frgament, so init must run after a view with a fragment is
        // attached, or nothing is subscribed.
        initNotification()
        queryPickInfo()
    }

    /**
     * [isAvailable] 是否为可用状态
     */
    internal fun isAvailable(type: Int): Boolean {
        // True for exactly two types, ONE_TO_ONE_PK and DRAFT_PK.
        return type == NewPkActivitiesGiftComponent.ONE_TO_ONE_PK || type == NewPkActivitiesGiftComponent.DRAFT_PK
    }

    /**
     * [queryPickInfo] 查询pick信息
     */
    fun queryPickInfo() {
        MLog.info(TAG, "#queryPickInfo")
        mNewPkActivitiesCore?.let { newPkActivitiesCore ->
            view?.frgament?.let {
                // The request runs on the io scheduler, its result is handled on the main thread,
                // and the subscription ends when the fragment detaches.
                newPkActivitiesCore.pickInfoReq()
                        .compose(it.bindUntilEvent(FragmentEvent.DETACH))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(QueryPickInfoConsumer(this), RxUtils.errorConsumer(TAG, "#queryPickInfo throwable"))
            }
        }
    }

    /**
     * [initNotification] 监听pk结束以及开始通知
     */
    private fun initNotification() {
        mNewPkActivitiesCore?.let { newPkActivitiesCore ->
            view?.frgament?.let {
                // These two subscriptions are not stored; they end only through the fragment
                // DETACH binding.
                newPkActivitiesCore.getNotificationNew(ActEndNotice::class.java)
                        .compose(it.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActEndNoticeConsumer(this), RxUtils.errorConsumer(TAG))

                newPkActivitiesCore.getNotificationNew(ActStartNotice::class.java)
                        .compose(it.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActStartNoticeConsumer(this), RxUtils.errorConsumer(TAG))
            }
        }
    }

    /**
     * 监听pk中的信息变化
     */
    internal fun initActPickNotice() {
        MLog.info(TAG, "#initActPickNotice")
        // Disposing first keeps repeated calls from stacking pick subscriptions; the stored value
        // is null when the core or the fragment is missing.
        disposeActPickNotice()
        mActPickNoticeDisposable = mNewPkActivitiesCore?.let { newPkActivitiesCore ->
            view?.frgament?.let {
                newPkActivitiesCore.getNotificationNew(ActPickNotice::class.java)
                        .compose(it.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActPickNoticeConsumer(this), RxUtils.errorConsumer(TAG))
            }
        }
    }

    fun disposeActPickNotice() {
        RxUtils.dispose(mActPickNoticeDisposable)
    }

    /**
     * [isLogined] 检查登录状态，未登录弹出登录框
     */
    fun isLogined(activity: Activity): Boolean {
        val isLogined = LoginUtil.isLogined()
        if (!isLogined) {
            // The dialog appears only when the API lookup returns an instance; the result is false
            // either way.
            CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)?.showLoginDialog(activity)
        }
        return isLogined
    }

    /**
     * [tipTxtDo] 记录查询结果中的提示语
     */
    internal fun tipTxtDo(t: PickInfoRsp?) {
        if (t != null) {
            MLog.info(TAG, "#toast = %s", t.toast)
            // An empty toast keeps the previous message, which starts as the default in
            // anchorToastMsg.
            if (!TextUtils.isEmpty(t.toast)) {
                anchorToastMsg = t.toast
            }
        }
    }

    /**
     * [tipTxtDo] 记录开始通知中的提示语
     */
    internal fun tipTxtDo(t: ActStartNotice?) {
        if (t != null) {
            MLog.info(TAG, "#toast = %s", t.toast)
            if (!TextUtils.isEmpty(t.toast)) {
                anchorToastMsg = t.toast
            }
        }
    }

    /**
     * [countDown] 倒计时
     */
    internal fun countDown(t: ActPickNotice) {
        // The first value is shown at once. For example, leftTime 3 shows 3, then 2, 1 and 0 on
        // the next three ticks, and the fourth tick takes the else branch.
        view?.countDownShow(NewPkActivitiesUtils.getMinuteTime(t.leftTime), t.type)
        timeLeft = t.leftTime
        // Any earlier countdown is stopped, so only one interval updates the view.
        RxUtils.dispose(mTimeLeftDispose)
        mTimeLeftDispose = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (timeLeft > 0) {
                        timeLeft--
                        view?.countDownShow(NewPkActivitiesUtils.getMinuteTime(timeLeft), t.type)
                    } else {
                        // reset() disposes this interval, so the branch runs once. reset() also
                        // clears the readying flag and hides the readying view, which is why the
                        // flag and the view are set again after it.
                        reset()
                        isReadyingShow = true
                        view?.readyingShow(anchorToastMsg, true)
                        view?.showLogo(logoUrl, t.type)
                    }
                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * Text shown in the readying state. tipTxtDo replaces it only with a non-empty toast.
     */
    var anchorToastMsg = "主播正在准备中，请稍候~"

    /**
     * 人气值排行榜
     */
    private var mRankingList: ArrayList<NewPkRankingModel>? = null

    /**
     * 人气值排行榜
     */
    internal fun showPkRanking(pkAnchors: Array<PkAnchor>?, bgUrl: String?) {
        // A fresh list is built on each call. If pkAnchors is null, the list stays empty and no
        // dialog is shown.
        mRankingList = ArrayList()
        pkAnchors?.let { anchors ->
            anchors.forEachIndexed { index, item ->
                val newPkRankingModel = NewPkRankingModel()
                newPkRankingModel.uid = item.uid
                newPkRankingModel.portraitUrl = item.avatar
                // Rank follows the array order: index 0 becomes rank 1.
                newPkRankingModel.rankNum = index + 1
                newPkRankingModel.nickName = item.nick
                newPkRankingModel.pickCount = item.picks.toInt()
                newPkRankingModel.isHasPick = false
                // isHasPick becomes true only when the shared map holds true for this uid, which
                // the gift-sent handlers put there.
                mSupportedAnchors?.apply {
                    val isSupport = get(item.uid)
                    if (isSupport == true) {
                        newPkRankingModel.isHasPick = true
                    }
                }
                mRankingList?.add(newPkRankingModel)
            }
            MLog.info(TAG, "#showPkRanking  FragmentManager = %s", view?.componentFragmentManager)
            NewPkRankingComponent().apply {
                this.rankingList = mRankingList
                this.setIsNewActivitiesGift(true)
                this.bgUrl = bgUrl
                // The ranking dialog is shown only when the view supplies a fragment manager.
                this@NewPkActivitiesGiftPresent.view?.componentFragmentManager?.let {
                    this.show(it, NewPkRankingComponent.TAG)
                }
            }
        }
    }

    /**
     * [reset] 回复初始状态
     */
    fun reset() {
        // The countdown is stopped before the view is cleared, so no late tick redraws the bar.
        RxUtils.dispose(mTimeLeftDispose)
        view?.hidePkBar()
        view?.hideLogo()
        view?.reset()
        isReadyingShow = false
        view?.readyingShow(anchorToastMsg, false)
    }

    /**
     * [release] 释放
     */
    internal fun release() {
        MLog.info(TAG, "#release")
        disposeActPickNotice()
        reset()
        NewPkActivitiesGiftDataCore.getInstance().resetCore()
        // Clears the current type along with the subscription, timer and data core.
        curType = 0
    }

    /**
     * Its anchorOne and anchorTwo are read when a pick button is clicked and when a choose-change
     * event arrives; while it is null, both do nothing.
     */
    internal var mActPickNotice: ActPickNotice? = null
    internal var mPickInfoRsp: PickInfoRsp? = null
    var logoUrl = ""

    /**
     * [pickClick] 支持按钮点击
     */
    fun pickClick(pickLayoutType: Int) {
        // The login check runs only when an activity is available; without one, the click goes on
        // unchecked.
        view?.componentActivity?.let {
            if (!isLogined(it)) {
                return
            }
        }
        MLog.info(TAG, "#pickClick pickLayoutType = %d", pickLayoutType)
        // Left layouts select anchorOne and right layouts anchorTwo, but both draft layouts select
        // anchorOne. Any other value does nothing.
        when (pickLayoutType) {
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT -> {
                showNewGiftComponent(true)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT -> {
                showNewGiftComponent(false)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT -> {
                showNewGiftComponent(true)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT -> {
                showNewGiftComponent(false)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT -> {
                showNewGiftComponent(true)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT -> {
                showNewGiftComponent(true)
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onSendPaidGiftExtendEventArgs(event: IGiftClient_onSendPaidGiftExtend_EventArgs) {
        MLog.info(TAG, "#onSendPaidGiftExtendEventArgs: giftType = %d", event.mType)
        curAnchorPickInfo?.let { anchorPickInfo ->
            val giftType = anchorPickInfo.giftType
            MLog.info(TAG, "#onSendPaidGiftExtendEventArgs: self giftType = %d", giftType)
            // A giftType of -1 accepts every gift type. Otherwise the event type must equal
            // giftType as an Int. The recipient mToId is then marked as supported.
            if (giftType == -1L || giftType.toInt() == event.mType) {
                mSupportedAnchors?.put(event.mToId, true)
                val priceStr = event.mExtend.get("Y_Price") as String?
                priceStr?.let {
                    val price = it.toLong()
                    // Integer division by 10. For example, 3 gifts with Y_Price "25" give 75 / 10
                    // = 7.
                    val addScore = event.mNumber * price / 10
                    view?.pickScoreAnimShow(addScore)
                }
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onSendFreeGiftEventArgs(event: IGiftClient_onSendFreeGift_EventArgs) {
        MLog.info(TAG, "#onSendFreeGiftEventArgs: giftType = %d", event.mType)
        curAnchorPickInfo?.let { anchorPickInfo ->
            val giftType = anchorPickInfo.giftType
            MLog.info(TAG, "#onSendFreeGiftEventArgs: self giftType = %d", giftType)
            // Same matching as paid gifts. For example, 4 gifts with Y_Price "5" give 20 / 10 = 2.
            // Without a Y_Price entry, the recipient is still recorded but no animation plays.
            if (giftType == -1L || giftType.toInt() == event.mType) {
                mSupportedAnchors?.put(event.mToId, true)
                val priceStr = event.mExtend.get("Y_Price") as String?
                priceStr?.let {
                    val price = it.toLong()
                    val addScore = event.mNumber * price / 10
                    view?.pickScoreAnimShow(addScore)
                }
            }
        }
    }

    @BusEvent
    fun onNewPkCurrentPersonChooseChangeEvent(event: NewPkCurrentPersonChooseChangeEvent) {
        MLog.info(TAG, "#NewPkCurrentPersonChooseChangeEvent: uid = %d", event.uid)
        // The uid is compared with each anchor's aid. A match on anchorOne passes true to the
        // layout update and anchorTwo passes false; with no match, the current choice is left
        // unchanged.
        mActPickNotice?.let { anchorPickNotice ->
            anchorPickNotice.anchorOne?.let {
                if (event.uid == it.aid) {
                    view?.updateCurPickLayoutType(true)
                    curAnchorPickInfo = it
                }
            }
            anchorPickNotice.anchorTwo?.let {
                if (event.uid == it.aid) {
                    view?.updateCurPickLayoutType(false)
                    curAnchorPickInfo = it
                }
            }
        }
    }

    /**
     * [showNewGiftComponent] 显示礼物面板显示
     */
    private fun showNewGiftComponent(isAnchorOne: Boolean) {
        mActPickNotice?.let { anchorPickNotice ->
            curAnchorPickInfo = if (isAnchorOne) anchorPickNotice.anchorOne else anchorPickNotice.anchorTwo
            curAnchorPickInfo?.let {
                RxBus.getDefault().post(NewPkShowGiftEvent(it))
            }
        }
    }

    companion object {
        val TAG = "NewPkActivitiesGiftPresent"

        /**
         * 保存哪些被支持过(key 是主播的uid)
         */
        var mSupportedAnchors: LongSparseArray<Boolean>? = null
    }
}
