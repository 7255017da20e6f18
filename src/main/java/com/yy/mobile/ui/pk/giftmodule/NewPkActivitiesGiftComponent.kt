/*
 * Shows the gift and pick bar for two contest modes, ONE_TO_ONE_PK and DRAFT_PK, each with a
 * landscape and a portrait layout, and plays a score effect when a pick lands. The presenter named
 * in @DelegateBind drives it through the view-interface overrides. showPkBar sets a flag that
 * whatViewShow needs before it reveals one of four root layouts. supportsUiShow and
 * pickStyleUiShow fill in counts and icons, and progressBgShow splits the bar width by pick
 * counts. Bus events for channel join and leave and for chat input, a speaker-state stream and
 * video-size callbacks update shared flags such as isLandscape, isSoftKeyboardShow and
 * isLeaveCurrentChannel, and the display methods check these before touching views. A click
 * records the pressed side in mCurPickLayoutType before calling the presenter, so a later
 * pickScoreAnimShow animates on that side.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo
import com.yy.mobile.sdkwrapper.flowmanagement.base.videolayout.videosize.VideoSizeChangeListener
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videolayout.videosize.AudienceVideoSizeChangeEventHandlerImpl
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioSpeakerInfoEventArgs
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.DensityUtil
import com.yy.mobile.ui.widget.SquareRelativeLayout
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.LiveRxBus
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

@DelegateBind(presenter = NewPkActivitiesGiftPresent::class)
class NewPkActivitiesGiftComponent : Component<NewPkActivitiesGiftPresent, NewPkActivitiesGiftMvpView>(), NewPkActivitiesGiftMvpView, EventCompat {

    /**   是否展示PK条*/
    private var isPkBarShow: Boolean = false
    /**   横屏*/
    private var isLandscape: Boolean? = false
    /**   是否展示logo*/
    private var isLogoShow: Boolean = false
    /**
     * Subscription for the ranking-tip rotation. draftLeftTipsShow disposes and replaces it, and
     * reset disposes it.
     */
    private var draftLeftDisposable: Disposable? = null
    /**   草台班 主播排名是否展示*/
    private var isRankingShow: Boolean = true
    /** 草台班排名提示是否已开始轮播*/
    private var isDraftLeftTipsShow: Boolean = false
    /**
     *  当前类型,竖屏1V1 左侧 右侧，横屏 1V1，1V1左侧 右侧 草台班右侧礼物作秀
     */
    private var mCurPickLayoutType = -1
    /** 当前布局类型*/
    private var mCurLayoutType = -1
    /** Logo 图标*/
    private var mLogoIv: RecycleImageView? = null

    /**   软件盘是否打开*/
    private var isSoftKeyboardShow: Boolean = false
    /** 超过上一名的票数*/
    private var mCatchPicks: Long = 0
    /**   主播排名*/
    private var mRank = 0
    /** 排名文字*/
    private var draftLeftTv: TextView? = null
    /**   是否退出channel*/
    private var isLeaveCurrentChannel = false
    /**   左侧主播id*/
    private var mLeftAnchorUid: Long = 0
    /** 右侧主播id*/
    private var mRightAnchorUid: Long = 0
    /** 1V1 左侧主播麦克风是否打开*/
    private var isLeftAnchorOpenMic = true
    /** 1V1 右侧主播麦克风是否打开*/
    private var isRightAnchorOpenMic = true
    /** 视频尺寸变化回调，调整PK条位置*/
    var mListener: VideoSizeChangeListener? = null
    /**   进度条满格票数*/
    private var fullBarPicks: Long = 200
    /** 主持人最高分*/
    private var highestPicks: Long = 0
    /**
     * Created on the first onEventBind and reused after that, so binding again does not build a
     * second binder.
     */
    private var mNewPkActivitiesGiftComponentSniperEventBinder: EventBinder<NewPkActivitiesGiftComponent>? = null

    /**
     * Hands this component itself back to the presenter side.
     */
    override fun getFrgament(): NewPkActivitiesGiftComponent? {
        return this
    }

    /**
     * Returns whatever activity holds at call time, which is null while detached.
     */
    override fun getComponentActivity(): android.app.Activity? {
        return activity
    }

    /**
     * attachToRoot is false because the host attaches the returned view itself; the inflater must
     * not also attach it to container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_pk_activities_gift_layout, container, false)
    }

    /**
     * Runs once the layout exists, because every step below looks views up through view!!. The mic
     * listener and the landscape bar width are set up before the orientation flag is read, and
     * click handlers are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.init()
        inChannelMicStateListener()
        setLandscapePkbarWidth()
        // Null when there is no activity. Every orientation-specific branch in this class then
        // does nothing until onConfigurationChanged sets a real value.
        isLandscape = activity?.let { it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
        // Kept in a field so that onDestroyView can remove exactly this listener from the
        // singleton handler.
        mListener = object : VideoSizeChangeListener {
            override fun onVideoSizeChanged(info: VideoSizeInfo?) {
                updatePkbarByInfo(info)
            }
        }
        // Registered on a process-wide singleton, so it is paired with removeListener in
        // onDestroyView to stop the singleton from holding this component past its view.
        AudienceVideoSizeChangeEventHandlerImpl.getInstance().addListener(mListener)
        setClickListener()
    }

    /**
     * Clears the ranking-tip rotation. The flag lets the next draftLeftTipsShow start a new timer,
     * and isRankingShow makes that timer begin with the rank text. Dropping draftLeftTv means no
     * text view is held until supportsUiShow in DRAFT_PK mode picks one again.
     */
    override fun reset() {
        isDraftLeftTipsShow = false
        isRankingShow = true
        RxUtils.dispose(draftLeftDisposable)
        draftLeftTv = null
    }

    /**
     * Subscribes to speaker state for the life of the view. The stream ends at DESTROY_VIEW and is
     * observed on the main thread because its handler changes view visibility.
     */
    private fun inChannelMicStateListener() {
        LiveRxBus.getInstance().register(AudioSpeakerInfoEventArgs::class.java)
                .compose<AudioSpeakerInfoEventArgs>(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<AudioSpeakerInfoEventArgs> {
                    override fun accept(speakerInfo: AudioSpeakerInfoEventArgs?) {
                        speakerInfoShow(speakerInfo)
                    }
                })
    }

    /**
     * 根据主播麦克风状态切换送礼按钮样式
     */
    private fun speakerInfoShow(speakerInfo: AudioSpeakerInfoEventArgs?) {
        // Only the one-on-one layouts have mic-dependent buttons. In DRAFT_PK, or any other type,
        // the event is ignored.
        val curType = presenter.curType
        if (curType == ONE_TO_ONE_PK) {
            speakerInfo?.let {
                // The uid is compared with the anchor ids that progressBgShow stores. Until the
                // first bar update both ids are 0, so only a uid of 0 would match.
                val uid = speakerInfo.uid
                val state = speakerInfo.state
                MLog.info(TAG, "#speakerInfoShow uid = %d, state = %d, mLeftAnchorUid = %d, mRightAnchorUid = %d", uid, state, mLeftAnchorUid, mRightAnchorUid)
                // State 1 switches that side to its high buttons and sets its open-mic flag to
                // true; state 2 does the reverse, and any other state changes nothing. Landscape
                // and portrait buttons are switched together, so a later rotation shows the
                // matching style. Example: state 2 with the right anchor's uid shows both plain
                // right buttons, hides both high ones and sets isRightAnchorOpenMic to false.
                when (state) {
                    1 -> {
                        if (uid == mLeftAnchorUid) {
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_btn)?.setVisibility(View.GONE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_high_btn)?.setVisibility(View.VISIBLE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_btn)?.setVisibility(View.GONE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_high_btn)?.setVisibility(View.VISIBLE)
                            isLeftAnchorOpenMic = true
                        } else if (uid == mRightAnchorUid) {
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_btn)?.setVisibility(View.GONE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_high_btn)?.setVisibility(View.VISIBLE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_btn)?.setVisibility(View.GONE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_high_btn)?.setVisibility(View.VISIBLE)
                            isRightAnchorOpenMic = true
                        }
                    }
                    2 -> {
                        if (uid == mLeftAnchorUid) {
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_btn)?.setVisibility(View.VISIBLE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_high_btn)?.setVisibility(View.GONE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_btn)?.setVisibility(View.VISIBLE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_high_btn)?.setVisibility(View.GONE)
                            isLeftAnchorOpenMic = false
                        } else if (uid == mRightAnchorUid) {
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_btn)?.setVisibility(View.VISIBLE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_high_btn)?.setVisibility(View.GONE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_btn)?.setVisibility(View.VISIBLE)
                            view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_high_btn)?.setVisibility(View.GONE)
                            isRightAnchorOpenMic = false
                        }
                    }
                }
            }
        }

    }

    /**
     * 礼物点击事件
     */
    private fun setClickListener() {
        // Each one-on-one side has a plain and a high button, and speakerInfoShow shows one of the
        // two. Both buttons of a pair set the same pick layout type. The type is stored before
        // pickClick so that a later pickScoreAnimShow knows which number strip and bar segment to
        // animate.
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        // The DRAFT_PK bar has only a right-side button in each orientation, so these two handlers
        // only ever set the two right-hand draft types.
        view!!.findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurPickLayoutType = PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    /**
     * When isShow is true, msg goes into the text view for the current orientation and the other
     * orientation's view is hidden. When isShow is false, both are hidden. If isLandscape is null,
     * nothing changes, not even the hiding.
     */
    override fun readyingShow(msg: String, isShow: Boolean) {
        MLog.info(TAG, "#readyingShow isLandscape = %s, isShow = %s", isLandscape, isShow)
        isLandscape?.let {
            if (isShow) {
                if (it) {
                    view!!.findViewById<TextView>(R.id.tv_common_gift_landscape)?.setVisibility(View.VISIBLE)
                    view!!.findViewById<TextView>(R.id.tv_common_gift_portrait)?.setVisibility(View.GONE)
                    view!!.findViewById<TextView>(R.id.tv_common_gift_landscape)?.text = msg
                } else {
                    view!!.findViewById<TextView>(R.id.tv_common_gift_landscape)?.setVisibility(View.GONE)
                    view!!.findViewById<TextView>(R.id.tv_common_gift_portrait)?.setVisibility(View.VISIBLE)
                    view!!.findViewById<TextView>(R.id.tv_common_gift_portrait)?.text = msg
                }
                // Returning here keeps the hide-both lines below from undoing what was just shown.
                return
            }

            view!!.findViewById<TextView>(R.id.tv_common_gift_landscape)?.setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_common_gift_portrait)?.setVisibility(View.GONE)
        }

    }

    /**
     * Hides all four logo views whatever the mode or orientation. It also clears isLogoShow, so
     * closing the keyboard does not bring a logo back.
     */
    override fun hideLogo() {
        isLogoShow = false
        view!!.findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_landscape)?.setVisibility(View.GONE)
        view!!.findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_landscape)?.setVisibility(View.GONE)
        view!!.findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_portrait)?.setVisibility(View.GONE)
        view!!.findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_portrait)?.setVisibility(View.GONE)
    }

    /**
     * While the keyboard is open, no logo is shown and isLogoShow keeps its old value.
     * onConfigurationChanged calls this again with the presenter's logo URL and type.
     */
    override fun showLogo(logoUrl: String, pkMode: Int) {
        if (isSoftKeyboardShow) {
            return
        }
        // Hiding every logo first means a change of mode or orientation never leaves a second logo
        // visible.
        hideLogo()
        MLog.info(TAG, "#showLogo logoUrl = %s, isLandscape = %s, pkMode = %d", logoUrl, isLandscape, pkMode)
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                //1v1
                isLandscape?.let {
                    // mLogoIv remembers the chosen view, so the keyboard handlers can hide and
                    // re-show just that one.
                    mLogoIv = if (it) {
                        view!!.findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_landscape)
                    } else {
                        view!!.findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_portrait)
                    }
                    isLogoShow = true
                    if (it) {
                        view!!.findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_landscape)?.setVisibility(View.VISIBLE)
                    } else {
                        view!!.findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_portrait)?.setVisibility(View.VISIBLE)
                    }
                }
            }
            DRAFT_PK -> {
                //草台班
                isLandscape?.let {
                    mLogoIv = if (it) {
                        view!!.findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_landscape)
                    } else {
                        view!!.findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_portrait)
                    }
                    isLogoShow = true
                    if (it) {
                        view!!.findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_landscape)?.setVisibility(View.VISIBLE)
                    } else {
                        view!!.findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_portrait)?.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
        // The URL is loaded into the view the branch above remembered, after its visibility has
        // been set.
        mLogoIv?.let {
            ImageLoader.loadImage(it, logoUrl)
        }
    }

    /**
     * Reveals a root layout only after showPkBar has set isPkBarShow and only while the keyboard
     * is closed. It records mCurLayoutType, which updateCurPickLayoutType later combines with a
     * side. For DRAFT_PK, the value recorded is already a right-side pick type (6 or 7).
     */
    override fun whatViewShow(pkMode: Int) {
        MLog.info(TAG, "#whatViewShow pkMode = %d, isPkBarShow = %s, isSoftKeyboardShow = %s", pkMode, isPkBarShow, isSoftKeyboardShow)
        if (isPkBarShow && !isSoftKeyboardShow) {
            // All four roots are hidden first, so at most one is visible after the call.
            hidePkBarView()
            when (pkMode) {
                ONE_TO_ONE_PK -> {
                    isLandscape?.let {
                        if (it) {
                            view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_rooter)?.setVisibility(View.VISIBLE)
                            mCurLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE
                        } else {
                            view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_portrait_rooter)?.setVisibility(View.VISIBLE)
                            mCurLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT
                        }
                    }
                }
                DRAFT_PK -> {
                    isLandscape?.let {
                        if (it) {
                            view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_rooter)?.setVisibility(View.VISIBLE)
                            mCurLayoutType = PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT
                        } else {
                            view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_portrait_rooter)?.setVisibility(View.VISIBLE)
                            mCurLayoutType = PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT
                        }
                    }
                }
            }
        }

    }

    /**
     * Only sets the flag; nothing appears until whatViewShow runs.
     */
    override fun showPkBar() {
        isPkBarShow = true
    }

    /**
     * Clearing the flag makes later whatViewShow calls show nothing; all roots are then hidden.
     */
    override fun hidePkBar() {
        isPkBarShow = false
        hidePkBarView()
    }

    /**
     * Hides the roots without touching isPkBarShow. The keyboard path relies on this so the bar
     * can come back on the next whatViewShow.
     */
    private fun hidePkBarView() {
        view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_rooter)?.setVisibility(View.GONE)
        view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_portrait_rooter)?.setVisibility(View.GONE)
        view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_rooter)?.setVisibility(View.GONE)
        view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_portrait_rooter)?.setVisibility(View.GONE)
    }

    /**
     * Only the current orientation's countdown text is written. The other orientation's text keeps
     * its old value until a call after rotation.
     */
    override fun countDownShow(leftTime: String, pkMode: Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                isLandscape?.let {
                    if (it) {
                        view!!.findViewById<TextView>(R.id.tv_gift_pk_landscape_count_down)?.text = leftTime

                    } else {
                        view!!.findViewById<TextView>(R.id.tv_gift_pk_portrait_count_down)?.text = leftTime
                    }
                }
                return
            }
            DRAFT_PK -> {
                isLandscape?.let {
                    if (it) {
                        view!!.findViewById<TextView>(R.id.tv_gift_draft_landscape_count_down)?.text = leftTime
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_gift_draft_portrait_count_down)?.text = leftTime
                    }
                }
                return
            }
        }
    }

    /**
     * Returns fragmentManager as it is at call time, which is null when detached.
     */
    override fun getComponentFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    /**
     * In one-on-one mode, anchorOne fills the left count and anchorTwo the right. return@let
     * leaves only the inner let, so both counts are written when both anchors are present. In
     * DRAFT_PK mode only anchorOne is used: its picks go to the right-hand count, and its
     * catchPicks and rank are stored for the rotating tip.
     */
    override fun supportsUiShow(anchorOne: Activity.AnchorPickInfo?, anchorTwo: Activity.AnchorPickInfo?, pkMode: Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                isLandscape?.let {
                    if (it) {
                        anchorOne?.let {
                            view!!.findViewById<TextView>(R.id.tv_gift_pk_landscape_left_pick_count)?.text = anchorOne.picks.toString()
                            return@let
                        }
                        anchorTwo?.let {
                            view!!.findViewById<TextView>(R.id.tv_gift_pk_landscape_right_pick_count)?.text = anchorTwo.picks.toString()
                            return@let
                        }
                    } else {
                        anchorOne?.let {
                            view!!.findViewById<TextView>(R.id.tv_gift_pk_portrait_left_pick_count)?.text = anchorOne.picks.toString()
                            return@let
                        }
                        anchorTwo?.let {
                            view!!.findViewById<TextView>(R.id.tv_gift_pk_portrait_right_pick_count)?.text = anchorTwo.picks.toString()
                            return@let
                        }
                    }
                }
                return
            }
            DRAFT_PK -> {
                isLandscape?.let {
                    if (it) {
                        anchorOne?.let {
                            mCatchPicks = anchorOne.catchPicks
                            mRank = anchorOne.rank
                            // The left-hand text view is kept rather than written, because the tip
                            // timer writes to it on each tick.
                            draftLeftTv = view!!.findViewById<TextView>(R.id.tv_gift_draft_landscape_left_pick_count)
                            view!!.findViewById<TextView>(R.id.tv_gift_draft_landscape_right_pick_count)?.text = anchorOne.picks.toString()
                            return@let
                        }
                    } else {
                        anchorOne?.let {
                            mCatchPicks = anchorOne.catchPicks
                            mRank = anchorOne.rank
                            draftLeftTv = view!!.findViewById<TextView>(R.id.tv_gift_draft_portrait_left_pick_count)
                            view!!.findViewById<TextView>(R.id.tv_gift_draft_portrait_right_pick_count)?.text = anchorOne.picks.toString()
                            return@let
                        }
                    }
                }
                // Runs on every DRAFT_PK update, even when isLandscape is null. The timer starts
                // only once until reset clears the flag, so later calls only refresh mRank and
                // mCatchPicks for the running timer to read.
                draftLeftTipsShow()
            }
        }
    }

    /**
     * For each anchor, a giftType of -1 shows the plain pick icon and hides the gift icon. Any
     * other value hides the pick icon, shows the gift icon and loads giftIcon into it, but only
     * when that string is non-empty; otherwise the view keeps its previous image. In DRAFT_PK mode
     * only anchorOne is used, and only on the right side.
     */
    override fun pickStyleUiShow(anchorOne: Activity.AnchorPickInfo?, anchorTwo: Activity.AnchorPickInfo?, pkMode: Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                isLandscape?.let {
                    if (it) {
                        anchorOne?.let {
                            if (anchorOne.giftType == -1L) {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_icon)?.setVisibility(View.VISIBLE)
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_left_gift_icon)?.setVisibility(View.GONE)
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_icon)?.setVisibility(View.GONE)
                                val giftIcon = anchorOne.giftIcon
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_left_gift_icon)?.let {
                                    it.setVisibility(View.VISIBLE)
                                    if (!TextUtils.isEmpty(giftIcon)) {
                                        ImageLoader.loadImage(it, giftIcon)
                                    }
                                }
                            }
                            return@let
                        }
                        anchorTwo?.let {
                            if (anchorTwo.giftType == -1L) {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_icon)?.setVisibility(View.VISIBLE)
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_right_gift_icon)?.setVisibility(View.GONE)
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_icon)?.setVisibility(View.GONE)
                                val giftIcon = anchorTwo.giftIcon
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_right_gift_icon)?.let {
                                    it.setVisibility(View.VISIBLE)
                                    if (!TextUtils.isEmpty(giftIcon)) {
                                        ImageLoader.loadImage(it, giftIcon)
                                    }
                                }
                            }
                        }
                    } else {
                        anchorOne?.let {
                            if (anchorOne.giftType == -1L) {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_icon)?.setVisibility(View.VISIBLE)
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_left_gift_icon)?.setVisibility(View.GONE)
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_icon)?.setVisibility(View.GONE)
                                val giftIcon = anchorOne.giftIcon
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_left_gift_icon)?.let {
                                    it.setVisibility(View.VISIBLE)
                                    if (!TextUtils.isEmpty(giftIcon)) {
                                        ImageLoader.loadImage(it, giftIcon)
                                    }
                                }
                            }
                            return@let
                        }
                        anchorTwo?.let {
                            if (anchorTwo.giftType == -1L) {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_icon)?.setVisibility(View.VISIBLE)
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_right_gift_icon)?.setVisibility(View.GONE)
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_icon)?.setVisibility(View.GONE)
                                val giftIcon = anchorTwo.giftIcon
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_right_gift_icon)?.let {
                                    it.setVisibility(View.VISIBLE)
                                    if (!TextUtils.isEmpty(giftIcon)) {
                                        ImageLoader.loadImage(it, giftIcon)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            DRAFT_PK -> {
                isLandscape?.let {
                    if (it) {
                        anchorOne?.let {
                            if (anchorOne.giftType == -1L) {
                                view!!.findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_pick_icon)?.setVisibility(View.VISIBLE)
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_draft_landscape_right_gift_icon)?.setVisibility(View.GONE)
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_pick_icon)?.setVisibility(View.GONE)
                                val giftIcon = anchorOne.giftIcon
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_draft_landscape_right_gift_icon)?.let {
                                    it.setVisibility(View.VISIBLE)
                                    if (!TextUtils.isEmpty(giftIcon)) {
                                        ImageLoader.loadImage(it, giftIcon)
                                    }
                                }
                            }
                            return@let
                        }
                    } else {
                        anchorOne?.let {
                            if (anchorOne.giftType == -1L) {
                                view!!.findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_pick_icon)?.setVisibility(View.VISIBLE)
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_draft_portrait_right_gift_icon)?.setVisibility(View.GONE)
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_pick_icon)?.setVisibility(View.GONE)
                                val giftIcon = anchorOne.giftIcon
                                view!!.findViewById<RecycleImageView>(R.id.iv_gift_draft_portrait_right_gift_icon)?.let {
                                    it.setVisibility(View.VISIBLE)
                                    if (!TextUtils.isEmpty(giftIcon)) {
                                        ImageLoader.loadImage(it, giftIcon)
                                    }
                                }
                            }
                            return@let
                        }
                    }
                }
            }
        }

    }

    /**
     * Pick count that fills the whole DRAFT_PK bar for an anchor whose order or rank is 1. The
     * default is 200. progressBgShow reads it, so a new value applies from the next bar update.
     */
    override fun setFullPicks(picks: Long) {
        fullBarPicks = picks
    }

    /**
     * Scale used for the DRAFT_PK bar when the anchor is neither first in order nor first in rank.
     * progressBgShow reads it.
     */
    override fun setHighPicks(picks: Long) {
        highestPicks = picks
    }

    /**
     * Computes bar segment widths from pick counts and applies them. The work is posted to
     * handler, so it runs later on that handler's thread and reads measuredWidth at that time; if
     * handler is null, nothing happens. When a notice is given, its type and anchors take priority
     * over pickInfoRsp. When both are null, the type stays 0 and no branch runs.
     */
    override fun progressBgShow(pickInfoRsp: Activity.PickInfoRsp?, notice: ActPickNotice?) {
        handler?.post(object : Runnable {
            override fun run() {
                var type = 0
                pickInfoRsp?.let {
                    type = it.type
                }
                notice?.let {
                    type = it.type
                }
                when (type) {
                    ONE_TO_ONE_PK -> {
                        //1v1
                        var leftWidth: Long = 0
                        var rightWidth: Long = 0
                        var width = 0
                        isLandscape?.let {
                            width = if (it) {
                                view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_container)?.let {
                                    return@let it.measuredWidth
                                } ?: let {
                                    return@let 0
                                }
                            } else {
                                view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_portrait_container)?.let {
                                    return@let it.measuredWidth
                                } ?: let {
                                    return@let 0
                                }
                            }
                        }
                        // 80dp is subtracted only when the width is larger, so a small or zero
                        // width is used unchanged.
                        activity?.let {
                            val margin = DensityUtil.dip2px(it, 80f)
                            if (width > margin) {
                                width -= margin
                            }
                        }
                        // Besides the picks, this stores each anchor's aid, which speakerInfoShow
                        // uses to tell left from right.
                        if (notice == null) {
                            pickInfoRsp?.let {
                                it.anchorOne?.let {
                                    leftWidth = it.picks
                                    mLeftAnchorUid = it.aid
                                }
                                it.anchorTwo?.let {
                                    rightWidth = it.picks
                                    mRightAnchorUid = it.aid
                                }
                            }
                        } else {
                            notice?.let {
                                it.anchorOne?.let {
                                    leftWidth = it.picks
                                    mLeftAnchorUid = it.aid
                                }
                                it.anchorTwo?.let {
                                    rightWidth = it.picks
                                    mRightAnchorUid = it.aid
                                }
                            }
                        }
                        // Splits the width in proportion to picks; integer division drops any
                        // remainder. Example: width 760 px with 30 left and 10 right picks gives
                        // count 40, so left is 760*30/40 = 570 and right is 190. With no picks on
                        // either side, each side gets half, for example 380 and 380.
                        val count = leftWidth + rightWidth
                        if (count == 0L) {
                            leftWidth = (width / 2).toLong()
                            rightWidth = (width / 2).toLong()
                        } else {
                            leftWidth = width * leftWidth / count
                            rightWidth = width * rightWidth / count
                        }
                        MLog.info(TAG, "#progressBgShow pk leftWidth = %d, rightWidth = %d", leftWidth, rightWidth)
                        isLandscape?.let {
                            if (it) {
                                showViewByWidth(leftWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_pk_landscape_left_bg))
                                showViewByWidth(rightWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_pk_landscape_right_bg))
                            } else {
                                showViewByWidth(leftWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_pk_portrait_left_bg))
                                showViewByWidth(rightWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_pk_portrait_right_bg))
                            }
                        }
                        return
                    }
                    // Only anchorOne is read. Its picks fill the right segment, and its order or
                    // rank chooses the scale.
                    DRAFT_PK -> {
                        var leftWidth: Long = 0
                        var rightWidth: Long = 0
                        var rightPicks: Long = 0
                        var order = 0
                        var rank = 0
                        var width = 0
                        isLandscape?.let {
                            width = if (it) {
                                view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_container)?.let {
                                    return@let it.measuredWidth
                                } ?: let {
                                    return@let 0
                                }
                            } else {
                                view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_portrait_container)?.let {
                                    return@let it.measuredWidth
                                } ?: let {
                                    return@let 0
                                }
                            }
                        }
                        // 53dp is subtracted the same way as in the one-on-one branch, only when
                        // the width is larger.
                        activity?.let {
                            val margin = DensityUtil.dip2px(it, 53f)
                            if (width > margin) {
                                width -= margin
                            }
                        }
                        if (notice == null) {
                            pickInfoRsp?.let {
                                it.anchorOne?.let {
                                    rightPicks = it.picks
                                    order = it.order
                                    rank = it.rank
                                }
                            }
                        } else {
                            notice?.let {
                                it.anchorOne?.let {
                                    rightPicks = it.picks
                                    order = it.order
                                    rank = it.rank
                                }
                            }
                        }
                        // The triangle colour in both orientations depends only on whether the
                        // anchor has any picks yet.
                        if (rightPicks == 0L) {
                            view!!.findViewById<View>(R.id.vw_gift_draft_landscape_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_left_bg))
                            view!!.findViewById<View>(R.id.vw_gift_draft_portrait_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_left_bg))
                        } else {
                            view!!.findViewById<View>(R.id.vw_gift_draft_landscape_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_new_right_bg))
                            view!!.findViewById<View>(R.id.vw_gift_draft_portrait_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_new_right_bg))
                        }
                        // If order or rank is 1, the scale is fullBarPicks, and picks are capped
                        // at it so the right segment never exceeds the width. Otherwise the scale
                        // is highestPicks, and the left segment is the gap up to it. Example with
                        // width 600: order 1, fullBarPicks 200 and 50 picks give left 600*150/200
                        // = 450 and right 150. With 300 picks, the cap makes left 0 and right 600.
                        // Rank 3 with highestPicks 400 and 100 picks gives left 450 and right 150.
                        if (order == 1 || rank == 1) {
                            rightPicks = Math.min(fullBarPicks, rightPicks)
                            leftWidth = fullBarPicks - rightPicks
                            leftWidth = width * leftWidth / fullBarPicks
                            rightWidth = width * rightPicks / fullBarPicks
                        } else {
                            leftWidth = highestPicks - rightPicks
                            leftWidth = width * leftWidth / highestPicks
                            rightWidth = width * rightPicks / highestPicks
                        }
                        MLog.info(TAG, "#progressBgShow draft leftWidth = %d, rightWidth = %d, order = %d, rank = %d, rightPicks = %d, highestPicks = %d", leftWidth, rightWidth, order, rank, rightPicks, highestPicks)
                        isLandscape?.let {
                            if (it) {
                                showViewByWidth(leftWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_draft_landscape_left_bg))
                                showViewByWidth(rightWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_draft_landscape_right_bg))
                            } else {
                                showViewByWidth(leftWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_draft_portrait_left_bg))
                                showViewByWidth(rightWidth.toInt(), view!!.findViewById<View>(R.id.vw_gift_draft_portrait_right_bg))
                            }
                        }
                        return
                    }
                }
            }
        })
    }

    /**
     * Handled synchronously on the bus. It calls disposeActPickNotice and reset on the presenter
     * and resets the shared data core. It also sets isLeaveCurrentChannel, so
     * closeSoftKeyboardShow does not re-show the logo or text for a channel that has been left.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.info(TAG, "#leaveCurrentChannel")
        presenter?.disposeActPickNotice()
        presenter?.reset()
        isLeaveCurrentChannel = true
        NewPkActivitiesGiftDataCore.getInstance().resetCore()
    }

    /**
     * Clears the leave flag and repeats the same teardown as on leaving. queryPickInfo runs only
     * after that, so the new query starts from a reset state rather than the previous channel's
     * state.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val info = busEventArgs.info
        MLog.info(TAG, "#onJoinChannelSuccess info = %s", info)
        isLeaveCurrentChannel = false
        presenter?.disposeActPickNotice()
        presenter?.reset()
        NewPkActivitiesGiftDataCore.getInstance().resetCore()
        presenter?.queryPickInfo()
    }

    /**
     * Rotation switches between the landscape and portrait views, so the logo, the readying text
     * and the landscape bar width are re-applied from presenter state. The pk bar root is not
     * re-shown here; it returns on the next whatViewShow.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MLog.info(TAG, "#onConfigurationChanged new orientation = %d", newConfig.orientation)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        presenter?.let {
            showLogo(it.logoUrl, it.curType)
            readyingShow(it.anchorToastMsg, it.isReadyingShow)
            setLandscapePkbarWidth()
        }
    }

    /**
     * Writes the width into the view's existing layout params and sets them back, which makes the
     * view request a new layout. A null view is ignored.
     */
    private fun showViewByWidth(width: Int, view: View?) {
        MLog.info(TAG, "#showViewByWidth width = %d, view = %s", width, view)
        view?.let {
            val viewParams = it.layoutParams
            viewParams.width = width
            it.layoutParams = viewParams
        }
    }

    /**
     * Sets only the bottom padding; left, top and right padding become 0. The layout params are
     * assigned back unchanged.
     */
    private fun adjustViewByPaddingBottom(paddingBottom: Int, view: View?) {
        MLog.info(TAG, "#adjustViewByPaddingBottom paddingBottom = %d, view = %s",  paddingBottom, view)
        view?.let {
            val viewParams = it.layoutParams
            it.setPadding(0, 0, 0, paddingBottom)
            it.layoutParams = viewParams
        }
    }


    /**
     * Synchronous handler for the emotion panel closing. It clears the keyboard flag and runs the
     * restore path.
     */
    @BusEvent(sync = true)
    fun onChatEmotionComponentDismiss(busEventArgs: IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) {
        MLog.info(TAG, "#onChatEmotionComponentDismiss")
        isSoftKeyboardShow = false
        closeSoftKeyboardShow()
    }

    /**
     * Delivered without sync = true, unlike the other handlers here. It sets the flag before
     * openSoftKeyboardShow, which sets it again.
     */
    @BusEvent
    fun onShowChatInputBroadcast(busEventArgs: IChatEmotionClient_onShowChatInputBroadcast_EventArgs) {
        MLog.info(TAG, "#onShowChatInputBroadcast")
        isSoftKeyboardShow = true
        openSoftKeyboardShow()
    }


    override fun onEventBind() {
        if (null == mNewPkActivitiesGiftComponentSniperEventBinder) {
            mNewPkActivitiesGiftComponentSniperEventBinder = `NewPkActivitiesGiftComponent$$EventBinder`()
        }

        mNewPkActivitiesGiftComponentSniperEventBinder?.bindEvent(this)
    }

    /**
     * Does nothing if onEventBind never created a binder.
     */
    override fun onEventUnBind() {
        mNewPkActivitiesGiftComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * 根据视频宽高比调整pk条的bottom值
     */
    private fun updatePkbarByInfo(info: VideoSizeInfo?) {
        // Runs on every video size change. With exactly one video of known size, the height/width
        // ratio is compared with 3:4 and 9:16; the closer one gives 8dp or 43dp of bottom padding.
        // Example: 640 wide by 480 high gives 0.75, which is exactly 3:4, so 8dp; 1280 by 720
        // gives 0.5625, so 43dp. Several videos or a zero dimension fall back to 8dp, and a null
        // info changes nothing. Only the three portrait containers are padded.
        MLog.info(TAG, "#updatePkbarByInfo info = %s", info)
        info?.let {
            // Requiring both dimensions to be non-zero keeps the ratio below from becoming
            // infinite or NaN.
            if (it.videoCount == 1 && it.width != 0 && it.height != 0) {
                val threeToFour = 3 * 1.0f / 4
                val nineToSixteen = 9 * 1.0f / 16
                val videoRatio = it.height * 1.0f / it.width
                MLog.info(TAG, "#updatePkbarByInfo videoRatio = %f, threeToFour = %f, nineToSixteen = %f", videoRatio, threeToFour, nineToSixteen)
                activity?.let {
                    var paddingBottom: Int
                    // Ties go to 9:16, because the check uses a strict less-than.
                    if (Math.abs(videoRatio - threeToFour) < Math.abs(videoRatio - nineToSixteen)) {
                        paddingBottom = DensityUtil.dip2px(activity, 8f)
                    } else {
                        paddingBottom = DensityUtil.dip2px(activity, 43f)
                    }
                    adjustViewByPaddingBottom(paddingBottom, view!!.findViewById<SquareRelativeLayout>(R.id.sly_gift_pk_portrait_container))
                    adjustViewByPaddingBottom(paddingBottom, view!!.findViewById<SquareRelativeLayout>(R.id.sly_gift_draft_portrait_container))
                    adjustViewByPaddingBottom(paddingBottom, view!!.findViewById<SquareRelativeLayout>(R.id.sly_common_gift_portrait))
                }
                return
            } else {
                activity?.let {
                    val paddingBottom = DensityUtil.dip2px(activity, 8f)
                    adjustViewByPaddingBottom(paddingBottom, view!!.findViewById<SquareRelativeLayout>(R.id.sly_gift_pk_portrait_container))
                    adjustViewByPaddingBottom(paddingBottom, view!!.findViewById<SquareRelativeLayout>(R.id.sly_gift_draft_portrait_container))
                    adjustViewByPaddingBottom(paddingBottom, view!!.findViewById<SquareRelativeLayout>(R.id.sly_common_gift_portrait))
                }
            }
        }

    }

    /**
     * 按屏幕宽度调整横屏pk条的宽度
     */
    private fun setLandscapePkbarWidth() {
        // The screen width is read now and applied later, in a posted runnable, to the four
        // landscape containers. onConfigurationChanged calls this again to re-apply the width.
        val screenWidth = ScreenUtil.getInstance().getWidthPixels()
        handler?.post(object : Runnable {
            override fun run() {
                showViewByWidth(screenWidth, view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_container))
                showViewByWidth(screenWidth, view!!.findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_increase))
                showViewByWidth(screenWidth, view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_container))
                showViewByWidth(screenWidth, view!!.findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_increase))
            }
        })

    }

    /**
     * 键盘打开
     */
    private fun openSoftKeyboardShow() {
        // Hides the remembered logo, every bar root and the readying text. isLogoShow and
        // isPkBarShow stay set, so closeSoftKeyboardShow and whatViewShow can bring them back.
        MLog.info(TAG, "#open soft keyboard isLogoShow = %s", isLogoShow)
        isSoftKeyboardShow = true
        if (isLogoShow) {
            mLogoIv?.setVisibility(View.GONE)
        }
        if (isPkBarShow) {
            hidePkBarView()
        }
        presenter?.let {
            readyingShow(it.anchorToastMsg, false)
        }
    }

    /**
     * 键盘关闭
     */
    private fun closeSoftKeyboardShow() {
        // After leaving the channel, nothing is restored. Otherwise the logo and readying text
        // come back from presenter state; the pk bar stays hidden until whatViewShow runs again.
        isSoftKeyboardShow = false
        MLog.info(TAG, "#close soft keyboard isLogoShow = %s, isLeaveCurrentChannel = %s", isLogoShow, isLeaveCurrentChannel)
        if (isLeaveCurrentChannel) {
            return
        }
        if (isLogoShow) {
            mLogoIv?.visibility = View.VISIBLE
        }

        presenter?.let {
            readyingShow(it.anchorToastMsg, it.isReadyingShow)
        }
    }

    /**
     * Builds the rank tip by placing the number between a fixed prefix and suffix.
     */
    fun anchorRank(rank: Int): String {
        val rankSb = StringBuilder()
        rankSb.append("主播排名：第")
        rankSb.append(rank)
        rankSb.append("名")
        return rankSb.toString()
    }

    /**
     * Builds the gap tip: the number, then fixed text with a trailing space.
     */
    fun getCatchPicks(catchPicks: Long): String {
        val catchPicksSb = StringBuilder()
        catchPicksSb.append(catchPicks)
        catchPicksSb.append("票")
        catchPicksSb.append("超过上一名 ")
        return catchPicksSb.toString()
    }

    /**
     * 草台班 主播排名提示轮播
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun draftLeftTipsShow() {
        // Starts at most one rotation until reset clears the flag. The interval first fires after
        // 3000 ms, so the left text keeps its old content for three seconds, then switches every
        // three seconds between rank and gap, starting with rank after a reset. mRank and
        // mCatchPicks are read on each tick, so values from supportsUiShow appear on the next
        // tick. The stream ends at DETACH.
        if (!isDraftLeftTipsShow) {
            isDraftLeftTipsShow = true
            RxUtils.dispose(draftLeftDisposable)
            draftLeftDisposable = Flowable.interval(3000, TimeUnit.MILLISECONDS)
                    .compose<Long>(this.bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Long> {
                        // 轮流展示主播排名和超过上一名的票数
                        if (isRankingShow) {
                            draftLeftTv?.text = anchorRank(mRank)
                        } else {
                            draftLeftTv?.text = getCatchPicks(mCatchPicks)
                        }
                        isRankingShow = !isRankingShow
                    })
        }
    }

    /**
     *  礼物加分特效
     */
    override fun pickScoreAnimShow(value: Long) {
        // Uses mCurPickLayoutType, set by a click or by updateCurPickLayoutType, to pick the
        // number strip, sliding image and bar segment on one side. Any other value, including the
        // initial -1, leaves all of them null, so nothing animates. Left sides use red images; all
        // other sides use blue.
        var isLeft = false
        var increaseLy: LinearLayout? = null
        var leftWidth = 0F
        var rightWidth = 0F
        var isPlayLeftAnim: Boolean = false
        var leftView: ImageView? = null
        var rightView: ImageView? = null
        when (mCurPickLayoutType) {
            PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT -> {
                increaseLy = view!!.findViewById<LinearLayout>(R.id.ly_increase_landscape_gift_pk_left)
                isLeft = true
                isPlayLeftAnim = true
                leftView = view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_anim)
                // The measured width of this side's segment is how far the sliding image travels.
                leftWidth = view!!.findViewById<View>(R.id.vw_gift_pk_landscape_left_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT -> {
                increaseLy = view!!.findViewById<LinearLayout>(R.id.ly_increase_landscape_gift_pk_right)
                isLeft = false
                isPlayLeftAnim = false
                rightView = view!!.findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_anim)
                rightWidth = view!!.findViewById<View>(R.id.vw_gift_pk_landscape_right_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT -> {
                increaseLy = view!!.findViewById<LinearLayout>(R.id.ly_increase_portrait_gift_pk_left)
                isLeft = true
                isPlayLeftAnim = true
                leftView = view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_anim)
                leftWidth = view!!.findViewById<View>(R.id.vw_gift_pk_portrait_left_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT -> {
                increaseLy = view!!.findViewById<LinearLayout>(R.id.ly_increase_portrait_gift_pk_right)
                isLeft = false
                isPlayLeftAnim = false
                rightView = view!!.findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_anim)
                rightWidth = view!!.findViewById<View>(R.id.vw_gift_pk_portrait_right_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT -> {
                increaseLy = view!!.findViewById<LinearLayout>(R.id.ly_increase_landscape_gift_draft_right)
                isLeft = false
                isPlayLeftAnim = false
                rightView = view!!.findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_anim)
                rightWidth = view!!.findViewById<View>(R.id.vw_gift_draft_landscape_right_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT -> {
                increaseLy = view!!.findViewById<LinearLayout>(R.id.ly_increase_portrait_gift_draft_right)
                isLeft = false
                isPlayLeftAnim = false
                rightView = view!!.findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_anim)
                rightWidth = view!!.findViewById<View>(R.id.vw_gift_draft_portrait_right_bg).measuredWidth.toFloat()
            }
        }

        MLog.info(TAG, "#pickScoreAnimShow value = %d, increaseLy = %s", value, increaseLy)
        increaseLy?.let {
            // Old digits are always cleared first, so a value of 0 leaves the strip empty and
            // skips the effect.
            it.removeAllViews()
            if (value == 0L) {
                return@let
            } else {
                activity?.let {
                    val childView = LayoutInflater.from(activity).inflate(R.layout.layout_new_pk_gift_img, null)
                    val imgView: RecycleImageView = childView.findViewById(R.id.riv_new_pk_gift)
                    // A plus image comes first, then one image for each character of the value.
                    // Example: 25 on a left side gives plus, two and five in red. Any character
                    // other than 0 to 9 falls back to the zero image.
                    ImageLoader.loadImage(imgView, if (isLeft) R.drawable.new_activities_gift_plus_red else R.drawable.new_activities_gift_plus_blue)
                    increaseLy?.addView(childView)
                }
                val valueStr = value.toString()
                for (i in 0..(valueStr.length - 1)) {
                    activity?.let {
                        val layoutInflater = LayoutInflater.from(activity)
                        val childView = layoutInflater.inflate(R.layout.layout_new_pk_gift_img, null)
                        val imgView: RecycleImageView = childView.findViewById(R.id.riv_new_pk_gift)
                        val num = valueStr[i]
                        MLog.info(TAG, "#pickScoreAnimShow num = %s, childView = %s", num, childView)
                        var drawableId: Int
                        when (num) {
                            '0' -> drawableId = if (isLeft) R.drawable.new_activities_gift_zero_red else R.drawable.new_activities_gift_zero_blue
                            '1' -> drawableId = if (isLeft) R.drawable.new_activities_gift_one_red else R.drawable.new_activities_gift_one_blue
                            '2' -> drawableId = if (isLeft) R.drawable.new_activities_gift_two_red else R.drawable.new_activities_gift_two_blue
                            '3' -> drawableId = if (isLeft) R.drawable.new_activities_gift_three_red else R.drawable.new_activities_gift_three_blue
                            '4' -> drawableId = if (isLeft) R.drawable.new_activities_gift_four_red else R.drawable.new_activities_gift_four_blue
                            '5' -> drawableId = if (isLeft) R.drawable.new_activities_gift_five_red else R.drawable.new_activities_gift_five_blue
                            '6' -> drawableId = if (isLeft) R.drawable.new_activities_gift_six_red else R.drawable.new_activities_gift_six_blue
                            '7' -> drawableId = if (isLeft) R.drawable.new_activities_gift_seven_red else R.drawable.new_activities_gift_seven_blue
                            '8' -> drawableId = if (isLeft) R.drawable.new_activities_gift_eight_red else R.drawable.new_activities_gift_eight_blue
                            '9' -> drawableId = if (isLeft) R.drawable.new_activities_gift_nine_red else R.drawable.new_activities_gift_nine_blue
                            else -> drawableId = if (isLeft) R.drawable.new_activities_gift_zero_red else R.drawable.new_activities_gift_zero_blue
                        }
                        ImageLoader.loadImage(imgView, drawableId)
                        increaseLy?.addView(childView)
                    }
                }
                // The strip scales from 0.8 to 1.2 while rising 100 px into place over 500 ms. A
                // 500 ms timer, bound to DETACH, then hides it.
                increaseLy?.let {
                    it.setVisibility(View.VISIBLE)
                    val scaleXAnim = ObjectAnimator.ofFloat(it, "scaleX", 0.8f, 1.0f, 1.2f)
                    val scaleYAnim = ObjectAnimator.ofFloat(it, "scaleY", 0.8f, 1.0f, 1.2f)
                    scaleXAnim.setDuration(500)
                    scaleYAnim.setDuration(500)
                    scaleXAnim.setRepeatCount(1)
                    scaleYAnim.setRepeatCount(1)
                    var upAnimator = ObjectAnimator.ofFloat(it, "translationY", 100.0f, 0f)
                    upAnimator.setDuration(500)
                    upAnimator.start()
                    scaleXAnim.start()
                    scaleYAnim.start()
                    Flowable.timer(500, TimeUnit.MILLISECONDS)
                            .compose<Long>(this.bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Long> { _ -> it.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
                }
            }
        }

        MLog.info(TAG, "#pickScoreAnimShow rightWidth = %f, leftWidth = %f", rightWidth, leftWidth)
        // The image fades while sliding across its own segment, rightward on a left side and
        // leftward on a right side. A 500 ms timer then hides it.
        if (isPlayLeftAnim) {
            leftView?.let {
                it.visibility = View.VISIBLE
                var leftAnimator = ObjectAnimator.ofFloat(leftView, "translationX", 0f, leftWidth)
                val leftAlphaAnim = ObjectAnimator.ofFloat(leftView, "alpha", 1.0f, 0.0f)
                leftAnimator.setDuration(500)
                leftAlphaAnim.setDuration(500)
                leftAlphaAnim.start()
                leftAnimator.start()
                Flowable.timer(500, TimeUnit.MILLISECONDS)
                        .compose<Long>(this.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Long> { _ -> it.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
            }
        } else {
            rightView?.let {
                it.visibility = View.VISIBLE
                var rightAnimator = ObjectAnimator.ofFloat(rightView, "translationX", 0f, -rightWidth)
                var rightAlphaAnim = ObjectAnimator.ofFloat(rightView, "alpha", 1.0f, 0.0f)
                rightAlphaAnim.setDuration(500)
                rightAnimator.setDuration(500)
                rightAlphaAnim.start()
                rightAnimator.start()
                Flowable.timer(500, TimeUnit.MILLISECONDS)
                        .compose<Long>(this.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Long> { _ -> it.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
            }
        }
    }

    /**
     * 回调更新游标的布局类型
     */
    override fun updateCurPickLayoutType(isAnchorOne: Boolean) {
        // Combines the recorded layout with the side to get a pick type: in the one-on-one
        // layouts, anchor one is left and the other anchor is right. For DRAFT_PK the layout type
        // is already the right-side pick type and is kept. Before whatViewShow has run it stays
        // -1, which pickScoreAnimShow ignores.
        MLog.info(TAG, "#updateCurPickLayoutType isAnchorOne = %s", isAnchorOne)
        mCurPickLayoutType = when (mCurLayoutType) {
            PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE -> {
                if (isAnchorOne) PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT else PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT
            }
            PICK_LAYOUT_ONE_TO_ONE_PORTRAIT -> {
                if (isAnchorOne) PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT else PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
            }
            else -> {
                mCurLayoutType
            }
        }

    }

    /**
     * Removes the video-size listener before the view goes away, matching the addListener call in
     * onViewCreated.
     */
    override fun onDestroyView() {
        if (null != mListener) {
            AudienceVideoSizeChangeEventHandlerImpl.getInstance().removeListener(mListener)
        }
        super.onDestroyView()
    }

    /**
     * Pick types 0, 1, 3, 4, 6 and 7 name a layout and a side, and are what clicks record. Layout
     * types 2 and 5 name a whole one-on-one layout and are recorded by whatViewShow. The two
     * DRAFT_PK values serve as both, since that layout has only a right side.
     */
    companion object {
        /**
         * Mode values compared with curType, with pkMode and with the type field of responses and
         * notices.
         */
        const val ONE_TO_ONE_PK = 3//1v1
        const val DRAFT_PK = 4//草台班
        val TAG = "NewPkActivitiesGiftComponent"

        /** 横屏1V1 左侧礼物*/
        val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT = 0
        /** 横屏1V1 右侧礼物*/
        val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT = 1
        /** 横屏 1V1 PK布局*/
        val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE = 2
        /** 1V1 左侧礼物*/
        val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT = 3
        /** 1V1 右侧礼物*/
        val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT = 4
        /** 竖屏 1V1 PK布局*/
        val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT = 5

        /** 横屏 草台班 PK布局*/
        val PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT = 6
        /**竖屏 草台班 PK布局*/
        val PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT = 7
    }

}
