/*
 * Drives the treasure-chest entry in a channel. A pre-init response stores the entry image, SVGA
 * and click action; for a logged-in user it then sends an init request, whose response decides
 * whether the entry shows and how long its countdown runs. TreasureChestModule delivers responses
 * through onPreInitResponse, onInitResponse and onTicketStatusResponse, and each response pushes
 * visibility, timer text and chest animation to the attached view. A main-thread Handler ticks the
 * countdown once per second. A terminate broadcast restarts the whole chain with a fresh pre-init
 * request. onCreate must run before any request method, since it creates the module.
 */
package com.yy.mobile.ui.treasurechest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;

import java.util.Locale;

import io.reactivex.functions.Consumer;

/**
 * 开宝箱入口的逻辑：预初始化决定入口图片/SVGA，初始化决定摇奖次数和倒计时
 */
public class TreasureChestPresenter extends MvpPresenter<ITreasureChestComponent> {
    private static final String TAG = "TreasureChestPresenter";

    // 预初始化中 actionType 为此值时，点击入口弹出H5对话框，否则跳转 action
    private static final int ACTION_TYPE_H5_DIALOG = 1;

    private TreasureChestModule mModule;
    /**
     * Bound to the main looper, so each countdown tick runs on the UI thread, where the view calls
     * are made.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mImageUrl;
    private String mSvgaUrl;
    private int mActionType;
    private String mAction;
    private boolean mOnlyPic;

    /**
     * True only when the last init response said the activity is valid and at least one draw is
     * left.
     */
    private boolean mHasRollTime;
    /**
     * The last visibility passed to setVisible; onChatInputSwitch reads it to restore the entry
     * after the input box closes.
     */
    private boolean mVisible;
    /**
     * Seconds left before a draw is allowed. A value of 0 means no countdown is running, and
     * onTreasureChestClick treats any positive value as unfinished.
     */
    private int mCountDown;
    private boolean mHasSubscribe;
    private boolean mHasSendGift;

    /**
     * Decrements first, then checks. With 2 seconds left, one tick shows 00:01 and reschedules
     * itself; the next tick reaches 0 and calls onCountDownFinish without rescheduling.
     */
    private final Runnable mCountDownTick = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                getView().updateTimerView(formatTime(mCountDown));
                mHandler.postDelayed(this, 1000);
            } else {
                onCountDownFinish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModule = new TreasureChestModule(this);
        mModule.registerTerminateBroadcastReceiver(new Consumer<TreasureTerminateProtocol>() {
            @Override
            public void accept(TreasureTerminateProtocol protocol) {
                // 本轮宝箱结束：放开返回键，刷新次数和倒计时
                if (isViewAttached()) {
                    getView().setIntercept(false);
                    sendPreInitRequest();
                }
            }
        });
        // Pre-init is requested here only when the user is already in a channel; otherwise
        // onCreate sends no request.
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            sendPreInitRequest();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick first keeps it from calling into the view after destruction.
        mHandler.removeCallbacks(mCountDownTick);
        mModule.unRegisterTerminateBroadcastReceiver();
        mModule.onDestroy();
        super.onDestroy();
    }

    void sendPreInitRequest() {
        mModule.sendPreInitRequest();
    }

    void sendTicketStatusRequest() {
        mModule.sendTicketStatusRequest();
    }

    /**
     * onlyPic arrives as an int and is stored as true only when it equals 1. Login decides the
     * next step: a logged-in user goes on to the init request, whose response sets visibility; a
     * logged-out user sees the entry right away with no countdown.
     */
    void onPreInitResponse(String imageUrl, String svgaUrl, int actionType, String action, int onlyPic, String title) {
        MLog.info(TAG, "onPreInitResponse: actionType = %d, onlyPic = %d, title = %s", actionType, onlyPic, title);
        mImageUrl = imageUrl;
        mSvgaUrl = svgaUrl;
        mActionType = actionType;
        mAction = action;
        mOnlyPic = onlyPic == 1;
        if (LoginUtil.isLogined()) {
            mModule.sendInitRequest();
        } else if (isViewAttached()) {
            // 未登录时显示入口，点击查看规则
            stopCountDown();
            setVisible(true);
        }
    }

    /**
     * A failed pre-init hides the entry and clears any running countdown.
     */
    void doOnPreInitError() {
        if (isViewAttached()) {
            stopCountDown();
            setVisible(false);
        }
    }

    /**
     * mHasRollTime is stored even when the view is detached, so hasRollTime stays current.
     * stopCountDown runs first so an older tick never runs alongside the new one. Example:
     * actValid true, leftNum 2, countDown 75 shows the entry with timer 01:15 and schedules the
     * first tick one second later. With countDown 0, the timer is skipped and the chest animation
     * starts at once.
     */
    void onInitResponse(boolean actValid, int leftNum, int countDown) {
        MLog.info(TAG, "onInitResponse: actValid = %b, leftNum = %d, countDown = %d", actValid, leftNum, countDown);
        mHasRollTime = actValid && leftNum > 0;
        if (!isViewAttached()) {
            return;
        }
        stopCountDown();
        setVisible(mHasRollTime);
        if (!mHasRollTime) {
            return;
        }
        mCountDown = countDown;
        if (mCountDown > 0) {
            getView().setTimerVisibility(true);
            getView().updateTimerView(formatTime(mCountDown));
            mHandler.postDelayed(mCountDownTick, 1000);
        } else {
            onCountDownFinish();
        }
    }

    void onTicketStatusResponse() {
        if (isViewAttached()) {
            getView().showObtainTicketDialog();
        }
    }

    /**
     * Shortens a running countdown by the given seconds and does nothing if none is running.
     * Example: 30 left minus 45 gives -15, so the pending tick is removed and the finish step sets
     * the count back to 0.
     */
    void reduceCountDown(int seconds) {
        if (mCountDown <= 0) {
            return;
        }
        mCountDown -= seconds;
        if (mCountDown > 0) {
            getView().updateTimerView(formatTime(mCountDown));
        } else {
            mHandler.removeCallbacks(mCountDownTick);
            onCountDownFinish();
        }
    }

    /**
     * The entry comes back only if it was visible before the input box opened.
     */
    void onChatInputSwitch(boolean isOpen) {
        // 输入框打开时隐藏入口，关闭后恢复
        getView().setComponentVisibility(mVisible && !isOpen);
    }

    /**
     * Any action type other than the H5 dialog navigates straight to the action. For the H5 dialog
     * the choice depends on login and countdown: a logged-out user gets the introduction, a
     * running countdown gets the unfinished dialog with the subscribe flag, and otherwise the roll
     * result dialog opens.
     */
    void onTreasureChestClick() {
        TreasureChestStatistic.clickTreasure(HiidoSDK.instance().getDeviceId(getView().getMContext()),
            String.valueOf(LoginUtil.getUid()));
        if (!isJumpH5Dialog()) {
            getView().navigation(mAction);
        } else if (!LoginUtil.isLogined()) {
            getView().showIntroduceDialog(mAction);
        } else if (mCountDown > 0) {
            getView().showUnfinishedDialog(mAction, mHasSubscribe);
        } else {
            getView().showRollResultDialog(mAction);
        }
    }

    boolean isJumpH5Dialog() {
        return mActionType == ACTION_TYPE_H5_DIALOG;
    }

    boolean hasRollTime() {
        return mHasRollTime;
    }

    boolean isOnlyPic() {
        return mOnlyPic;
    }

    String getSvgaUrl() {
        return mSvgaUrl;
    }

    String getImageUrl() {
        return mImageUrl;
    }

    boolean hasSubscribe() {
        return mHasSubscribe;
    }

    void setHasSubscribe(boolean hasSubscribe) {
        mHasSubscribe = hasSubscribe;
    }

    boolean hasSendGift() {
        return mHasSendGift;
    }

    void setHasSendGift(boolean hasSendGift) {
        mHasSendGift = hasSendGift;
    }

    private void setVisible(boolean visible) {
        mVisible = visible;
        getView().setComponentVisibility(visible);
    }

    /**
     * Sets the count to 0 as well as removing the tick, so reduceCountDown and the click handler
     * see no countdown afterwards. It also stops the chest animation.
     */
    private void stopCountDown() {
        mHandler.removeCallbacks(mCountDownTick);
        mCountDown = 0;
        getView().setTimerVisibility(false);
        getView().stopTreasureAnimation();
    }

    // 倒计时结束即可摇奖：隐藏倒计时，宝箱开始抖动
    private void onCountDownFinish() {
        mCountDown = 0;
        getView().setTimerVisibility(false);
        getView().startTreasureAnimation();
    }

    /**
     * Formats zero-padded minutes and seconds: 75 gives 01:15, and 3600 gives 60:00 because
     * minutes are not wrapped into hours.
     */
    private static String formatTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
