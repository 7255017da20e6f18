// Stand-in for the host app's gift config: each gift's icon URL, as the host's config download filled ICONS.
package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    public static final Map<Integer, String> ICONS = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public String getGiftIconPath(int giftId) {
        String path = ICONS.get(giftId);
        return path == null ? "" : path;
    }
}
