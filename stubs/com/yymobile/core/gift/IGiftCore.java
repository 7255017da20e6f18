// Stand-in for the host app's gift service (part of the live service).
package com.yymobile.core.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;

import io.reactivex.Observable;

public interface IGiftCore {
    /** Sends number gifts of the type to the user; the result comes when the service answers. */
    Observable<IGiftClient_onSendPaidGiftExtend_EventArgs> sendGiftWithResult(int type, long toUid, int number, int times);
}
