/*
 * Shows live-room network tips: an anchor-loss icon with text, a viewer-loss popup placed at a
 * slide menu, and an anchor-paused notice. Bus events drive it. Viewer-loss notifications choose
 * the anchor or the viewer path, and metadata changes toggle the paused notice after the latest
 * reported play delay. Channel join, leave and stop-live events reset or hide the tips. Both loss
 * paths draw on one counter, so notifications raise at most three loss tips per view until
 * onDestroyView resets it. Events are bound in onViewCreated and unbound in onDestroyView, and the
 * handlers rely on initViewAndData having looked up the views.
 */
package com.yy.mobile.ui.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.base.ui.WrapperComponent;
import com.yy.mobile.base.utils.ViewUtil;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onAnchorStopLiveBroad_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoMsgWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.event.MetaDataChangeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoPlayDelayInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewLossNotifyInfoEventArgs;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.ui.widget.TipsPopupWindow;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.optional.Optional;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yymobile.core.statistic.IHiidoStatisticCore;

/**
 * 客户个性化的功能模块
 *
 */
public class CustomFunctionComponent extends WrapperComponent  {

    private static final String TAG = "CustomFunctionComponent";
    /** 参数中的网络异常提示开关字段 */
    public static final String SHOW_NETWORK_TIP = "mShowNetWorkLossTips";

    /**
     * Latest anchor-paused flag read from the metadata manager; while it is true, anchor-loss
     * notifications show nothing.
     */
    private boolean isAnchorPreviewStop = false;

    private TextView mLeakNetworkText;

    // 单次直播主播丢失和观众端丢失的提示次数限制
    private int lossCount = 0;
    private View mLeakNetworkIcon;
    /**
     * Current viewer-loss popup, or null; it is replaced on each show and cleared on hide.
     */
    private TipsPopupWindow tipsPopupWindow;

    /**
     * Set by onOrientationChanged and reset in onDestroyView; it decides whether the landscape
     * slide menu is tried as the popup anchor.
     */
    private boolean mIsLandscape = false;

    private TextView tvAnchorStopPreview;
    private View ivAnchorStopPreviewIcon;
    /**
     * Stays false when no arguments were passed, which makes isLossCanShow refuse every loss tip.
     */
    private boolean mShowNetWorkLossTips;

    public int getLayout() {
        return R.layout.cp_custom_func;
    }

    public void initVariable(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to true when arguments exist but lack the key.
            mShowNetWorkLossTips = getArguments().getBoolean(SHOW_NETWORK_TIP, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void initViewAndData() {
        mLeakNetworkIcon = f(R.id.basic_live_leak_network_icon);
        mLeakNetworkIcon.setOnClickListener(mLeakNetworkIconClickListener);
        mLeakNetworkText = f(R.id.live_leak_network_text_tips);

        tvAnchorStopPreview = f(R.id.tv_live_anchor_network_tips);
        ivAnchorStopPreviewIcon = f(R.id.iv_live_anchor_network_icon);
    }

    public void initListener() {

    }

    /**
     * 隐藏直播间的网络异常提示
     */
    private Runnable mDismissTipsRunable = new Runnable() {

        @Override
        public void run() {
            // Hides the icon as well as the text, so the auto-dismiss after an anchor loss removes
            // the whole tip.
            if (mLeakNetworkIcon != null) {
                mLeakNetworkIcon.setVisibility(View.GONE);
            }
            if (mLeakNetworkText != null) {
                mLeakNetworkText.setVisibility(View.GONE);
            }
        }
    };


    private View.OnClickListener mLeakNetworkIconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!checkActivityValid()) {
                return;
            }
            // A tap only re-shows the text while it is hidden, and the text stays for one second.
            // Removing the pending dismissal before posting leaves a single timer, so repeated
            // taps restart the countdown.
            if (mLeakNetworkText != null && mLeakNetworkText.getVisibility() != View.VISIBLE) {
                SpannableString sbStr = new SpannableString(getString(R.string.sty_video_publisher_loss));
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                sbStr.setSpan(span, 0, sbStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLeakNetworkText.setText(sbStr);
                mLeakNetworkText.setVisibility(View.VISIBLE);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.removeCallbacks(mDismissTipsRunable);
                    handler.postDelayed(mDismissTipsRunable, 1 * 1000);
                }
            }
        }
    };

    /**
     * 初始化网络丢失提示
     */
    private void initLeakNetWorkTips() {
        if (mLeakNetworkIcon != null) {
            mLeakNetworkIcon.setVisibility(View.GONE);
        }
        if (mLeakNetworkText != null) {
            mLeakNetworkText.setVisibility(View.GONE);
        }
        // Dropping the pending dismissal leaves no earlier timer queued after the reset.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(mDismissTipsRunable);
        }
    }

    private void onAnchorLoss() {
        // The short-circuit means isLossCanShow, which consumes one of the shared slots, runs only
        // when the icon exists.
        if (mLeakNetworkIcon != null && isLossCanShow()) {
            mLeakNetworkIcon.setVisibility(View.VISIBLE);
            if (mLeakNetworkText != null) {
                mLeakNetworkText.setVisibility(View.VISIBLE);
                SpannableString sbStr = new SpannableString(getString(R.string.sty_video_publisher_loss));
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                sbStr.setSpan(span, 0, sbStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLeakNetworkText.setText(sbStr);
                // Uses the same statistic ids as the viewer-loss popup.
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51803", "0002");
            }
            if (getHandler() != null) {
                getHandler().removeCallbacks(mDismissTipsRunable);
                // Auto-dismisses icon and text after 3 s, cancelling any earlier dismissal first.
                getHandler().postDelayed(mDismissTipsRunable, 3 * 1000);
            }
        } else {
            // Also reached when isLossCanShow refuses, not only when the icon is missing.
            MLog.info(TAG, "on Anchor Loss : layout is null");
        }
    }

    @BusEvent
    public void onAnchorStopPreview(MetaDataChangeEventArgs args) {
        if (args != null) {
            isAnchorPreviewStop = AudienceMetadataManager.getInstance().isAnchorPreviewStop();
            // A stop waits playDelay milliseconds before showing the notice (for example 1500
            // gives 1.5 s), while a resume hides it at once. The runnable reads the field when it
            // runs, so an event arriving within the delay decides the final state.
            int delay = isAnchorPreviewStop ? playDelay : 0;
            MLog.info(TAG, "[onAnchorStopPreview] isPreviewStop=" + isAnchorPreviewStop + ",delay=" + delay);
            // Posting on tvAnchorStopPreview requires initViewAndData to have run before this
            // event.
            tvAnchorStopPreview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnchorStopPreviewUI(isAnchorPreviewStop);
                }
            }, delay);
        } else {
            MLog.error(TAG, "unexcepted result");
        }
    }

    private void setAnchorStopPreviewUI(boolean isAnchorPreviewStop) {
        // 主播暂停预览时显示提示,否则隐藏
        ViewUtil.v(tvAnchorStopPreview, isAnchorPreviewStop ? View.VISIBLE : View.GONE);
        ViewUtil.v(ivAnchorStopPreviewIcon, isAnchorPreviewStop ? View.VISIBLE : View.GONE);

    }

    /**
     * Last delay from the live bus, used directly as the postDelayed delay in milliseconds; 0
     * until the first report.
     */
    private int playDelay = 0;

    @BusEvent(busType = 1, busName = "Live")
    public void onVideoPlayDelayInfo(VideoPlayDelayInfoEventArgs args) {
        MLog.info(TAG, "[onVideoPlayDelayInfo] playDelay=" + args.playDelay);
        playDelay = args.playDelay;
    }

    @BusEvent
    public void recAnchorStopLiveBroadEvent(IMobileLiveClient_onAnchorStopLiveBroad_EventArgs args) {
        MLog.info(TAG, "receive recAnchorStopLiveBroadEvent args=" + args);
        // Stopping the live broadcast always clears the paused notice.
        setAnchorStopPreviewUI(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the loss tips and the popup, then cancels both timers so nothing runs against the
        // destroyed view.
        initLeakNetWorkTips();
        hideTipsPopWindow();
        getHandler().removeCallbacks(mDismissTipsRunable);
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);
        // Gives the next view three fresh loss tips and a portrait start.
        lossCount = 0;

        mIsLandscape = false;

        // Pairs with bindEvent in onViewCreated; the binder instance is kept for reuse.
        if (mCustomFunctionComponentSniperEventBinder != null) {
            mCustomFunctionComponentSniperEventBinder.unBindEvent();
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess");
        // A new channel starts with no loss tip showing, and initAnchorPause hides the paused
        // notice when the channel has no video.
        initLeakNetWorkTips();
        initAnchorPause();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.info(TAG, "leaveCurrentChannel");
        initLeakNetWorkTips();
        setAnchorStopPreviewUI(false);
    }

    @BusEvent(sync = true)
    public void onVideoViewerLossNotifyInfo(VideoViewLossNotifyInfoEventArgs busEventArgs) {

        // Notifications are ignored unless the component is resumed and visible in a valid
        // activity.
        if (!checkActivityValid() || !isResumed() || !isVisible()) {
            return;
        }

        // Any value other than 1 or 2, including the -1 fallback, matches no case in the switch
        // below, so nothing is shown.
        int viewerLossValue = Optional.of(busEventArgs.statMap.get(MediaVideoMsgWrapper.ViewerLossNotifyKeyWrapper.LNK_VIEWER_LOSS_NOTIFY)).orElse(-1);

        // No tip appears while the screen is in clear-screen mode or the touch core is
        // unavailable.
        if (ICoreManagerBase.getCore(ITouchCore.class) == null || ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate()) {
            return;
        }
        switch (viewerLossValue) {
            case 1: // 主播网络丢失
                if (!isAnchorPreviewStop) { // 如果不是stop状态再显示提示
                    onAnchorLoss();
                }
                break;
            case 2: // 观众网络丢失
                onViewerLoss();
                break;
        }
    }

    private void onViewerLoss() {
        IPluginPropertyCore pluginPropertyCore = ICoreManagerBase.getCore(IPluginPropertyCore.class);
        // The customer config, which defaults to true, and the argument switch checked in
        // isLossCanShow must both allow the tip.
        boolean showNetWorkLossTips = (Boolean) pluginPropertyCore.getCustomerConfig(PluginPropertyKey.NetWorkLossTips.getKey(), true);
        if (showNetWorkLossTips) {
            if (!isLossCanShow()) {
                return;
            }
            SpannableString sbStr = new SpannableString(getString(R.string.str_video_viewer_loss));
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            sbStr.setSpan(span, 0, sbStr.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            try {
                View slideMenuViewLandscape = getActivity().findViewById(R.id.live_audience_slide_menu_landscape);
                View slideMenuViewPortrait = getActivity().findViewById(R.id.live_audience_slide_menu_portrait);
                // Landscape uses the landscape slide menu only when it exists; otherwise the
                // portrait menu is used, and when neither is found no popup is shown.
                if (mIsLandscape && slideMenuViewLandscape != null) {
                    showTipsPopWindow(sbStr.toString(), slideMenuViewLandscape);
                    ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51803", "0002");
                } else if (slideMenuViewPortrait != null) {
                    showTipsPopWindow(sbStr.toString(), slideMenuViewPortrait);
                    ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51803", "0002");
                }
            } catch (Throwable t) {
                // Any failure while finding views or showing the popup is logged and the tip is
                // skipped.
                MLog.error(TAG, t);
            }
        }
    }

    /**
     * Checks and consumes one slot per call. Example: with lossCount at 0, 1 and 2 it returns true
     * and ends at 3, and a fourth call returns false. When the switch is off it returns false
     * without counting.
     */
    private boolean isLossCanShow() {
        if (!mShowNetWorkLossTips) {
            return false;
        }
        if (lossCount >= 3) {
            return false;
        } else {
            lossCount++;
        }
        return true;
    }

    private void initAnchorPause() {
        // Only ever hides the paused notice; showing it is left to metadata events.
        boolean channelHasVideo = ICoreManagerBase.getMediaCore().channelHasVideo();
        if (!channelHasVideo) {
            setAnchorStopPreviewUI(false);
        }
    }

    public void onOrientationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    private void showTipsPopWindow(String tips, View goalView) {
        if (!checkActivityValid() || !isResumed()) {
            return;
        }
        // A popup that is still open is dismissed so only one is on screen.
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
            tipsPopupWindow = null;
        }

        // Without this, the old hide timer would close the new popup early, because the runnable
        // hides whatever tipsPopupWindow refers to when it fires.
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);

        tipsPopupWindow = new TipsPopupWindow(getActivity(), tips, 2);
        tipsPopupWindow.setText(tips);
        // Shifts the popup 5 dp left and lifts it by the anchor's measured height plus the tip's
        // text height.
        tipsPopupWindow.showAsDropDown(goalView, -(int) (ResolutionUtils.convertDpToPixel(
                5.0f, getActivity())),
                -(goalView.getMeasuredHeight() + tipsPopupWindow.getTextHeight()));
        // The popup hides itself after 3 s.
        getHandler().postDelayed(hideTipsPopWindowRunnable,
                3000L);
    }

    private void hideTipsPopWindow() {
        // With an invalid activity the method returns early and the popup reference is kept.
        if (!checkActivityValid()) {
            return;
        }
        if (tipsPopupWindow != null) {
            if (tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
            }
            tipsPopupWindow = null;
        }
    }


    private Runnable hideTipsPopWindowRunnable = new Runnable() {
        @Override
        public void run() {
            hideTipsPopWindow();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused, and it is bound before super.onViewCreated.
        if (mCustomFunctionComponentSniperEventBinder == null) {
            mCustomFunctionComponentSniperEventBinder = new CustomFunctionComponent$$EventBinder();
        }
        mCustomFunctionComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private EventBinder mCustomFunctionComponentSniperEventBinder;
}
