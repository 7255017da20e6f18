/*
 * Adds its own frame to the module's first view. When the plugin bus delivers a grab-chest event,
 * it puts the grab-chest panel into that frame with the anchor and chest details in a bundle. The
 * generated binder subscribes and unsubscribes the event on bind and unbind. Dispose removes any
 * fragment shown in the frame, then detaches the frame.
 */
package com.yy.live.module.weekstar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.entlive.events.IWeekStarClient_onShowGrabChest_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.weekstar.WeekStarGrabChestComponet;

/**
 * 抢周星段位宝箱模块：周星服务下发宝箱时，在模块视图的宝箱层中显示抢宝箱面板（其结果页也在这一层打开）
 */
public class WeekStarGrabChestModule extends ELBasicModule {
    private static final String TAG = "WeekStarGrabChestModule";

    /**
     * Owned by this module: created in init and taken out of the view tree in dispose.
     */
    private FrameLayout chestLayer;
    private EventBinder mWeekStarGrabChestModuleSniperEventBinder;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        chestLayer = new FrameLayout(mContext);
        // The frame needs this id because both the panel transaction and the dispose lookup find
        // the container through it.
        chestLayer.setId(R.id.weekstar_grab_chest_container_layout__cengji);
        moduleContext.getView(0).addView(chestLayer);
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onShowGrabChest(IWeekStarClient_onShowGrabChest_EventArgs busEventArgs) {
        // Each event builds a fresh bundle, so values from an earlier chest do not carry over.
        Bundle bundle = new Bundle();
        bundle.putLong("anchorid_tag", busEventArgs.getAnchorId());
        bundle.putString("anchorNick_tag", busEventArgs.getAnchorNick());
        bundle.putInt("danGrade_tag", busEventArgs.getDanGrade());
        bundle.putString("chestId_tag", busEventArgs.getChestId());
        ViewUtils.replaceFragment(mComponent.getActivity(), R.id.weekstar_grab_chest_container_layout__cengji,
                mComponent.getFragmentManager(), bundle, WeekStarGrabChestComponet.class, TAG);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The fragment is removed before the frame leaves the view tree, so it is not left in a
        // detached container.
        FragmentManager fm = mComponent.getFragmentManager();
        Fragment shown = fm.findFragmentById(R.id.weekstar_grab_chest_container_layout__cengji);
        // The isDestroyed check skips committing on a manager that can no longer run transactions.
        // commitAllowingStateLoss lets the removal go ahead even after state has been saved.
        if (shown != null && !fm.isDestroyed()) {
            fm.beginTransaction().remove(shown).commitAllowingStateLoss();
        }
        ((ViewGroup) chestLayer.getParent()).removeView(chestLayer);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so a rebind after unbind uses the same instance.
        if (mWeekStarGrabChestModuleSniperEventBinder == null) {
            mWeekStarGrabChestModuleSniperEventBinder = new WeekStarGrabChestModule$$EventBinder();
        }
        mWeekStarGrabChestModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mWeekStarGrabChestModuleSniperEventBinder != null) {
            // Unbinding is skipped if onEventBind never ran.
            mWeekStarGrabChestModuleSniperEventBinder.unBindEvent();
        }
    }
}
