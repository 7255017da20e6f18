// Stand-in for the host app's gift config: the price of each gift type, as the host's gift config hands it in, and each
// gift's icon URL, as the host's config download filled ICONS.
package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    public final Map<Integer, Integer> prices = new ConcurrentHashMap<>();
    public static final Map<Integer, String> ICONS = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public int getGiftPrice(int type) {
        Integer price = prices.get(type);
        return price == null ? 0 : price;
    }

    public String getGiftIconPath(int giftId) {
        String path = ICONS.get(giftId);
        return path == null ? "" : path;
    }
}
