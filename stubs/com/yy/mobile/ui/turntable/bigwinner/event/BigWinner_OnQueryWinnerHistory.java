// Stand-in for the host's big-winner core event: the past games of a kind (0 all, 1 mine), posted by the service.
package com.yy.mobile.ui.turntable.bigwinner.event;

import java.util.List;
import java.util.Map;

public class BigWinner_OnQueryWinnerHistory {
    private final int type;
    private final List<Map<String, String>> list;

    public BigWinner_OnQueryWinnerHistory(int type, List<Map<String, String>> list) {
        this.type = type;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public List<Map<String, String>> getList() {
        return list;
    }
}
