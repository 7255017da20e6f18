// Stand-in for the host's big-winner game core (the turntable's nine-player game on the host's service): its state,
// seats and results are the service's; unregistered, the recorder answers, and a run or test registers the host's core.
package com.yy.mobile.ui.turntable.bigwinner;

import java.util.Map;

import io.reactivex.Observable;

public interface IBigWinnerCore {
    /** 0 idle, 1 matching, 2 and 3 playing, 4 over. */
    int getCurGameStatus();

    void startGameMatching();

    Observable<Boolean> cancelGameMatching();

    BigWinnerResults getWinnerResults();

    BigWinnerResults getWatchResults();

    /** Seat number ("1".."9") to the player's avatar URL. */
    Map<String, String> getSeatInfos();

    /** Answered by a posted BigWinner_OnQueryWinnerHistory. */
    void queryWinnerHistory(int type, int start, int size);
}
