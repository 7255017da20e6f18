/*
 * A ListView adapter over TurnTableEntryInfo.GiftCfg items. setData swaps the list and refreshes,
 * and getView binds each row's icon and count, pulsing the count when playAnim is set.
 */
package com.yy.mobile.ui.turntable.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘面板底部的奖品列表：图标与数量，数量变了的放大一下
 */
public class PropsAdapter extends BaseAdapter {
    private final Context mContext;
    private List<TurnTableEntryInfo.GiftCfg> mData = new ArrayList<>();

    public PropsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<TurnTableEntryInfo.GiftCfg> data) {
        // Kept by reference, so later changes to the caller's list show up at the next refresh.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TurnTableEntryInfo.GiftCfg getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change meaning after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full, so the icon and the count are set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_turntable_props, parent, false);
        TurnTableEntryInfo.GiftCfg item = getItem(position);
        ImageLoader.loadImage((ImageView) view.findViewById(R.id.props_icon), item.url);
        TextView num = view.findViewById(R.id.props_num);
        // Shown as "x" followed by the count, for example x3.
        num.setText("x" + item.num);
        if (item.playAnim) {
            // Scales the count from 1x to 1.5x about its centre over 300 ms, then back once
            // through REVERSE, so a full pulse takes 600 ms.
            ScaleAnimation anim = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(300);
            anim.setRepeatCount(1);
            anim.setRepeatMode(ScaleAnimation.REVERSE);
            num.startAnimation(anim);
        }
        return view;
    }
}
