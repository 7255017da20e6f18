// Stand-in for the host's big-winner core event: the game's state (IBigWinnerCore.getCurGameStatus) changed, or its
// seats or results did; posted by the service.
package com.yy.mobile.ui.turntable.bigwinner.event;

public class BigWinner_OnGameStatusChanged {
}
