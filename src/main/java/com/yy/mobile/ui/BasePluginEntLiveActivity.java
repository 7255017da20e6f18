/*
 * A base activity that builds its presenter from the Presenters factory, attaches itself as the
 * view, and passes each lifecycle step to the presenter. The presenter is called after super while
 * the activity comes up and before super while it goes down. On create it also starts a
 * leave-channel helper and a sensor, and it tracks whether the activity is resumed. The
 * LifecycleRegistry it returns is never moved between states by this class.
 */
package com.yy.mobile.ui;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.mvp.Presenters;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.sensor.NormalSensor;
import com.yy.mobile.ui.leavechannel.LeaveChannelHelper;
import com.yy.mobile.ui.utils.SingleToastUtil;

/**
 * 插件内直播页面的基类：创建 @DelegateBind 指定的 presenter 并把页面的生命周期交给它，
 * 提供页面的 Lifecycle（由子类推进）
 */
public class BasePluginEntLiveActivity<P extends MvpPresenter<V>, V extends MvpView> extends RxFragmentActivity
        implements MvpView, LifecycleOwner {

    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private final LeaveChannelHelper mLeaveChannelHelper = new LeaveChannelHelper();
    protected P mPresenter;
    private boolean mIsResume;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added only for subclasses that return true from
        // handleStatusBar.
        if (handleStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Every later lifecycle callback uses the presenter without a null check, so it has to be
        // created here in onCreate.
        mPresenter = Presenters.create(this);
        // The unchecked cast requires the subclass to implement V.
        mPresenter.attachView((V) this);
        mPresenter.onCreate(savedInstanceState);
        new NormalSensor(this);
        mLeaveChannelHelper.onInit();
    }

    /**
     * 私聊组件的容器 id 是 1（EntertainmentBaseConfigWrapper），布局里的 id 由 aapt 生成，这里改成 1
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View privateChatContainer = findViewById(R.id.basic_live_private_chat_component);
        if (privateChatContainer != null) {
            // findViewById returns null when the layout has no such container, so pages without it
            // are left untouched.
            privateChatContainer.setId(1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the presenter's onResume and cleared before its onPause, so the presenter
        // sees isResume true only during its resumed phase.
        mIsResume = true;
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        mIsResume = false;
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The view is detached only after the presenter's onDestroy, so the presenter can still
        // reach it while cleaning up. The helper is released before super runs.
        mPresenter.onDestroy();
        mPresenter.detachView();
        mLeaveChannelHelper.onUnInit();
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * 页面自己处理状态栏（沉浸式）时返回 true
     */
    protected boolean handleStatusBar() {
        return false;
    }

    /**
     * 返回键：交给离开频道的提示（满足条件时弹出关注提示，否则离开频道并关闭页面），已处理
     */
    public boolean onHandleBackPressed() {
        mLeaveChannelHelper.onLeaveChannel(this);
        return true;
    }

    /**
     * 被踢出频道时是否回到首页
     */
    public boolean needBackToMainWhenKickedOff() {
        return true;
    }

    public boolean isResume() {
        return mIsResume;
    }

    public void showLoginDialog() {
        LoginUtil.showLoginDialog(this);
    }

    public void toast(int resId) {
        SingleToastUtil.showToast(this, resId);
    }
}
