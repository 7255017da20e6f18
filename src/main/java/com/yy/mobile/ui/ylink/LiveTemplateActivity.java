/*
 * Hosts the live-template screen and hands most of its work to `LiveTemplatePresenter`, which is
 * bound through `@DelegateBind` and reached as `mPresenter`. Each lifecycle callback also drives
 * the `LifecycleRegistry` by hand. Create, start and resume are marked after `super`, while pause,
 * stop and destroy are marked before it. Channel audio is switched back on at create and at every
 * resume. Touch, back and finish requests go first to `TouchEventBus`, to fragment back handlers
 * or to the presenter, and fall through to the platform only when those decline.
 */
package com.yy.mobile.ui.ylink;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.gyf.immersionbar.ImmersionBar;
import com.unionyy.mobile.spdt.annotation.SpdtSkin;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.immersion.AndroidBug5497Workaround;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.ui.BackHandlerHelper;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutConstants;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;

import java.util.List;

import mobile.yy.com.toucheventbus.TouchEventBus;

@DelegateBind(presenter = LiveTemplatePresenter.class)
@SpdtSkin
public class LiveTemplateActivity extends BasePluginEntLiveActivity<LiveTemplatePresenter, LiveTemplateActivity> {

    public static final String TAG = "LiveTemplateActivity";

    public static final String TEMPLATEMANAGER_TYPE = "TemplateManager_type"; //进入模板管理器的类型

    @Override
    protected boolean handleStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before `super.onCreate` and `setContentView`, so the shared margin value is in
        // place before any layout is built.
        setVideoMarginTopDp();
        super.onCreate(savedInstanceState);
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setContentView(R.layout.activity_basic_channel_template);
        resumeChannelVoice();
        ICoreManagerBase.addClient(this);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its data first. After `super` has saved, the support-fragment entry
        // is replaced with null, so the bundle carries no fragment state to restore. Any failure
        // is logged and swallowed, so saving never crashes the activity.
        try {
            mPresenter.saveInfoToBundle(outState);
            super.onSaveInstanceState(outState);
            outState.putParcelable("android:support:fragments", null);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    @Override
    protected void onDestroy() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        MLog.info(TAG, "zy onDestroy");
        ICoreManagerBase.removeClient(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeChannelVoice();
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    /**
     * Unmutes live audio on the video protocol and turns channel voice on. It runs in both
     * `onCreate` and `onResume`, so audio comes back after the screen returns to the foreground.
     */
    private void resumeChannelVoice() {
        MediaVideoProtocol.Factory.get().vodMuteLiveAudio(false);
        ICoreManagerBase.getMediaCore().switchVoice(true);
    }

    @Override
    public boolean needBackToMainWhenKickedOff() {
        return false;
    }

    /**
     * 视频区域的上边距：138dp 加上状态栏高度
     */
    private void setVideoMarginTopDp() {
        // Converts the status bar height from px to dp and adds 138 dp. For example, a 72 px bar
        // at density 3 gives 24 dp, so the margin is 162 dp.
        int videoMarginTopDp = 138 + DensityUtil.px2dip(this, ImmersionBar.getStatusBarHeight
                (this));
        VideoLayoutConstants.INSTANCE.setVideoMarginTopDp(videoMarginTopDp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each non-null fragment the manager currently lists gets the result directly, then the
        // presenter gets it. `super.onActivityResult` is not called.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter runs before `setIntent`, so during this call `getIntent()` still returns
        // the previous intent.
        mPresenter.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // `TouchEventBus` sees the event first, and normal view dispatch runs only when it reports
        // the event as unconsumed.
        boolean ret = TouchEventBus.dispatchTouchEvent(ev, this);
        if (!ret)
            ret = super.dispatchTouchEvent(ev);
        return ret;
    }

    /**
     * fragment 消费关闭事件
     */
    @Override
    public void onBackPressed() {
        MLog.info(TAG, "onBackPressed");
        // 添加 fragment回调处理
        if (!BackHandlerHelper.handleBackPress(this)) {
            boolean handled = onHandleBackPressed();
            MLog.info(TAG, "onBackPressed  handleBackPress " + handled);
            if (!handled) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        // The presenter can veto closing the activity. When `interceptFinish` returns true, the
        // activity stays open.
        if (!mPresenter.interceptFinish()) {
            super.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mPresenter.onWindowFocusChanged(hasFocus);
    }

    public ComponentRoot getRoot() {
        return mPresenter.getRoot();
    }


}
