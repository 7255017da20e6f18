/*
 * Drives a two-mode pick bar (one-to-one PK and draft), with a landscape and a portrait variant of
 * each, as the view half of an MVP pair. The presenter pushes state through the view methods:
 * which bar to show, progress widths, counts, countdowns, logos, tips and pick results. User taps
 * go back through presenter.pick. Several inputs change the same views and the flags held here:
 * bus events for channel join and leave, chat input shown or dismissed, speaker mic state from
 * LiveRxBus, video size changes, and orientation changes. onViewCreated initialises the presenter
 * and registers the listeners, and onDestroyView must remove the video size listener again.
 */
package com.yy.mobile.ui.pk

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickRsp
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
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.LiveRxBus
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.min

/**
 * Fragment-based component bound to NewPkActivitiesPresent. The flags below record what is
 * currently on screen, so that later events (keyboard, mic, orientation) can hide views and then
 * restore the same state.
 */
@DelegateBind(presenter = NewPkActivitiesPresent::class)
class NewPkActivitiesComponent : Component<NewPkActivitiesPresent, NewPkActiviesMvpView>(),
        NewPkActiviesMvpView, EventCompat {


    /**
     * Set true only by showPkBar on an official channel and false by hidePkBar. While false,
     * whatViewShow does nothing and the keyboard handlers leave the two root frames alone.
     */
    private var isPkBarShow = false
    /**
     * Handle of the 3 s tip rotation interval. It is disposed before a new one is created and
     * again in reset, so at most one rotation runs.
     */
    private var draftLeftDisposable : Disposable? = null
    /**
     * Makes draftLeftTipsShow start the rotation once per round. Repeated picksUiShow calls do not
     * stack intervals until reset clears this flag.
     */
    private var isDraftLeftTipsShow = false
    /**
     * True after activitiesLogoShow picks a logo view and false after hideLogoIcon. The keyboard
     * handlers hide or restore mLogoIv only when this is set.
     */
    private var isLogoShow = false
    /**
     * While true, whatViewShow and activitiesLogoShow return without touching views, so a
     * presenter update cannot draw over the chat input.
     */
    private var isSoftKeyboardShow = false
    /**
     * Last logo view chosen by activitiesLogoShow for the current mode and orientation. It keeps
     * its old value if a call matches no mode.
     */
    private var mLogoIv : RecycleImageView? = null
    /**
     * Mic state of the left anchor as last reported by speakerInfoShow. It decides whether the
     * "high" or the plain pick button is shown in pickBtnUiShow and reset. It starts true and
     * release sets it back to true.
     */
    private var isLeftAnchorOpenMic = true
    /**
     * Same as the left flag, for the right anchor.
     */
    private var isRightAnchorOpenMic = true
    /**
     * Anchor uid learned in progressBgShow from anchorOne of the one-to-one data. It stays 0 until
     * then, so speaker events cannot match a real uid before progress data arrives.
     */
    private var mLeftAnchorUid = 0L
    /**
     * Anchor uid taken from anchorTwo in progressBgShow, matched against speaker events for the
     * right side.
     */
    private var mRightAnchorUid = 0L
    /**
     * Set by pickBtnDisable(ONE_TO_ONE_PK) so that later mic events do not bring back pick buttons
     * after picks run out. Cleared only in reset.
     */
    private var isOneToOneDisabled = false
    /**
     * True between a leave-channel event and the next successful join. closeSoftKeyboardShow
     * returns early while it is set, so nothing reappears for a channel that was left.
     */
    private var isLeaveCurrentChannel = false
    /**
     * Nullable because it is computed from activity, which may be absent. Null only if activity
     * was null in onViewCreated. Every orientation branch checks it and does nothing on null.
     */
    private var isLandscape: Boolean? = false
    /**
     * Forwards video size changes to updatePkbarByInfo. Kept in a field so onDestroyView can
     * unregister the same instance.
     */
    var mListener : VideoSizeChangeListener? = null
    /**
     * Created lazily in onEventBind and reused, so bind and unbind act on one binder.
     */
    private var mNewPkActivitiesComponentSniperEventBinder: EventBinder<NewPkActivitiesComponent>? = null
    /**
     * Which text the next rotation tick writes: the rank when true, the vote gap when false. It
     * flips on each tick and reset sets it back to true.
     */
    internal var isRankingShow = true
    /**
     * Target of the draft tip rotation, chosen by orientation in picksUiShow. When it is null,
     * ticks still run but write nothing. reset clears it.
     */
    internal var draftLeftTv: TextView? = null
    /**
     * Vote gap copied from anchorOne in draft picksUiShow and formatted by getCatchPicks on
     * alternate ticks.
     */
    internal var mCatchPicks: Long = 0
    /**
     * Rank copied from anchorOne in draft picksUiShow and formatted by anchorRank on alternate
     * ticks.
     */
    internal var mRank: Int = 0

    /**
     * The layout is inflated with attachToRoot false, because the fragment machinery adds the
     * returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_pk_activities_layout, container, false)
    }

    /**
     * Order matters here. The presenter is initialised first, then the speaker stream is
     * subscribed, the landscape widths are posted, orientation is read, and finally the size
     * listener is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialises the presenter before any listener can call back into it.
        if (presenter != null) {
            presenter.init()
        }
        // Subscribes while the view exists; the subscription ends at DESTROY_VIEW.
        inChannelMicStateListener()
        // Widths are posted to the handler, so they take effect after this method returns.
        setLandscapePkbarWidth()
        // The let block yields null when activity is null, which is the only source of a null
        // isLandscape.
        isLandscape = activity?.let { it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
        // Anonymous listener that only delegates, so the padding logic lives in updatePkbarByInfo.
        mListener = object : VideoSizeChangeListener {
            public override fun onVideoSizeChanged(info : VideoSizeInfo?) : Unit {
                updatePkbarByInfo(info)
            }
        }
        // Registers with a process-wide singleton. That singleton holds this listener until
        // onDestroyView removes it.
        AudienceVideoSizeChangeEventHandlerImpl.getInstance().addListener(mListener)
    }

    /**
     * Chooses the bottom padding of the three portrait containers from the video shape. With one
     * video and a known size, the ratio height/width is compared to 3:4 and 9:16. Example: 640x480
     * gives 0.75, which is nearer 0.75, so 8dp; 1280x720 gives 0.5625, so 43dp. Any other case
     * (several videos or a zero side) gets 8dp. A null info changes nothing.
     */
    private fun updatePkbarByInfo(info: VideoSizeInfo?) {
        MLog.info(TAG, "#updatePkbarByInfo info = %s", info)
        if (info != null) {
            // Both sides must be non-zero so the ratio is a finite, meaningful number before it is
            // compared.
            if (info.videoCount == 1 && info.width != 0 && info.height != 0) {
                // The two reference ratios, written as height over width to match videoRatio.
                val THREE_TO_FOUR = 0.75f
                val NINE_TO_SIXTEEN = 0.5625f
                val videoRatio = info.height.toFloat() / info.width
                MLog.info(TAG, "#updatePkbarByInfo videoRatio = %f, threeToFour = %f, nineToSixteen = %f", videoRatio, THREE_TO_FOUR, NINE_TO_SIXTEEN)
                // Reads activity for the dp conversion. If the fragment has no activity, padding
                // is left as it was.
                val context = activity
                if (context != null) {
                    // Nearest-ratio test. The two ratios meet at 0.65625. Example: ratio 0.7 gives
                    // distances 0.05 and 0.1375, so 8dp. An exact tie falls to the else branch,
                    // 43dp.
                    val bottomPadding = if (abs(videoRatio - THREE_TO_FOUR) < abs(videoRatio - NINE_TO_SIXTEEN))
                        DensityUtil.dip2px(context, 8.0F)
                    else
                        DensityUtil.dip2px(context, 43.0F)
                    // All three portrait containers get the same padding, so PK, draft and common
                    // activity views stay aligned.
                    adjustViewByPaddingBottom(bottomPadding, requireView().findViewById<SquareRelativeLayout>(R.id.sly_pk_portrait_container))
                    adjustViewByPaddingBottom(bottomPadding, requireView().findViewById<SquareRelativeLayout>(R.id.sly_draft_portrait_container))
                    adjustViewByPaddingBottom(bottomPadding, requireView().findViewById<SquareRelativeLayout>(R.id.sly_common_new_activities_portrait_container))
                }
            } else {
                // Fallback for multi-video or unknown sizes: the same three containers get the
                // smaller 8dp padding.
                val context: Context? = activity
                if (context != null) {
                    val bottomPadding = DensityUtil.dip2px(context, 8.0f)
                    adjustViewByPaddingBottom(bottomPadding, requireView().findViewById<SquareRelativeLayout>(R.id.sly_pk_portrait_container))
                    adjustViewByPaddingBottom(bottomPadding, requireView().findViewById<SquareRelativeLayout>(R.id.sly_draft_portrait_container))
                    adjustViewByPaddingBottom(bottomPadding, requireView().findViewById<SquareRelativeLayout>(R.id.sly_common_new_activities_portrait_container))
                }
            }
        }
    }

    /**
     * Sdk 监听开麦闭麦接口变更
     */
    private fun inChannelMicStateListener() {
        // Speaker mic events come through LiveRxBus. They are bound to DESTROY_VIEW and observed
        // on the main thread because the handler changes views.
        LiveRxBus.getInstance().register(AudioSpeakerInfoEventArgs::class.java)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { speakerInfo ->
                    speakerInfoShow(speakerInfo)
                })
    }

    /**
     * Reflects an anchor's mic state on the pick buttons for both orientations. State 1 shows the
     * "high" button and state 2 the plain one. Other states, null events and uids matching neither
     * anchor are ignored. The chosen state is stored so later redraws use the same variant.
     */
    private fun speakerInfoShow(speakerInfo: AudioSpeakerInfoEventArgs?) {
        val curType = presenter.curType
        // Only one-to-one mode with picks still available reacts. After pickBtnDisable the off
        // icons must stay.
        if (!isOneToOneDisabled && curType == ONE_TO_ONE_PK) {
            if (speakerInfo != null) {
                val uid = speakerInfo.uid
                val state = speakerInfo.state
                MLog.info(TAG, "#speakerInfoShow uid = %d, state = %d, mLeftAnchorUid = %d, mRightAnchorUid = %d", uid, state, mLeftAnchorUid, mRightAnchorUid)
                // State 1: this anchor's mic is reported open, so the high variant replaces the
                // plain one in both orientations.
                if (state == 1) {
                    // If both uids are still 0, a uid of 0 would match the left side first.
                    if (uid == mLeftAnchorUid) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setVisibility(View.VISIBLE)
                        // Remembered for pickBtnUiShow and reset, which redraw from the flag
                        // rather than from the views.
                        isLeftAnchorOpenMic = true
                    } else if (uid == mRightAnchorUid) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setVisibility(View.VISIBLE)
                        isRightAnchorOpenMic = true
                    }
                } else if (state == 2) {
                    if (uid == mLeftAnchorUid) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setVisibility(View.GONE)
                        isLeftAnchorOpenMic = false
                    } else if (uid == mRightAnchorUid) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setVisibility(View.GONE)
                        isRightAnchorOpenMic = false
                    }
                }
            }
        }
    }

    /**
     * Keyboard shown: hides the logo and both bar roots if they were visible, and hides the
     * readying tip by passing false. The flags are left unchanged so closeSoftKeyboardShow can
     * restore them.
     */
    private fun openSoftKeyboardShow() {
        MLog.info(TAG, "#open soft keyboard isLogoShow = %s", isLogoShow)
        isSoftKeyboardShow = true
        if (isLogoShow) {
            mLogoIv?.setVisibility(View.GONE)
        }
        // Only touches the roots when the bar is meant to be shown; otherwise they are already
        // hidden.
        if (isPkBarShow) {
            requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.setVisibility(View.GONE)
        }
        if (presenter != null) {
            // The presenter's message is passed, but isShow false only hides both tip views.
            readyingShow(presenter.anchorToastMsg, false)
        }
    }

    /**
     * Keyboard dismissed: restores the logo, the bar roots and the readying tip to what the flags
     * and presenter say.
     */
    private fun closeSoftKeyboardShow() {
        isSoftKeyboardShow = false
        MLog.info(TAG, "#close soft keyboard isLogoShow = %s, isLeaveCurrentChannel = %s", isLogoShow, isLeaveCurrentChannel)
        // After leaving the channel nothing is restored; onJoinChannelSuccess clears this flag.
        if (isLeaveCurrentChannel) return
        if (isLogoShow) {
            mLogoIv?.setVisibility(View.VISIBLE)
        }
        if (isPkBarShow) {
            // Both roots become visible here. whatViewShow then decides which inner rooter of each
            // is visible.
            requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.setVisibility(View.VISIBLE)
            requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.setVisibility(View.VISIBLE)
        }
        if (presenter != null) {
            // Restores the tip using the presenter's own visibility flag rather than forcing it
            // on.
            readyingShow(presenter.anchorToastMsg, presenter.isReadyingShow)
        }
    }

    /**
     * Routes every pick button variant (high, plain and off) of a side to the same presenter.pick
     * call. true means anchorOne and the layout constant tells the presenter which view set was
     * tapped. The draft buttons pass true. Setting a listener replaces the previous one, so
     * repeated calls do not stack listeners.
     */
    private fun setClickListener() {
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)}
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_off)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)}
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setOnClickListener { presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setOnClickListener { presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_off)?.setOnClickListener { presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_off)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setOnClickListener { presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setOnClickListener { presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_off)?.setOnClickListener { presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) }
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT) }
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_DRAFT_PORTRAIT_LEFT) }
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_off)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT) }
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_off)?.setOnClickListener { presenter?.pick(true, PICK_LAYOUT_DRAFT_PORTRAIT_LEFT) }
    }

    /**
     * Shows the root for pkMode and hides the other mode's root and rooters. Within the shown root
     * it picks the landscape or portrait rooter. It does nothing while the bar is off or the
     * keyboard is up. Unknown modes change no views but still reattach the listeners.
     */
    public override fun whatViewShow(pkMode : Int) {
        MLog.info(TAG, "#whatViewShow pkMode = %d, isPkBarShow = %s, isSoftKeyboardShow = %s", pkMode, isPkBarShow, isSoftKeyboardShow)
        // Both flags must allow drawing, otherwise the keyboard handlers' hiding would be undone.
        if (isPkBarShow && !isSoftKeyboardShow) {
            when (pkMode) {
                ONE_TO_ONE_PK -> {
                    requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.setVisibility(View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_rooter)?.setVisibility(View.GONE)
                    requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_rooter)?.setVisibility(View.GONE)
                    requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.setVisibility(View.GONE)
                    // With a null orientation the root is shown but neither inner rooter is
                    // toggled.
                    if (isLandscape != null) {
                        if (isLandscape!!) {
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_rooter)?.setVisibility(View.VISIBLE)
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_rooter)?.setVisibility(View.GONE)
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_rooter)?.setVisibility(View.GONE)
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_rooter)?.setVisibility(View.VISIBLE)
                        }
                    }
                }
                // Mirror of the one-to-one branch for the draft layout.
                DRAFT_PK -> {
                    requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.setVisibility(View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_rooter)?.setVisibility(View.GONE)
                    requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_rooter)?.setVisibility(View.GONE)
                    requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.setVisibility(View.GONE)
                    if (isLandscape != null) {
                        if (isLandscape!!) {
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_rooter)?.setVisibility(View.VISIBLE)
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_rooter)?.setVisibility(View.GONE)
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_rooter)?.setVisibility(View.GONE)
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_rooter)?.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            // Listeners are attached here rather than in onViewCreated, so they are set whenever
            // the bar becomes visible.
            setClickListener()
        }
    }


    /**
     * Sets only the width of an existing view through its layout params. Assigning the params back
     * makes the view lay out again with the new width. A null view is skipped.
     */
    private fun showViewByWidth(width: Int, view: View?) {
        MLog.info(TAG, "#showViewByWidth width = %d, view = %s", width, view)
        if (view != null) {
            val viewParams = view.layoutParams
            viewParams.width = width
            view.layoutParams = viewParams
        }
    }

    /**
     * Replaces all padding: left, top and right become 0 and only the bottom takes the given
     * value. A null view is skipped.
     */
    private fun adjustViewByPaddingBottom(bottomPadding : Int, view: View?) {
        MLog.info(TAG, "#adjustViewByPaddingBottom paddingBottom = %d, view = %s", bottomPadding, view)
        if (view != null) {
            val viewParams = view.layoutParams
            view.setPadding(0, 0, 0, bottomPadding)
            view.layoutParams = viewParams
        }
    }

    /**
     * Sizes the two coloured halves of the progress bar in proportion to the picks. The work is
     * posted to the handler, so it runs after the current message and reads widths measured by
     * then; with no handler nothing happens. Data from a live notice wins over a query response.
     * In one-to-one mode it also records both anchor uids.
     */
    public override fun progressBgShow(pickInfoRsp : PickInfoRsp?, notice : ActPickNotice?) {
        // Captured and changed inside the runnable. It starts at 0, so a null orientation gives
        // zero widths.
        var containerWidth : Int = 0
        handler?.post(Runnable {
            // type stays 0 when both inputs are null, and 0 matches no branch.
            var type = 0
            if (pickInfoRsp != null) {
                type = pickInfoRsp.type
            }
            // The notice is applied after the response, so its type overrides.
            if (notice != null) {
                type = notice.type
            }
            when (type) {
                ONE_TO_ONE_PK -> {
                    if (isLandscape != null) {
                        // The measured width of the container for the current orientation. A
                        // missing view yields 0.
                        containerWidth = if (isLandscape!!) requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_container)?.getMeasuredWidth() ?: 0 else requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_container)?.getMeasuredWidth() ?: 0
                    }
                    val context: Context? = activity
                    if (context != null) {
                        // 80dp is taken off only when the container is wider than that. Example: a
                        // 1080px container with 80dp equal to 240px leaves 840px. A narrower
                        // container keeps its full width.
                        val leftRightMargin = DensityUtil.dip2px(context, 80.0F)
                        if (containerWidth > leftRightMargin) {
                            containerWidth -= leftRightMargin
                        }
                    }
                    var leftPicks = 0L
                    var rightPicks = 0L
                    // Same precedence as for type: the notice if present, otherwise the response.
                    // A missing anchor keeps 0 picks and leaves the stored uid unchanged.
                    if (notice == null) {
                        if (pickInfoRsp != null) {
                            if (pickInfoRsp.anchorOne != null) {
                                leftPicks = pickInfoRsp.anchorOne.picks
                                mLeftAnchorUid = pickInfoRsp.anchorOne.aid
                            }
                        }
                        if (pickInfoRsp != null) {
                            if (pickInfoRsp.anchorTwo != null) {
                                rightPicks = pickInfoRsp.anchorTwo.picks
                                mRightAnchorUid = pickInfoRsp.anchorTwo.aid
                            }
                        }
                    } else {
                        if (notice.anchorOne != null) {
                            leftPicks = notice.anchorOne.picks
                            mLeftAnchorUid = notice.anchorOne.aid
                        }
                        if (notice.anchorTwo != null) {
                            rightPicks = notice.anchorTwo.picks
                            mRightAnchorUid = notice.anchorTwo.aid
                        }
                    }
                    // Long arithmetic keeps picks times width from overflowing Int.
                    val totalSize = leftPicks + rightPicks
                    var leftTargetWidth = 0L
                    var rightTargetWidth = 0L
                    // With no picks both halves get half the width. Example: 840px gives 420 and
                    // 420.
                    if (totalSize == 0L) {
                        leftTargetWidth = containerWidth / 2L
                        rightTargetWidth = containerWidth / 2L
                    } else {
                        // Proportional split with integer division. Example: 840px with 30 and 10
                        // picks gives 630 and 210. Rounding down can leave up to 1px unused on
                        // each side.
                        leftTargetWidth = leftPicks * containerWidth / totalSize
                        rightTargetWidth = rightPicks * containerWidth / totalSize
                    }
                    MLog.info(TAG, "#progressBgShow pk leftWidth = %d, rightWidth = %d", leftTargetWidth, rightTargetWidth)
                    if (isLandscape != null) {
                        if (isLandscape!!) {
                            showViewByWidth(leftTargetWidth.toInt(), requireView().findViewById(R.id.vw_pk_landscape_left_bg))
                            showViewByWidth(rightTargetWidth.toInt(), requireView().findViewById(R.id.vw_pk_landscape_right_bg))
                        } else {
                            showViewByWidth(leftTargetWidth.toInt(), requireView().findViewById(R.id.vw_pk_portrait_left_bg))
                            showViewByWidth(rightTargetWidth.toInt(), requireView().findViewById(R.id.vw_pk_portrait_right_bg))
                        }
                    }
                }
                // Draft bar: one anchor's picks against a fixed scale of 200. 53dp is subtracted
                // from the container under the same rule as the one-to-one margin.
                DRAFT_PK -> {
                    if (isLandscape != null) {
                        containerWidth = if (isLandscape!!) requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_container)?.getMeasuredWidth() ?: 0 else requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_container)?.getMeasuredWidth() ?: 0
                    }
                    val context: Context? = activity
                    if (context != null) {
                        val leftRightMargin = DensityUtil.dip2px(context, 53.0F)
                        if (containerWidth > leftRightMargin) {
                            containerWidth -= leftRightMargin
                        }
                    }
                    // The right half is fed from anchorOne, whichever source is used.
                    var rightPicks = 0L
                    if (notice == null) {
                        if (pickInfoRsp != null) {
                            if (pickInfoRsp.anchorOne != null) {
                                rightPicks = pickInfoRsp.anchorOne.picks
                            }
                        }
                    } else {
                        if (notice.anchorOne != null) {
                            rightPicks = notice.anchorOne.picks
                        }
                    }
                    // Fixed scale rather than a sum. Example: 50 picks on a 400px bar gives right
                    // 100px and left 300px. 200 or more picks are capped, giving right 400px and
                    // left 0.
                    val totalSize = 200L
                    rightPicks = min(totalSize, rightPicks)
                    val leftPicks = totalSize - rightPicks
                    // The triangle takes the left colour only when no picks exist and the right
                    // colour as soon as any exist.
                    if (rightPicks == 0L) {
                        requireView().findViewById<View>(R.id.vw_draft_landscape_triangle)?.setBackgroundColor(getResources().getColor(R.color.color_draft_left_bg))
                        requireView().findViewById<View>(R.id.vw_draft_portrait_triangle)?.setBackgroundColor(getResources().getColor(R.color.color_draft_left_bg))
                    } else {
                        requireView().findViewById<View>(R.id.vw_draft_landscape_triangle)?.setBackgroundColor(getResources().getColor(R.color.color_draft_right_bg))
                        requireView().findViewById<View>(R.id.vw_draft_portrait_triangle)?.setBackgroundColor(getResources().getColor(R.color.color_draft_right_bg))
                    }
                    // Left and right add up to the full width, except for integer rounding.
                    val leftTargetWidth = leftPicks * containerWidth / totalSize
                    val rightTargetWidth = rightPicks * containerWidth / totalSize
                    MLog.info(TAG, "#progressBgShow draft leftWidth = %d, rightWidth = %d", leftTargetWidth, rightTargetWidth)
                    if (isLandscape != null) {
                        if (isLandscape!!) {
                            showViewByWidth(leftTargetWidth.toInt(), requireView().findViewById(R.id.vw_draft_landscape_left_bg))
                            showViewByWidth(rightTargetWidth.toInt(), requireView().findViewById(R.id.vw_draft_landscape_right_bg))
                        } else {
                            showViewByWidth(leftTargetWidth.toInt(), requireView().findViewById(R.id.vw_draft_portrait_left_bg))
                            showViewByWidth(rightTargetWidth.toInt(), requireView().findViewById(R.id.vw_draft_portrait_right_bg))
                        }
                    }
                }
            }
        })
    }

    /**
     * Applies a pick result to the tapped layout and side. If picks remain, the side's button is
     * redrawn in its mic-state variant. The icon is then swapped for the remaining-count text for
     * 500ms. With 0 picks left it shows a toast that this round's picks are used up and disables
     * the mode's buttons.
     */
    public override fun pickBtnUiShow(pickRsp : PickRsp, pickLayout : Int, isAnchorOne : Boolean) {
        // Text built once from leftPicks and reused by whichever branch runs.
        val leftPicksTv = getLeftPicks(pickRsp.leftPicks)
        if (pickLayout == PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) {
            if (pickRsp.leftPicks != 0) {
                if (isAnchorOne) {
                    // The mic flag decides whether the high or plain button is visible. This keeps
                    // the look speakerInfoShow last chose.
                    if (isLeftAnchorOpenMic) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setVisibility(View.VISIBLE)
                    }
                    requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_icon)?.setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)?.setText(leftPicksTv)
                    // Restores the icon and clears the text after 500ms. Bound to DETACH so the
                    // timer stops with the fragment.
                    Flowable.timer(500L, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Any> {
                                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_icon)?.setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)?.setText("")
                            }, RxUtils.errorConsumer(TAG))
                } else {
                    // Right anchor in landscape, same sequence with the right-side views.
                    if (isRightAnchorOpenMic) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setVisibility(View.VISIBLE)
                    }
                    requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_icon)?.setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)?.setText(leftPicksTv)
                    Flowable.timer(500L, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Any> {
                                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_icon)?.setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)?.setText("")
                            }, RxUtils.errorConsumer(TAG))
                }
            } else {
                // Any layout in one-to-one mode disables both orientations, because pickBtnDisable
                // handles all eight views.
                toast("本轮表演pick次数已用完")
                pickBtnDisable(ONE_TO_ONE_PK)
            }
        } else if (pickLayout == PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) {
            // Portrait counterpart of the landscape branch, using the portrait view ids.
            if (pickRsp.leftPicks != 0) {
                if (isAnchorOne) {
                    if (isLeftAnchorOpenMic) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setVisibility(View.VISIBLE)
                    }
                    requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_icon)?.setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)?.setText(leftPicksTv)
                    Flowable.timer(500L, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Any> {
                                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_icon)?.setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)?.setText("")
                            }, RxUtils.errorConsumer(TAG))
                } else {
                    if (isRightAnchorOpenMic) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setVisibility(View.VISIBLE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setVisibility(View.VISIBLE)
                    }
                    requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_icon)?.setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)?.setText(leftPicksTv)
                    Flowable.timer(500L, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Any> {
                                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_icon)?.setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)?.setText("")
                            }, RxUtils.errorConsumer(TAG))
                }
            } else {
                toast("本轮表演pick次数已用完")
                pickBtnDisable(ONE_TO_ONE_PK)
            }
        } else if (pickLayout == PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT) {
            // Draft layouts have a single button, so there is no mic variant and isAnchorOne is
            // not consulted.
            if (pickRsp.leftPicks != 0) {
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_icon)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick)!!.text = leftPicksTv
                Flowable.timer(500L, TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_icon)!!.visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick)!!.text = ""
                        }, RxUtils.errorConsumer(TAG))
            } else {
                // Draft exhaustion disables only the draft buttons.
                toast("本轮表演pick次数已用完")
                pickBtnDisable(DRAFT_PK)
            }
        } else if (pickLayout == PICK_LAYOUT_DRAFT_PORTRAIT_LEFT) {
            // Portrait draft branch, same as landscape with portrait ids.
            if (pickRsp.leftPicks != 0) {
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_icon)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick)!!.text = leftPicksTv
                Flowable.timer(500L, TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_icon)!!.visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick)!!.text = ""
                        }, RxUtils.errorConsumer(TAG))
            } else {
                toast("本轮表演pick次数已用完")
                pickBtnDisable(DRAFT_PK)
            }
        }
    }

    /**
     * Swaps every pick button of the mode, in both orientations, for its off icon and clears the
     * count text. Only the one-to-one branch sets isOneToOneDisabled. Draft has no mic toggling
     * that could undo it. reset reverses both.
     */
    public override fun pickBtnDisable(pkMode : Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)!!.text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_off)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)!!.text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_off)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)!!.text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_off)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)!!.text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_off)!!.visibility = View.VISIBLE
                // Stops speakerInfoShow from showing pick buttons again.
                isOneToOneDisabled = true
            }
            DRAFT_PK -> {
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick)!!.text = ""
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_off)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick)!!.text = ""
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_off)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Wraps the count between two fixed characters. Example: 3 becomes "剩3次".
     */
    private fun getLeftPicks(leftPicks : Int) : String {
        val sb = StringBuilder()
        sb.append("剩")
        sb.append(leftPicks)
        sb.append("次")
        return sb.toString()
    }

    /**
     * Wraps the rank in fixed text. Example: 2 becomes "主播排名：第2名". Used on alternate ticks of the
     * draft tip rotation.
     */
    internal fun anchorRank(rank: Int): String {
        val sb = StringBuilder()
        sb.append("主播排名：第")
        sb.append(rank)
        sb.append("名")
        return sb.toString()
    }

    /**
     * Chooses the logo view for mode and orientation, and shows the common container for that
     * orientation. It then loads logoUrl into the chosen view. It is skipped entirely while the
     * keyboard is up; closeSoftKeyboardShow restores the logo through isLogoShow. Only the chosen
     * orientation's logo is made visible.
     */
    public override fun activitiesLogoShow(logoUrl : String, pkMode : Int) {
        if (isSoftKeyboardShow) return
        MLog.info(TAG, "#activitiesLogoShow logoUrl = %s, isLandscape = %s, pkMode = %d", logoUrl, isLandscape, pkMode)
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                if (isLandscape != null) {
                    // Stored so the keyboard handlers can later hide and show the same view.
                    mLogoIv = if (isLandscape!!) requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon) else requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon)
                    isLogoShow = true
                    if (isLandscape!!) {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container)!!.visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container)!!.visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon)!!.visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon)!!.visibility = View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container)!!.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container)!!.visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon)!!.visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon)!!.visibility = View.VISIBLE
                    }
                }
            }
            // Draft mode uses its own icon views but the same common containers.
            DRAFT_PK -> {
                if (isLandscape != null) {
                    mLogoIv = if (isLandscape!!) requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon) else requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon)
                    isLogoShow = true
                    if (isLandscape!!) {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container)!!.visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container)!!.visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon)!!.visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon)!!.visibility = View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container)!!.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container)!!.visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon)!!.visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon)!!.visibility = View.VISIBLE
                    }
                }
            }
        }
        // With an unknown pkMode, mLogoIv keeps the previous view (or null) and the URL is loaded
        // into that.
        if (mLogoIv != null) {
            ImageLoader.loadImage(mLogoIv!!, logoUrl)
        }
    }

    /**
     * Writes the countdown text into the current orientation's view for the mode. The other
     * orientation's text is not updated.
     */
    public override fun countDownShow(leftTime : String, pkMode : Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                if (isLandscape != null) {
                    if (isLandscape!!)
                        requireView().findViewById<TextView>(R.id.tv_pk_landscape_count_down).text = leftTime
                        else
                        requireView().findViewById<TextView>(R.id.tv_pk_portrait_count_down).text = leftTime
                }
            }
            DRAFT_PK -> {
                if (isLandscape != null) {
                    if (isLandscape!!)
                        requireView().findViewById<TextView>(R.id.tv_draft_landscape_count_down).text = leftTime
                        else
                        requireView().findViewById<TextView>(R.id.tv_draft_portrait_count_down).text = leftTime
                }
            }
        }
    }

    /**
     * Updates one count view after a pick. A count of 0 is ignored, so a missing count cannot
     * overwrite a shown value. Draft layouts write the right count view whatever isAnchorOne says.
     */
    public override fun picksSingleUiShow(isAnchorOne : Boolean, pickLayout : Int, pickCount : Long) {
        if (pickCount == 0L)
            return
        val pickCountStr = pickCount.toString()
        if (pickLayout == PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) {
            if (isAnchorOne)
                requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick_count)?.text = pickCountStr
            else
                requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick_count)?.text = pickCountStr
        } else if (pickLayout == PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) {
            if (isAnchorOne)
                requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick_count)?.text = pickCountStr
            else
                requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick_count)?.text = pickCountStr
        } else if (pickLayout == PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT)
            requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick_count)?.text = pickCountStr
        else if (pickLayout == PICK_LAYOUT_DRAFT_PORTRAIT_LEFT)
            requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick_count)?.text = pickCountStr
    }

    /**
     * Shows both anchors' counts for the current orientation; a null anchor leaves its view
     * unchanged. In draft mode it also records anchorOne's vote gap and rank. It points the tip
     * rotation at the orientation's left text view and starts the rotation if none is running.
     */
    public override fun picksUiShow(anchorOne : AnchorPickInfo?, anchorTwo : AnchorPickInfo?, pkMode : Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                if (isLandscape != null) {
                    if (isLandscape!!) {
                        anchorOne?.let { requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick_count)?.text = it.picks.toString() }
                        anchorTwo?.let { requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick_count)?.text = it.picks.toString() }
                    } else {
                        anchorOne?.let { requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick_count)?.text = it.picks.toString() }
                        anchorTwo?.let { requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick_count)?.text = it.picks.toString() }
                    }
                }
            }
            DRAFT_PK -> {
                if (isLandscape != null) {
                    if (isLandscape!!) {
                        if (anchorOne != null) {
                            // Stored in fields because the tips are drawn later by
                            // DraftLeftTipsConsumer.
                            mCatchPicks = anchorOne.catchPicks
                            mRank = anchorOne.rank
                            draftLeftTv = requireView().findViewById<TextView>(R.id.tv_draft_landscape_left_pick_count)
                            requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick_count)?.text = anchorOne.picks.toString()
                        }
                    } else {
                        if (anchorOne != null) {
                            mCatchPicks = anchorOne.catchPicks
                            mRank = anchorOne.rank
                            draftLeftTv = requireView().findViewById<TextView>(R.id.tv_draft_portrait_left_pick_count)
                            requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick_count)?.text = anchorOne.picks.toString()
                        }
                    }
                }
                // Called even when orientation or anchorOne is null. The rotation then ticks with
                // a null or stale target.
                draftLeftTipsShow()
            }
        }
    }

    /**
     * Starts one rotation per round: an interval of 3s whose first tick comes after 3s, then one
     * every 3s. Example sequence: rank, gap, rank. It is bound to DETACH, and reset disposes it
     * and re-arms the flag.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun draftLeftTipsShow() {
        if (!isDraftLeftTipsShow) {
            isDraftLeftTipsShow = true
            // Disposes any earlier handle before replacing it, so an old interval cannot keep
            // writing.
            RxUtils.dispose(draftLeftDisposable)
            draftLeftDisposable = Flowable.interval(3000L, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DraftLeftTipsConsumer(this), RxUtils.errorConsumer(TAG))
        }
    }

    /**
     * Formats the vote gap. Example: 120 becomes "120票超过上一名 ", including the trailing space.
     */
    internal fun getCatchPicks(catchPicks: Long): String {
        val sb = StringBuilder()
        sb.append(catchPicks)
        sb.append("票")
        sb.append("超过上一名 ")
        return sb.toString()
    }

    /**
     * Only arms the bar on an official channel and shows nothing by itself. Views appear when
     * whatViewShow runs next. It never sets the flag back to false.
     */
    public override fun showPkBar() {
        val info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo()
        // A null channel info counts as not official.
        val isOfficialChannel = (info != null) && ICoreManagerBase.getCore(IChannelOfficialInfoCore::class.java).isOfficialProgram(info.topSid)
        MLog.info(TAG, "#showComponentSelf isOfficialChannel = %s", isOfficialChannel)
        if (isOfficialChannel && !isPkBarShow) {
            isPkBarShow = true
        }
    }

    /**
     * Clears the flag first, so later whatViewShow and keyboard events do not show the roots
     * again.
     */
    public override fun hidePkBar() {
        isPkBarShow = false
        requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.setVisibility(View.GONE)
        requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.setVisibility(View.GONE)
    }

    /**
     * Returns the pick buttons to a fresh round. Each side shows its mic-state variant, icons are
     * visible, off icons are hidden and texts cleared. The draft button is visible again. It stops
     * the tip rotation and clears its state, and re-enables one-to-one mic updates. The mic flags,
     * uids, isPkBarShow and the logo are left unchanged.
     */
    public override fun reset() {
        if (isLeftAnchorOpenMic) {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setVisibility(View.GONE)
        }
        if (isRightAnchorOpenMic) {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setVisibility(View.GONE)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_icon)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_icon)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_off)?.setVisibility(View.GONE)
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_off)?.setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)?.setText("")
        requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)?.setText("")
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_icon)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_icon)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_off)?.setVisibility(View.GONE)
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_off)?.setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)?.setText("")
        requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)?.setText("")
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_icon)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_off)?.setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick)?.setText("")
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_icon)?.setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_off)?.setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick)?.setText("")
        isDraftLeftTipsShow = false
        isRankingShow = true
        // Ends the interval so no tick writes into a view after draftLeftTv is cleared.
        RxUtils.dispose(draftLeftDisposable)
        draftLeftTv = null
        isOneToOneDisabled = false
    }

    /**
     * Gives the presenter this fragment's FragmentManager.
     */
    public override fun getComponentFragmentManager() : FragmentManager? {
        return getFragmentManager()
    }

    /**
     * Creates the binder once and binds on every call. unbind and bind can then alternate on the
     * same binder.
     */
    public override fun onEventBind() {
        if (mNewPkActivitiesComponentSniperEventBinder == null) {
            mNewPkActivitiesComponentSniperEventBinder = `NewPkActivitiesComponent$$EventBinder`()
        }
        mNewPkActivitiesComponentSniperEventBinder?.bindEvent(this)
    }

    /**
     * Does nothing if onEventBind never ran.
     */
    public override fun onEventUnBind() {
        mNewPkActivitiesComponentSniperEventBinder?.unBindEvent()
    }

    public override fun showToast(msg : String) {
        toast(msg)
    }

    /**
     * Plays the pick feedback. The side's "+" view scales from 0.8 to 1.2 (repeated once) while
     * sliding 100px up, and is hidden after 500ms. A sweep view then moves across the bar width,
     * fading out, and is hidden after 500ms. Bar widths are the measured widths set earlier by
     * progressBgShow.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public override fun increasePickAnim(isAnchorOne : Boolean, pickLayout : Int) {
        var leftTargetWidth = 0.0F
        var rightTargetWidth = 0.0F
        var increasePickView: ImageView? = null
        var pkLeftAnimView: ImageView? = null
        var pkRightAnimView: ImageView? = null
        var isPlayLeftAnim = false
        if (pickLayout == PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) {
            increasePickView = if (isAnchorOne) requireView().findViewById<ImageView>(R.id.iv_increase_landscape_pk_left) else requireView().findViewById<ImageView>(R.id.iv_increase_landscape_pk_right)
            pkLeftAnimView = requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_anim)
            // Measured now, so a bar that has not been laid out yet gives 0 and the sweep does not
            // move.
            leftTargetWidth = requireView().findViewById<View>(R.id.vw_pk_landscape_left_bg)!!.getMeasuredWidth().toFloat()
            pkRightAnimView = requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_anim)
            rightTargetWidth = requireView().findViewById<View>(R.id.vw_pk_landscape_right_bg)!!.getMeasuredWidth().toFloat()
            // In one-to-one mode the side that was picked plays its sweep.
            isPlayLeftAnim = isAnchorOne
        } else if (pickLayout == PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) {
            increasePickView = if (isAnchorOne) requireView().findViewById<ImageView>(R.id.iv_increase_portrait_pk_left) else requireView().findViewById<ImageView>(R.id.iv_increase_portrait_pk_right)
            pkLeftAnimView = requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_anim)
            leftTargetWidth = requireView().findViewById<View>(R.id.vw_pk_portrait_left_bg)!!.getMeasuredWidth().toFloat()
            pkRightAnimView = requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_anim)
            rightTargetWidth = requireView().findViewById<View>(R.id.vw_pk_portrait_right_bg)!!.getMeasuredWidth().toFloat()
            isPlayLeftAnim = isAnchorOne
        } else if (pickLayout == PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT) {
            // Draft layouts have only a right sweep view; pkLeftAnimView stays null.
            increasePickView = requireView().findViewById<ImageView>(R.id.iv_increase_landscape_draft_right)
            pkRightAnimView = requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_anim)
            rightTargetWidth = requireView().findViewById<View>(R.id.vw_draft_landscape_right_bg)!!.getMeasuredWidth().toFloat()
            // Inverted for draft: isAnchorOne true gives the right sweep. false selects the left
            // branch, which finds no view and plays nothing.
            isPlayLeftAnim = !isAnchorOne
        } else if (pickLayout == PICK_LAYOUT_DRAFT_PORTRAIT_LEFT) {
            increasePickView = requireView().findViewById<ImageView>(R.id.iv_increase_portrait_draft_right)
            pkRightAnimView = requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_anim)
            rightTargetWidth = requireView().findViewById<View>(R.id.vw_draft_portrait_right_bg)!!.getMeasuredWidth().toFloat()
            isPlayLeftAnim = !isAnchorOne
        }


        if (increasePickView != null) {
            increasePickView.setVisibility(View.VISIBLE)
            val scaleXObjectAnimator = ObjectAnimator.ofFloat(increasePickView, "scaleX", 0.8F, 1.0F, 1.2F)
            val scaleYObjectAnimator = ObjectAnimator.ofFloat(increasePickView, "scaleY", 0.8F, 1.0F, 1.2F)
            // Starts 100px below its place and ends at its layout position.
            val translationYObjectAnimator = ObjectAnimator.ofFloat(increasePickView, "translationY", 100.0F, 0.0F)
            scaleXObjectAnimator.setDuration(500L)
            scaleYObjectAnimator.setDuration(500L)
            // Repeat count 1 plays each scale animation twice, 500ms each.
            scaleXObjectAnimator.setRepeatCount(1)
            scaleYObjectAnimator.setRepeatCount(1)
            translationYObjectAnimator.setDuration(500L)
            translationYObjectAnimator.start()
            scaleXObjectAnimator.start()
            scaleYObjectAnimator.start()
            // Hides the "+" view after 500ms; bound to DETACH.
            Flowable.timer(500L, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IncreaseScaleEndConsumer(increasePickView), RxUtils.errorConsumer(TAG))
        }
        MLog.info(TAG, "#increasePickAnim rightWidth = %f, leftWidth = %f", rightTargetWidth, leftTargetWidth)
        if (isPlayLeftAnim) {
            if (pkLeftAnimView != null) {
                pkLeftAnimView.setVisibility(View.VISIBLE)
                // The left sweep moves right by the left bar's width while fading from opaque to
                // clear.
                val translationXObjectAnimator = ObjectAnimator.ofFloat(pkLeftAnimView, "translationX", 0.0F, leftTargetWidth)
                val alphaXObjectAnimator = ObjectAnimator.ofFloat(pkLeftAnimView,"alpha", 1.0F, 0.0F)
                translationXObjectAnimator.setDuration(500L)
                alphaXObjectAnimator.setDuration(500L)
                alphaXObjectAnimator.start()
                translationXObjectAnimator.start()
                Flowable.timer(500L, TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LeftPickAnimEndConsumer(pkLeftAnimView), RxUtils.errorConsumer(TAG))
            }
        } else {
            if (pkRightAnimView != null) {
                pkRightAnimView.setVisibility(View.VISIBLE)
                // The right sweep moves left, hence the negative width, by the right bar's width.
                val translationXObjectAnimator = ObjectAnimator.ofFloat(pkRightAnimView, "translationX", 0.0F, -(rightTargetWidth))
                val alphaXObjectAnimator = ObjectAnimator.ofFloat(pkRightAnimView, "alpha", 1.0F, 0.0F)
                alphaXObjectAnimator.setDuration(500L)
                translationXObjectAnimator.setDuration(500L)
                alphaXObjectAnimator.start()
                translationXObjectAnimator.start()
                Flowable.timer(500L, TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RightPickAnimEndConsumer(pkRightAnimView), RxUtils.errorConsumer(TAG))
            }
        }
    }

    /**
     * Shows msg in the orientation's tip view and hides the other, or hides both when isShow is
     * false. With a null orientation nothing changes, not even hiding.
     */
    public override fun readyingShow(msg : String, isShow : Boolean) {
        MLog.info(TAG, "#readyingShow isLandscape = %s, isShow = %s", isLandscape, isShow)
        if (isLandscape != null) {
            if (isShow) {
                if (isLandscape!!) {
                    requireView().findViewById<TextView>(R.id.tv_common_portrait)?.setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.tv_common_landscape)?.setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_common_landscape)?.setText(msg)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_common_portrait)?.setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_common_landscape)?.setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.tv_common_portrait)?.setText(msg)
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_common_portrait)?.setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.tv_common_landscape)?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Hides all four logo views whatever the mode. The common containers stay as they are.
     * Clearing isLogoShow stops the keyboard handlers from showing the logo again.
     */
    public override fun hideLogoIcon() {
        isLogoShow = false
        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon)?.setVisibility(View.GONE)
        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon)?.setVisibility(View.GONE)
        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon)?.setVisibility(View.GONE)
        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon)?.setVisibility(View.GONE)
    }

    /**
     * Leaving a channel stops the presenter's notice stream and resets its state, delivered
     * synchronously. It then marks the channel as left, so closing the keyboard restores nothing.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs : IChannelLinkClient_leaveCurrentChannel_EventArgs) : Unit {
        MLog.info(TAG, "#leaveCurrentChannel")
        if (presenter != null) {
            presenter.disposeActPickNotice()
        }
        if (presenter != null) {
            presenter.reset()
        }
        isLeaveCurrentChannel = true
    }

    /**
     * Gives the presenter the hosting activity, which may be null.
     */
    public override fun getComponentActivity() : Activity? {
        return activity
    }

    /**
     * Recomputes orientation (never null from here) and redraws the orientation-dependent parts:
     * logo, readying tip and landscape widths. It does not call whatViewShow, so the inner rooters
     * keep their last visibility here. Without a presenter only the flag changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MLog.info(TAG, "#onConfigurationChanged new orientation = %d", newConfig.orientation)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (presenter != null) {
            activitiesLogoShow(presenter.logoUrl, presenter.curType)
            readyingShow(presenter.anchorToastMsg, presenter.isReadyingShow)
            // Re-posts the full-screen widths, since the screen width changes with rotation.
            setLandscapePkbarWidth()
        }
    }

    /**
     * Returns both mic flags to open and shows the high buttons in both orientations.
     */
    public override fun release() {
        isLeftAnchorOpenMic = true
        isRightAnchorOpenMic = true
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)!!.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)!!.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.VISIBLE
    }

    /**
     * Chat panel dismissed; closeSoftKeyboardShow clears the flag and restores the views.
     */
    @BusEvent(sync = true)
    fun onChatEmotionComponentDismiss(busEventArgs : IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) {
        MLog.info(TAG, "#onChatEmotionComponentDismiss")
        isSoftKeyboardShow = false
        closeSoftKeyboardShow()
    }

    /**
     * Chat input shown; this handler is not marked sync, unlike the other bus handlers here.
     */
    @BusEvent
    fun onShowChatInputBroadcast(busEventArgs : IChatEmotionClient_onShowChatInputBroadcast_EventArgs) {
        MLog.info(TAG, "#onShowChatInputBroadcast")
        isSoftKeyboardShow = true
        openSoftKeyboardShow()
    }

    /**
     * On joining a channel, old notices are stopped and the presenter is reset. The left-channel
     * mark is cleared and fresh pick info is queried, which feeds the view methods again.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs : IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val info = busEventArgs.getInfo()
        MLog.info(TAG, "#onJoinChannelSuccess info = %s", info)
        if (presenter != null) {
            presenter.disposeActPickNotice()
        }
        if (presenter != null) {
            presenter.reset()
        }
        isLeaveCurrentChannel = false
        if (presenter != null) {
            presenter.queryPickInfo()
        }
    }

    /**
     * Reads the screen width now and posts the assignment to the handler. Four landscape views
     * then span the whole screen. With no handler the widths are not set.
     */
    private fun setLandscapePkbarWidth() {
        val screenWidth = ScreenUtil.getInstance().getWidthPixels()
        handler?.post(Runnable {
            showViewByWidth(screenWidth, requireView().findViewById(R.id.rly_pk_landscape_container))
            showViewByWidth(screenWidth, requireView().findViewById(R.id.rly_pk_landscape_increase))
            showViewByWidth(screenWidth, requireView().findViewById(R.id.rly_draft_landscape_container))
            showViewByWidth(screenWidth, requireView().findViewById(R.id.rly_portrait_landscape_increase))
        })
    }

    /**
     * The size listener is removed before super, while mListener still refers to the registered
     * instance. After this no size change can reach requireView.
     */
    public open override fun onDestroyView() {
        if(mListener != null) {
            AudienceVideoSizeChangeEventHandlerImpl.getInstance().removeListener(mListener)
        }
        super.onDestroyView()
    }

    /**
     * Returns this fragment typed as the component itself.
     */
    public override fun getFrgament() : NewPkActivitiesComponent? {
        return this
    }

    /**
     * Alternates the draft tip text between the anchor's rank and the votes ahead of the previous one.
     */
    private class DraftLeftTipsConsumer(private val component: NewPkActivitiesComponent) : Consumer<Long> {
        /**
         * The tick count is ignored. Each tick writes the text chosen by isRankingShow and flips
         * the flag, even when draftLeftTv is null.
         */
        override fun accept(t: Long) {
            component.draftLeftTv?.text = if (component.isRankingShow) component.anchorRank(component.mRank) else component.getCatchPicks(component.mCatchPicks)
            component.isRankingShow = !component.isRankingShow
        }
    }

    /**
     * Hides the "+pick" view once its scale animation has played.
     */
    private class IncreaseScaleEndConsumer(private val view: View) : Consumer<Long> {
        /**
         * Runs once, when the 500ms timer fires; the emitted value is unused.
         */
        override fun accept(t: Long) {
            view.visibility = View.GONE
        }
    }

    /**
     * Hides the left progress animation view once it has played.
     */
    private class LeftPickAnimEndConsumer(private val view: View) : Consumer<Long> {
        /**
         * Fired once by the 500ms timer; the left sweep has faded by then, so hiding it leaves no
         * invisible view in place.
         */
        override fun accept(t: Long) {
            view.visibility = View.GONE
        }
    }

    /**
     * Hides the right progress animation view once it has played.
     */
    private class RightPickAnimEndConsumer(private val view: View) : Consumer<Long> {
        /**
         * Fired once by the 500ms timer; hides the right sweep view.
         */
        override fun accept(t: Long) {
            view.visibility = View.GONE
        }
    }

    /**
     * Mode values are matched against presenter.curType and the type of pick data. Layout values
     * go to presenter.pick and come back in the pick and animation calls.
     */
    companion object {
        val TAG: String = "NewPkActivitiesComponent"

        /**
         * Mode with two anchors and a proportional split of the bar.
         */
        const val ONE_TO_ONE_PK: Int = 1

        /**
         * Mode with one anchor's picks on a fixed scale of 200.
         */
        const val DRAFT_PK: Int = 2

        /**
         * These layout values are declared var, so every use reads the current value rather than a
         * compile-time constant.
         */
        var PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE = 0

        var PICK_LAYOUT_ONE_TO_ONE_PORTRAIT = 1

        var PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT = 2

        var PICK_LAYOUT_DRAFT_PORTRAIT_LEFT = 3
    }
}
