// Stand-in for the host app's true-love (fan club) info.
package com.yymobile.core.truelove;

import java.util.HashMap;
import java.util.Map;

public class TrueLoveInfo {
    public static final Map<Long, Boolean> richTopTrueLoveList = new HashMap<>();

    /** A fan's data in an anchor's club. */
    public static class TrueLoveUserData {
    }
}
