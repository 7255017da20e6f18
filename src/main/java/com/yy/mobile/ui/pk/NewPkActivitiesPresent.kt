/*
 * Runs the presenter for a live-room pick contest between two anchors. It fetches the current pick
 * state once, then turns the core's start, pick and end push notifications into view calls: the
 * readying toast, the PK bar, a countdown and a final ranking dialog. init() must run first
 * because it obtains the core; without the core, the notification setup, queryPickInfo and the
 * pick request do nothing. When the user picks, values from the pick-info response and the latest
 * pick notice are merged, and the notice's values win. Companion fields keep the follow-guide
 * flags and activity id across instances until the activity ends or its id changes.
 */
package com.yy.mobile.ui.pk

import android.support.v4.util.LongSparseArray
import android.text.TextUtils

import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.core.INewPkActivitiesCore
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore
import com.yy.mobile.ui.pk.model.NewPkRankingModel
import com.yy.mobile.ui.pk.utils.NewPkActivitiesUtils
import com.yy.mobile.ui.utils.dialog.BaseDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.NewPkActivitiesStatistic
import com.yymobile.core.subscribe.ISubscribeCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class NewPkActivitiesPresent : MvpPresenter<NewPkActiviesMvpView>(), EventCompat {
    /**
     * Obtained in init(). Until then it stays null, and every core-backed call returns early.
     */
    private var mNewPkActivitiesCore: INewPkActivitiesCore? = null
    /**
     * Latest accepted pick notice. Only the next notice replaces it, and in pick() its ids take
     * precedence over mPickInfoRsp.
     */
    private var mActPickNotice: Activity.ActPickNotice? = null
    /**
     * Response from queryPickInfo. pick() uses it as a fallback source and patches its anchor pick
     * counts after each successful pick.
     */
    private var mPickInfoRsp: Activity.PickInfoRsp? = null
    /**
     * Anchor uids this user picked successfully through this presenter. showPkRanking uses it to
     * mark their ranking rows.
     */
    private var mPickedAnchors: LongSparseArray<Boolean>? = null
    /**
     * Rebuilt from scratch on every end notice.
     */
    private var mRankingList: ArrayList<NewPkRankingModel>? = null

    private var mActPickNoticeDisposable: Disposable? = null
    private var mActStartNoticeDisposable: Disposable? = null
    private var mActEndNoticeDisposable: Disposable? = null
    private var mPickReqDisposable: Disposable? = null
    private var mPickInfoReqDisposable: Disposable? = null
    /**
     * Handle of the one-second countdown ticker. reset() disposes it, which is how the countdown
     * stops itself.
     */
    private var mTimeLeftDispose: Disposable? = null
    /**
     * Disposed in onDestroy together with the other handles.
     */
    internal var mSubscribeDisposable: Disposable? = null

    /**
     * Default readying text. tipTxtDo replaces it whenever the server sends non-empty text.
     */
    var anchorToastMsg = "主播正在准备中，请稍候~"
    private var autoFollowTxt = "自动关注本场pick的主播吧？"
    private var leftBtnTxt = "不了"
    private var rightBtnTxt = "好的"
    /**
     * Remaining countdown ticks. One is removed per second, so it counts seconds.
     */
    private var timeLeft: Long = 0
    var logoUrl = ""
    var curType = 0
    var isReadyingShow = false
    /**
     * Local pick budget. reset() restores 20, server responses overwrite it, and at 0 pick() only
     * shows a toast.
     */
    var leftPicks = 20


    companion object {
        val TAG = "NewPkActivitiesPresent"
        /**
         * Companion fields are shared by all presenter instances, so the guide and auto-follow
         * choice survive recreating the view.
         */
        var isAttentionGuided = false
        var isAutoFollow = false
        var curActId: Long = 0
    }

    /**
     * Empty hooks. attachView and detachView still call them so that subclass or aspect logic runs
     * in step with the view.
     */
    override fun onEventBind() {
    }

    override fun onEventUnBind() {
    }

    override fun attachView(view: NewPkActiviesMvpView?) {
        super.attachView(view)
        MLog.info(TAG, "#attachView")
        this.onEventBind()
    }

    override fun detachView() {
        this.onEventUnBind()
        super.detachView()
        MLog.info(TAG, "#detachView")
    }

    /**
     * Disposes every stored subscription. The pickClickReport query is not stored and ends instead
     * on the fragment's DETACH event.
     */
    override fun onDestroy() {
        disposeActPickNotice()
        RxUtils.dispose(mActStartNoticeDisposable)
        RxUtils.dispose(mActEndNoticeDisposable)
        RxUtils.dispose(mPickReqDisposable)
        RxUtils.dispose(mPickInfoReqDisposable)
        RxUtils.dispose(mTimeLeftDispose)
        RxUtils.dispose(mSubscribeDisposable)
        MLog.info(TAG, "#onDestroy")
        super.onDestroy()
    }

    /**
     * The order matters: the core must be set before initNotification and queryPickInfo, both of
     * which bail out when it is null.
     */
    fun init() {
        MLog.info(TAG, "#init")
        mNewPkActivitiesCore = ICoreManagerBase.getCore(INewPkActivitiesCore::class.java)
        mPickedAnchors = LongSparseArray()
        initNotification()
        queryPickInfo()
    }

    fun disposeActPickNotice() {
        RxUtils.dispose(mActPickNoticeDisposable)
    }

    /**
     * Subscribes to end and start notices; pick notices are subscribed only after a start or an
     * active pick-info state. Any existing subscription is disposed first, so calling this twice
     * never duplicates handlers.
     */
    private fun initNotification() {
        val core = mNewPkActivitiesCore ?: return
        MLog.info(TAG, "#initNotification")
        RxUtils.dispose(mActEndNoticeDisposable)
        mActEndNoticeDisposable = core.getNotificationNew(Activity.ActEndNotice::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "#ActEndNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
                    // Types outside the two supported PK kinds are ignored by every handler.
                    if (!isAvailable(it.type)) return@subscribe
                    showPkRanking(it.pkAnchors, it.backgroundUrl)
                    // The ranking is built and shown before release() resets the view and clears
                    // the shared flags.
                    release()
                }, RxUtils.errorConsumer(TAG))

        RxUtils.dispose(mActStartNoticeDisposable)
        mActStartNoticeDisposable = core.getNotificationNew(Activity.ActStartNotice::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "#ActStartNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
                    if (!isAvailable(it.type)) return@subscribe
                    curType = it.type
                    initActPickNotice()
                    tipTxtDo(it)
                    isReadyingShow = true
                    getView()?.readyingShow(anchorToastMsg, true)
                    if (!TextUtils.isEmpty(it.backgroundUrl)) {
                        logoUrl = it.backgroundUrl
                        getView()?.activitiesLogoShow(logoUrl, it.type)
                    }
                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * Pick notice status 1 means readying, so the state is reset and the toast shown. Status 2
     * means a round is running, so the bar, progress, countdown and both anchors are drawn. Any
     * other status only stores the notice and refreshes the logo.
     */
    private fun initActPickNotice() {
        val core = mNewPkActivitiesCore ?: return
        disposeActPickNotice()
        mActPickNoticeDisposable = core.getNotificationNew(Activity.ActPickNotice::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "#ActPickNotice type = %d, status = %d, grouId = %s", it.type, it.status, it.groupId)
                    if (!isAvailable(it.type)) return@subscribe
                    mActPickNotice = it
                    curActId = it.actId
                    curType = it.type
                    when (it.status) {
                        1 -> {
                            reset()
                            isReadyingShow = true
                            getView()?.readyingShow(anchorToastMsg, true)
                        }
                        2 -> {
                            isReadyingShow = false
                            getView()?.readyingShow(anchorToastMsg, false)
                            getView()?.showPkBar()
                            getView()?.whatViewShow(it.type)
                            getView()?.progressBgShow(mPickInfoRsp, it)
                            countDown(it)
                            getView()?.picksUiShow(it.anchorOne, it.anchorTwo, it.type)
                        }
                    }
                    getView()?.activitiesLogoShow(logoUrl, it.type)

                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * Returns the UI to its idle state, stops the countdown and restores the pick budget.
     * mPickedAnchors is left untouched.
     */
    fun reset() {
        RxUtils.dispose(mTimeLeftDispose)
        leftPicks = 20
        getView()?.hidePkBar()
        getView()?.hideLogoIcon()
        getView()?.reset()
        isReadyingShow = false
        getView()?.readyingShow(anchorToastMsg, false)
    }

    /**
     * Also clears the companion flags, so the next activity shows the follow guide again and stops
     * auto-following.
     */
    private fun release() {
        MLog.info(TAG, "#release")
        disposeActPickNotice()
        reset()
        isAttentionGuided = false
        isAutoFollow = false
        curType = 0
        curActId = 0L
        getView()?.release()
    }

    /**
     * Rank comes from array order: index 0 gets rankNum 1. A null array leaves an empty list and
     * shows no dialog.
     */
    private fun showPkRanking(pkAnchors: Array<Activity.PkAnchor>?, bgUrl: String?) {
        mRankingList = ArrayList()
        if (pkAnchors == null) return
        pkAnchors.forEachIndexed { index, pkAnchor ->
            val rankingModel = NewPkRankingModel()
            rankingModel.uid = pkAnchor.uid
            rankingModel.portraitUrl = pkAnchor.avatar
            rankingModel.rankNum = index + 1
            rankingModel.nickName = pkAnchor.nick
            // The server count is narrowed with toInt().
            rankingModel.pickCount = pkAnchor.picks.toInt()
            rankingModel.isHasPick = false
            // get() yields null for unpicked uids, so comparing with true treats absent entries as
            // not picked.
            if (mPickedAnchors?.get(pkAnchor.uid) == true) {
                rankingModel.isHasPick = true
            }
            mRankingList?.add(rankingModel)
        }
        MLog.info(TAG, "#showPkRanking  FragmentManager = %s", getView()?.componentFragmentManager)
        val rankingComponent = NewPkRankingComponent()
        rankingComponent.rankingList = mRankingList
        rankingComponent.bgUrl = bgUrl
        // The result statistic and the dialog happen only when the view supplies a fragment
        // manager.
        getView()?.componentFragmentManager?.let {
            NewPkActivitiesStatistic.pkResultShow()
            rankingComponent.show(it, NewPkRankingComponent.TAG)
        }
    }

    fun pick(isAnchorOne: Boolean, pickLayout: Int) {
        /*         登陆检测      */
        if (getView()?.componentActivity?.let { isLogined(it) } == false) return
        if (leftPicks == 0) {
            getView()?.showToast("本轮表演pick次数已用完")
            return
        }
        var actId = 0L
        var groupId = ""
        var aid = 0L
        var type = 0
        var leftUid = 0L
        var rightUid = 0L
        // First fills the ids from the pick-info response, then overwrites them from the pick
        // notice. For example, with pick-info actId 5 and notice actId 7, the request uses 7. If
        // the notice lacks an anchor, that side keeps the pick-info uid, and aid is recomputed
        // from the merged pair.
        mPickInfoRsp?.let {
            actId = it.actId
            groupId = it.groupId
            type = it.type
            it.anchorOne?.let { anchor -> leftUid = anchor.aid }
            it.anchorTwo?.let { anchor -> rightUid = anchor.aid }
            aid = if (isAnchorOne) leftUid else rightUid
        }
        mActPickNotice?.let {
            actId = it.actId
            groupId = it.groupId
            type = it.type
            it.anchorOne?.let { anchor -> leftUid = anchor.aid }
            it.anchorTwo?.let { anchor -> rightUid = anchor.aid }
            aid = if (isAnchorOne) leftUid else rightUid
        }
        MLog.info(TAG, "#pick actId = %d, groupId = %s, aid = %d, isAutoFollow = %s", actId, groupId, aid, isAutoFollow)
        // An earlier OK in the follow dialog makes every later pick follow the picked anchor.
        if (isAutoFollow) {
            //自动关注
            CoreFactory.getCore(ISubscribeCore::class.java).subscribe(aid)
        }
        // The dialog's buttons run pickClickReport themselves, so the report happens exactly once
        // per pick on either branch.
        if (!isAttentionGuided) {
            //关注引导
            showFollowDialog(aid, type, pickLayout, actId)
        } else {
            //已引导过关注
            pickClickReport(aid, type, pickLayout, actId)
        }
        // The pick request is sent right away, without waiting for the user's answer to the
        // dialog.
        val core = mNewPkActivitiesCore
        if (core == null) return
        else {
            // A pending pick response is dropped when a new pick starts, so fast taps keep only
            // the last result.
            RxUtils.dispose(mPickReqDisposable)
            mPickReqDisposable = core.pickReq(actId, groupId, aid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        mPickedAnchors?.put(aid, true)
                        leftPicks = it.leftPicks
                        getView()?.increasePickAnim(isAnchorOne, pickLayout)
                        getView()?.pickBtnUiShow(it, pickLayout, isAnchorOne)
                        var pickCount = 0L
                        var leftPickCount = 0L
                        var rightPickCount = 0L
                        // pickinfo maps anchor uid to total picks, and a missing uid counts as 0.
                        // For example, {11: 40, 22: 9} with left uid 11 gives leftPickCount 40 and
                        // rightPickCount 9.
                        it.pickinfo?.let {
                            pickCount = it[aid] ?: 0L
                            leftPickCount = it[leftUid] ?: 0L
                            rightPickCount = it[rightUid] ?: 0L
                        }
                        MLog.info(TAG, "#PickRsp result = %d, leftPicks = %d, leftPickCount = %d, rightPickCount = %d", it.result, it.leftPicks, leftPickCount, rightPickCount)
                        getView()?.picksSingleUiShow(isAnchorOne, pickLayout, pickCount)
                        // Only the tapped side's count is written back into both stored states
                        // before the progress bar is redrawn from them.
                        mPickInfoRsp?.let {
                            if (isAnchorOne) {
                                it.anchorOne?.picks = leftPickCount
                            } else {
                                it.anchorTwo?.picks = rightPickCount
                            }
                        }
                        mActPickNotice?.let {
                            if (isAnchorOne) {
                                it.anchorOne?.picks = leftPickCount
                            } else {
                                it.anchorTwo?.picks = rightPickCount
                            }
                        }
                        getView()?.progressBgShow(mPickInfoRsp, mActPickNotice)

                    }, RxUtils.errorConsumer(TAG, "pickReq error"))
        }
    }

    /**
     * Looks up whether the user already follows aid and hands the answer to
     * PickClickReportConsumer. Nothing happens if the view has no fragment.
     */
    internal fun pickClickReport(aid: Long, type: Int, pickLayout: Int, actId: Long) {
        getView()?.frgament?.let {
            ICoreManagerBase.getCore(ISubscribeCore::class.java).querySubscribeObservable(aid)
                    .compose(it.bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PickClickReportConsumer(aid, type, pickLayout, actId), RxUtils.errorConsumer(TAG, "querySubscribeObservable error"))
        }
    }

    /**
     * Fetches the current pick state, used at init to restore an activity already under way.
     */
    fun queryPickInfo() {
        val core = mNewPkActivitiesCore ?: return
        MLog.info(TAG, "#queryPickInfo")
        RxUtils.dispose(mPickInfoReqDisposable)
        mPickInfoReqDisposable = core.pickInfoReq().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "#pickInfoRsp status = %d, type = %d, leftPicks = %d, backgroundUrl = %s, curActId = %d, groupId = %s", it.status, it.type, it.leftPicks, it.backgroundUrl, curActId, it.groupId)
                    if (!isAvailable(it.type)) return@subscribe
                    mPickInfoRsp = it
                    curType = it.type
                    // The guide flags reset only when both ids are known and differ. For example,
                    // 3 then 4 resets them, while 0 then 4 does not.
                    if (curActId != 0L && it.actId != 0L && curActId != it.actId) {
                        isAttentionGuided = false
                        isAutoFollow = false
                    }
                    curActId = it.actId
                    tipTxtDo(it)
                    if (!TextUtils.isEmpty(it.backgroundUrl)) {
                        logoUrl = it.backgroundUrl
                    }
                    when (it.status) {
                        1 -> {
                            initActPickNotice()
                            getView()?.activitiesLogoShow(logoUrl, it.type)
                            isReadyingShow = true
                            getView()?.readyingShow(anchorToastMsg, true)
                        }
                        // Unlike a status-2 notice, this path starts no countdown and draws no
                        // anchors. It disables the pick button when the budget is already 0.
                        2 -> {
                            leftPicks = it.leftPicks

                            initActPickNotice()
                            getView()?.activitiesLogoShow(logoUrl, it.type)
                            isReadyingShow = false
                            getView()?.readyingShow(anchorToastMsg, false)
                            getView()?.showPkBar()
                            getView()?.whatViewShow(it.type)
                            getView()?.progressBgShow(it, null)
                            if (it.leftPicks == 0)
                                getView()?.pickBtnDisable(it.type)
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "#queryPickInfo throwable"))
    }

    /**
     * Both overloads copy only non-empty server texts, so an empty field keeps the previous
     * wording.
     */
    private fun tipTxtDo(t: Activity.PickInfoRsp?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", it.toast)
            if (!TextUtils.isEmpty(it.toast))
                anchorToastMsg = it.toast
            if (!TextUtils.isEmpty(it.autoFollow))
                autoFollowTxt = it.autoFollow
            if (!TextUtils.isEmpty(it.leftBtn))
                leftBtnTxt = it.leftBtn
            if (!TextUtils.isEmpty(it.rightBtn))
                rightBtnTxt = it.rightBtn
        }
    }

    private fun tipTxtDo(t: Activity.ActStartNotice?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", it.toast)
            if (!TextUtils.isEmpty(it.toast))
                anchorToastMsg = it.toast
            if (!TextUtils.isEmpty(it.autoFollow))
                autoFollowTxt = it.autoFollow.toString()
            if (!TextUtils.isEmpty(it.leftBtn))
                leftBtnTxt = it.leftBtn.toString()
            if (!TextUtils.isEmpty(it.rightBtn))
                rightBtnTxt = it.rightBtn.toString()
        }
    }


    /**
     * Dialogs go through the dialog link manager. When the core or the manager is missing, the
     * dialog is silently not shown.
     */
    private fun showDialog(dialog: BaseDialog) {
        val core = ICoreManagerBase.getCore(IDialogLinkManagerCore::class.java) ?: return

        core.dialogLinkManager?.showDialog(dialog)
    }

    /**
     * rightBtnTxt is passed as the confirm label and leftBtnTxt as the cancel label. OK only sets
     * isAutoFollow, which first takes effect on the next pick because this pick already checked
     * it.
     */
    private fun showFollowDialog(aid: Long, type: Int, pickLayout: Int, actId: Long) {
        NewPkActivitiesStatistic.guideAttentionShow()
        showDialog(OkCancelDialog(
                autoFollowTxt,
                rightBtnTxt,
                leftBtnTxt,
                true,
                false,
                object : OkCancelDialogListener() {
                    // Follows are not made here. PickClickReportConsumer and the next pick's
                    // auto-follow handle them.
                    override fun onOk() {
                        super.onOk()
                        isAutoFollow = true
                        NewPkActivitiesStatistic.guideAttentionClick(true)
                        pickClickReport(aid, type, pickLayout, actId)
                    }

                    override fun onCancel() {
                        super.onCancel()
                        NewPkActivitiesStatistic.guideAttentionClick(false)
                        pickClickReport(aid, type, pickLayout, actId)
                    }

                }
        ))
    }

    /**
     * Shows the initial time, then ticks every second. For example, leftTime 3 shows 3, then 2, 1
     * and 0 at seconds one to three, and at second four the UI returns to readying.
     */
    private fun countDown(t: Activity.ActPickNotice) {
        getView()?.countDownShow(NewPkActivitiesUtils.getMinuteTime(t.leftTime), t.type)
        timeLeft = t.leftTime
        RxUtils.dispose(mTimeLeftDispose)
        mTimeLeftDispose = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (timeLeft > 0) {
                timeLeft--
                getView()?.countDownShow(NewPkActivitiesUtils.getMinuteTime(timeLeft), t.type)
            } else {
                //倒计时结束，重置为准备中
                reset()
                isReadyingShow = true
                getView()?.readyingShow(anchorToastMsg, true)
                getView()?.activitiesLogoShow(logoUrl, t.type)
            }
        }, RxUtils.errorConsumer(TAG))
    }

    /**
     * Shows the login dialog through BaseFragmentApi when the user is logged out, and reports the
     * current status either way.
     */
    fun isLogined(activity: android.app.Activity): Boolean {
        val isLogin = LoginUtil.isLogined()
        if (!isLogin) {
            val api = CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
            api?.showLoginDialog(activity)
        }
        return isLogin
    }

    /**
     * Follows only when the user is not yet following. The success toast appears right after
     * calling subscribe, without waiting for its result.
     */
    internal fun onSubscribeResult(isSubscribed: Boolean, uid: Long) {
        MLog.info(TAG, "#onSubscribeResult isSubscribed = %s", isSubscribed)
        if (!isSubscribed) {
            CoreFactory.getCore(ISubscribeCore::class.java).subscribe(uid)
            getView()?.showToast("关注成功！")
        }
    }

    /**
     * Only these two PK types are handled; notices and responses of other types are dropped.
     */
    private fun isAvailable(type: Int): Boolean {
        return type == NewPkActivitiesComponent.ONE_TO_ONE_PK || type == NewPkActivitiesComponent.DRAFT_PK
    }
}
