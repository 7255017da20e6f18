/*
 * Puts two overlay buttons on the live-room screen: one reports a statistic and asks the
 * basic-function core to show screen elements, the other asks the mic-audience core to prepare to
 * leave the channel. Both buttons are visible only while the screen is cleared. Their state is
 * first set by a check 1500 ms after view creation, then by each clear-screen event, and
 * transformSwipeAlpha fades them in while a swipe is in progress. When the user is in a channel
 * whose top sid is positive, the leave button's top margin depends on whether official program
 * info exists, and it is recomputed on every channel-info update. The event handlers are bound in
 * onViewCreated and unbound in onDestroyView.
 */
package com.yy.mobile.ui.basefunction;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;

public class BasicFuncitonComponent extends Component implements IBasicFunctionBehavior {

    private static final String TAG = "BasicFuncitonComponent";
    private View rootView;
    private ImageView imgShowScreenElements;
    private ImageView imgLeaveChannel;
    /**
     * Serves only as a gate for transformSwipeAlpha, which does nothing while it is 0. It stays 0
     * until a context is available in onCreateView or onConfigurationChanged.
     */
    private int screenWidth = 0;
    private boolean isRequestContentCommend = false;


    public static BasicFuncitonComponent newInstance() {
        return new BasicFuncitonComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_basic_function, container, false);
        imgShowScreenElements = (ImageView) rootView.findViewById(R.id.img_show_screen_elements);
        imgShowScreenElements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is sent with the logged-in uid before the core shows the hidden
                // elements.
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001",
                        "0058");
                ICoreManagerBase.getCore(IBasicFunctionCore.class).showScreenElementsView();
            }
        });

        // 清屏会发送onSwipeLandScape事件，但是进入直播间时先直接显示一下
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs once, 1500 ms after view creation. A cleared screen shows both
                // buttons and any other state hides them, so the buttons start out matching the
                // touch core's state.
                if (ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate()) {
                    showImgShowScreenElements();
                    showImgLeaveChannel();
                } else {
                    hideImgShowScreenElements();
                    hideImgLeaveChannel();
                }
            }
        }, 1500);

        imgLeaveChannel = (ImageView) rootView.findViewById(R.id.img_leave_channel);
        // Only a view found in the layout gets a listener. Every later use of this field checks it
        // for null first.
        if (imgLeaveChannel != null) {
            imgLeaveChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.info(TAG, "click imgLeaveChannel");
                    ICoreManagerBase.getCore(IMicAudienceCore.class).preLeaveChannel();
                }
            });
        }
        // With no context here, screenWidth keeps 0, and swipe fading stays disabled until
        // onConfigurationChanged sets a width.
        if (getContext() != null)
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        // The margin is computed here once and again on each channel-info update event.
        showProgramInfoComponent();

        return rootView;
    }

    /**
     * 显示节目信息的绑定
     */
    private void showProgramInfoComponent() {
        if (!checkActivityValid())
            return;

        // The margin is adjusted only in the In_Channel state. Otherwise the layout's own margin
        // stays.
        if (ICoreManagerBase.getChannelLinkCore() == null
                || ICoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.In_Channel)
            return;


        try {
            // A missing channel info or a top sid of 0 or less leaves the margin unchanged.
            if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null
                    && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
                OfficialInfo officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).
                        getOfficialProgramInfo(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                if (officialInfo != null) {
                    // Official program info exists, so the leave button gets a 21 dp top margin.
                    // Without it the margin is 9 dp. Both values are converted to pixels for the
                    // current context.
                    if (imgLeaveChannel != null) {
                        // The cast assumes the button sits in a RelativeLayout. Any throwable in
                        // this block is logged and the margin stays as it was.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();

                        layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(21, getContext());

                        imgLeaveChannel.setLayoutParams(layoutParams);
                    }
                } else {
                    if (imgLeaveChannel != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                        layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(9, getContext());
                        imgLeaveChannel.setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "[ShowProgramInfoComponent] error! throwable=" + throwable);
        }

    }

    /**
     * Channel-info changes can add or remove official program info, so the margin is recomputed.
     */
    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs eventArgs) {
        showProgramInfoComponent();
    }


    /**
     * getCleanSceen true shows both buttons and false hides them. This mirrors the delayed startup
     * check.
     */
    @BusEvent(sync = true)
    public void onSwipeLandScape(ITouchClearScreen_EventArgs event) {
        if (!event.getCleanSceen()) {
            hideImgShowScreenElements();
            hideImgLeaveChannel();
        } else {
            showImgShowScreenElements();
            showImgLeaveChannel();
        }

    }


    /**
     * Alpha is reset to 255 before the view is made visible, so a partial alpha left by a swipe
     * never carries over.
     */
    private void showImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 255);
            imgShowScreenElements.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Alpha 0 and GONE are set together, so the image alpha and the visibility stay consistent.
     */
    private void hideImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 0);
            imgShowScreenElements.setVisibility(View.GONE);

        }
    }


    private void showImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 255);
            imgLeaveChannel.setVisibility(View.VISIBLE);
        }
    }

    private void hideImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 0);
            imgLeaveChannel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any throwable from the superclass or the width lookup is logged and swallowed.
        // screenWidth then keeps its earlier value.
        try {
            super.onConfigurationChanged(newConfig);
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        } catch (Throwable throwable) {
            MLog.error(TAG, "onConfigurationChanged error");
        }
    }


    /**
     * The swipe fraction maps to an image alpha from 0 to 255. For example, 0.5 gives (int) 127.5
     * = 127. A value of 1.2 gives 306 and a negative value gives less than 0; both are ignored.
     * Both buttons are made visible before the alpha is applied. Before JELLY_BEAN the int
     * setAlpha is used, and from JELLY_BEAN on setImageAlpha.
     */
    @Override
    public void transformSwipeAlpha(float paramScrollXPer) {
        if (screenWidth > 0) {
            int alpha = (int) (paramScrollXPer * 255);
            if (imgShowScreenElements == null || imgLeaveChannel == null)
                return;
            if (alpha < 0 || alpha > 255)
                return;
            if (imgShowScreenElements.getVisibility() != View.VISIBLE) {
                imgShowScreenElements.setVisibility(View.VISIBLE);
            }
            if (imgLeaveChannel.getVisibility() != View.VISIBLE) {
                imgLeaveChannel.setVisibility(View.VISIBLE);
            }
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imgShowScreenElements.setAlpha(alpha);
                    imgLeaveChannel.setAlpha(alpha);
                } else {
                    imgShowScreenElements.setImageAlpha(alpha);
                    imgLeaveChannel.setImageAlpha(alpha);
                }
            } catch (Throwable throwable) {
                Log.e(TAG, "Empty Catch on transformSwipeAlpha", throwable);
            }
        }
    }

    /**
     * Uses the same API-level split as transformSwipeAlpha. A null view or an alpha outside 0 to
     * 255 is ignored without logging, and failures are logged per call.
     */
    public void updateViewAlpha(ImageView view, int alpha) {
        if (view == null)
            return;
        if (alpha < 0 || alpha > 255)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                view.setAlpha(alpha);
            } catch (Throwable throwable) {
                MLog.error(TAG, throwable);
            }
        } else {
            try {
                view.setImageAlpha(alpha);
            } catch (Throwable throwable) {
                MLog.error(TAG, throwable);
            }
        }
    }

    /**
     * The binder is created lazily once and reused if the view is recreated.
     */
    private EventBinder mBasicFuncitonComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mBasicFuncitonComponentSniperEventBinder == null) {
            mBasicFuncitonComponentSniperEventBinder = new BasicFuncitonComponent$$EventBinder();
        }
        // Binding happens before super.onViewCreated and unbinding after super.onDestroyView, so
        // the event handlers run only while the view exists.
        mBasicFuncitonComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBasicFuncitonComponentSniperEventBinder != null) {
            mBasicFuncitonComponentSniperEventBinder.unBindEvent();
        }
    }
}
