// Stand-in for the host app's gift service event: a gift waits for the user to confirm spending (Y coins or red
// diamonds).
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftCoreImpl;

public class IGiftClient_onMoneyMinConfirm_EventArgs {
    public final GiftCoreImpl.ConfirmInfo mInfo;

    public IGiftClient_onMoneyMinConfirm_EventArgs(GiftCoreImpl.ConfirmInfo info) {
        mInfo = info;
    }
}
