// Stand-in for the host app's new-user red packet popup in the live room.
package com.yy.mobile.ui.redpacket.newuserpacket;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs;

public class LiveRedPacketComponent extends DialogFragment {
    public static final String TAG = "LiveRedPacketComponent";

    public static void showNewinstance(FragmentActivity activity, ReceiveLiveRedPacketEventArgs args) {
        new LiveRedPacketComponent().show(activity.getSupportFragmentManager(), TAG);
    }
}
