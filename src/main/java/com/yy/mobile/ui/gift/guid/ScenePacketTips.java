/*
 * Drives a tip bubble that starts hidden, shows HTML-formatted text near the gift icon, and hides
 * itself after a configurable delay. Text and duration can be set before the view exists;
 * onViewCreated applies any stored text and the current orientation. Root-view clicks are
 * forwarded through a subscription to an optional listener. show and hide share one delayed
 * runnable on the controller's handler, and onDestroy cancels it and clears the click
 * subscription.
 */
package com.yy.mobile.ui.gift.guid;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class ScenePacketTips extends AbstractViewController {
    private static final String TAG = "ScenePacketTips";

    /**
     * Auto-hide delay in milliseconds, also used when setDuration receives a non-positive value.
     */
    private static final long DEFAULT_DELAY_HIDDEN_TIME = 5000; // 5 secs

    protected TextView mTipTxt;

    private String mTipStr;

    private long mDuration = DEFAULT_DELAY_HIDDEN_TIME;

    /**
     * Posted by show and removed by hide and onDestroy, so at most one pending auto-hide exists at
     * a time.
     */
    private Runnable mDelayHidden = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private View.OnClickListener mOnClickListener;

    /**
     * Holds the click subscription so onDestroy can clear it and stop listener calls after
     * teardown.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.scene_paket_tips, null, false);
        return mRootView;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTipTxt = (TextView) view.findViewById(R.id.tip_txt);
        // Applies text stored by setTipsMsg before the view was created.
        if (!TextUtils.isEmpty(mTipStr)) {
            mTipTxt.setText(Html.fromHtml(mTipStr));
        }
        mCompositeDisposable.add(ViewUtils.clicks(mRootView, 500).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (null != mOnClickListener) {
                            mOnClickListener.onClick(mRootView);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "click exception")));
        // Positions the bubble for the starting orientation; in landscape this dismisses it at
        // once.
        onOrientationChanged(isLandScape());
    }

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        //初始状态为隐藏
        isInitHidden = true;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setTipsMsg(String str) {
        mTipStr = str;
        // Before the view exists, only the string is stored; an empty string never clears text
        // already shown.
        if (null != mRootView && null != mTipTxt && !TextUtils.isEmpty(str)) {
            mTipTxt.setText(Html.fromHtml(mTipStr));
        }
    }

    public void setDuration(long duration) {
        // For example, 0 or -1 gives 5000 ms, while 3000 stays 3000 ms.
        if (duration <= 0) {
            mDuration = DEFAULT_DELAY_HIDDEN_TIME;
        } else {
            mDuration = duration;
        }
    }

    @Override
    protected void onOrientationChanged(boolean isLandScape) {
        // Margins are set only under a RelativeLayout parent; with no gift icon rect, the
        // alignment rules are still added but the margins keep their old values.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Rect rect = ICoreManagerBase.getCore(IGiftUICore.class).getGiftIconPosition();
            int sw = ResolutionUtils.getScreenWidth(getActivity());
            if (rect != null) {
                if (isLandScape) {
                    lp.rightMargin = DensityUtil.dip2px(getActivity(), 8);
                    lp.bottomMargin = DensityUtil.dip2px(getActivity(), 93);
                } else {
                    // Places the bubble's right edge 10dp left of the icon's left edge, e.g. sw
                    // 1080, rect.left 900 and 10dp as 30px gives rightMargin 210px.
                    lp.rightMargin = DensityUtil.dip2px(getActivity(), 10) + (sw - rect.left);
                    lp.bottomMargin = DensityUtil.dip2px(getActivity(), 47);
                }
            }
            mRootView.requestLayout();
        }
        if (isLandScape) {
            dismiss();
        }
    }


    @Override
    public void show() {
        super.show();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("lmw", "show" + mDuration);
        }
        // Removing before posting restarts the countdown, so a repeated show extends visibility
        // instead of queueing an early hide.
        getHandler().removeCallbacks(mDelayHidden);
        getHandler().postDelayed(mDelayHidden, mDuration);
    }

    @Override
    public void hide() {
        super.hide();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("lmw", "hide");
        }
        // Cancels any pending auto-hide so a later show starts a fresh countdown.
        getHandler().removeCallbacks(mDelayHidden);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("lmw", "onDestroy");
        }
        getHandler().removeCallbacks(mDelayHidden);
        mCompositeDisposable.clear();
    }

}
