/*
 * Shows a ListView of rich-top data inside a parent layout. Call order is attach, then create,
 * then destroy. create inflates the list, binds events and sends the first query. onQueryRichTop
 * fills the adapter only for the current channel, and each successful channel join queries again.
 * A row click opens the gift record panel and then notifies the registered click listeners.
 */
package com.yy.mobile.ui.richtop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTop_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.ui.RichTopGiftRecordComponent;
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献榜入口：在所给的父布局中显示当前频道的贡献榜（前三名）和送给我的礼物，点击时打开礼物记录面板并通知点击监听
 */
public class RichTopAccess implements EventCompat {

    public enum EnvType {
        LIVE
    }

    private final EnvType mEnvType;
    private String mMobileType;
    private Context mContext;
    private ListView mRichTopView;
    private RichTopListAdapter mAdapter;
    /**
     * Listeners are kept until destroy clears them.
     */
    private final List<View.OnClickListener> mClickListeners = new ArrayList<>();
    private EventBinder mRichTopAccessSniperEventBinder;

    public RichTopAccess(EnvType envType) {
        mEnvType = envType;
    }

    public void setMobileType(String mobileType) {
        mMobileType = mobileType;
    }

    /**
     * Must run before create, which inflates with this Context. Row clicks also cast it to
     * FragmentActivity.
     */
    public void attach(Context context) {
        mContext = context;
    }

    public void create(Bundle savedInstanceState, ViewGroup parent) {
        mRichTopView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_access, parent, false);
        // The adapter starts with null lists, which onQueryRichTop fills later.
        mAdapter = new RichTopListAdapter(mContext, null, null, mEnvType == EnvType.LIVE);
        mRichTopView.setAdapter(mAdapter);
        // Any row opens the same panel over android.R.id.content with a back-stack entry.
        // commitAllowingStateLoss lets the transaction commit even after state has been saved.
        mRichTopView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, RichTopGiftRecordComponent.instance()).addToBackStack(null)
                        .commitAllowingStateLoss();
                // Iterating a copy lets a listener add or remove listeners during dispatch without
                // a ConcurrentModificationException.
                for (View.OnClickListener listener : new ArrayList<>(mClickListeners)) {
                    listener.onClick(view);
                }
            }
        });
        parent.addView(mRichTopView);
        // Binding before the query registers the response handler before the request goes out.
        onEventBind();
        ICoreManagerBase.getCore(IRichTopCore.class).queryRichTop();
    }

    public void addClickListener(View.OnClickListener listener) {
        // A listener already present by equals is skipped, so adding the same one twice notifies
        // it once.
        if (!mClickListeners.contains(listener)) {
            mClickListeners.add(listener);
        }
    }

    public void orientationChanged(boolean isLandscape) {
        if (mRichTopView != null) {
            // Hidden in landscape and shown in portrait; does nothing before create or after
            // destroy.
            mRichTopView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * componentType is not read, so any call sets the list's visibility.
     */
    public void setComponentVisibility(int componentType, int visibility) {
        if (mRichTopView != null) {
            mRichTopView.setVisibility(visibility);
        }
    }

    public void destroy() {
        // Unbinds first so no later response reaches the adapter, then drops the listeners and
        // detaches the view. mAdapter is kept.
        onEventUnBind();
        mClickListeners.clear();
        if (mRichTopView != null && mRichTopView.getParent() != null) {
            ((ViewGroup) mRichTopView.getParent()).removeView(mRichTopView);
        }
        mRichTopView = null;
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        // Each successful join queries again so the list follows the newly joined channel.
        ICoreManagerBase.getCore(IRichTopCore.class).queryRichTop();
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryRichTop(IRichTopClient_onQueryRichTop_EventArgs args) {
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        // Both the top and sub channel ids must match the current channel. Responses for another
        // channel, or that arrive before create, are dropped.
        if (mAdapter != null && args.mTopCid == info.topSid && args.mSubCid == info.subSid) {
            mAdapter.setTopInfoList(args.mRichTopInfoList);
            mAdapter.setGiftInfoList(args.mRichTopGiftInfoList);
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across bind and unbind cycles.
        if (mRichTopAccessSniperEventBinder == null) {
            mRichTopAccessSniperEventBinder = new RichTopAccess$$EventBinder();
        }
        mRichTopAccessSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mRichTopAccessSniperEventBinder != null) {
            mRichTopAccessSniperEventBinder.unBindEvent();
        }
    }
}
