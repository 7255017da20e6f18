/*
 * Shows one prize's icon, name and count. updateView stores the GiftCfg, and onCreateView fills
 * the inflated layout from it. A static flag, shared by all instances, tracks whether a dialog is
 * showing; this class only clears it, in onDestroy.
 */
package com.yy.mobile.ui.turntable.v2.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;

/**
 * 奖品详情：图标、名称、数量。同一时间只显示一个
 */
public class TurntablePropsDetailDialog extends DialogFragment {
    /**
     * Static and public, so every instance and outside code share this single value; onDestroy
     * resets it to false.
     */
    public static boolean TurntablePropsDetailDialogUIShow = false;

    private TurnTableEntryInfo.GiftCfg mInfo;

    public static TurntablePropsDetailDialog newInstance() {
        return new TurntablePropsDetailDialog();
    }

    /**
     * Call before the view is created. The info is read only in onCreateView, so a later call does
     * not change a dialog already on screen.
     */
    public void updateView(TurnTableEntryInfo.GiftCfg info) {
        mInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_turntable_props_detail, container, false);
        // With no info set, the layout appears without icon, name or count.
        if (mInfo != null) {
            ImageLoader.loadImage((ImageView) view.findViewById(R.id.props_icon), mInfo.url);
            ((TextView) view.findViewById(R.id.props_name)).setText(mInfo.name);
            ((TextView) view.findViewById(R.id.props_num)).setText("x" + mInfo.num);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        TurntablePropsDetailDialogUIShow = false;
        super.onDestroy();
    }
}
