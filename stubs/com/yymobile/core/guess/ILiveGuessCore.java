// Stand-in for the host app's guess service (part of the live service).
package com.yymobile.core.guess;

import io.reactivex.Flowable;

public interface ILiveGuessCore {
    Flowable<Boolean> isInEntertaimentSportGuestWhiteList();
}
