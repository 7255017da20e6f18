/*
 * BaseAdapter over a mixed list that picks the row layout from each element's class. Gift records
 * get a full row with name, gift name, count and icon. Commission warnings get a single TextView.
 * Every other element becomes a divider. The list passed in is stored by reference and read on
 * every call.
 */
package com.yy.mobile.ui.richtop.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import com.yymobile.core.noble.EntIdentity;

import java.util.List;

/**
 * 礼物记录列表：分隔行（DividerEntity）、送礼记录（RichTopLiveGiftInfo）和贵族销售提成通知（SaleNobelCommissionWarn）
 */
public class RichTopGiftRecordAdapter extends BaseAdapter {
    private static final int TYPE_DIVIDER = 0;
    private static final int TYPE_GIFT = 1;
    private static final int TYPE_WARN = 2;

    private final List mDataList;
    private final Activity mActivity;

    public RichTopGiftRecordAdapter(List dataList, Activity activity) {
        mDataList = dataList;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be 3 because the type ids returned are 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof RichTopLiveGiftInfo) {
            return TYPE_GIFT;
        }
        // An element of neither class falls back to the divider type, so an unknown object renders
        // as a divider.
        return item instanceof EntIdentity.SaleNobelCommissionWarn ? TYPE_WARN : TYPE_DIVIDER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_DIVIDER) {
            // Divider rows carry no data, so a recycled view is returned unchanged.
            return convertView != null ? convertView
                    : LayoutInflater.from(mActivity).inflate(R.layout.layout_richtop_gift_record_divider, parent, false);
        }
        if (type == TYPE_WARN) {
            // The warn layout's root is cast to TextView. A recycled view comes from the same view
            // type, so the cast holds.
            TextView warnView = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(mActivity)
                    .inflate(R.layout.layout_richtop_gift_record_warn, parent, false);
            warnView.setText(((EntIdentity.SaleNobelCommissionWarn) getItem(position)).msg);
            return warnView;
        }
        // Gift rows inflate the shared list item layout only when there is nothing to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_richtop_list_gift_item, parent, false);
        }
        RichTopLiveGiftInfo info = (RichTopLiveGiftInfo) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_nickname)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(info.giftName);
        ((TextView) convertView.findViewById(R.id.tv_gift_number))
                .setText(mActivity.getString(R.string.channel_contribution_send_gift_number, info.giftNum));
        // The contribution field of the shared item layout is always hidden in this list.
        convertView.findViewById(R.id.tv_gift_contribution).setVisibility(View.GONE);
        // If the image cannot be shown, the default gift drawable is used.
        ImageLoader.loadImage(info.giftUrl, (RecycleImageView) convertView.findViewById(R.id.iv_gift_icon),
                ImageConfig.defaultImageConfig(), R.drawable.lr_ic_default_gift);
        return convertView;
    }
}
