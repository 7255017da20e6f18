// Stand-in for the host app's gift config: the price of each gift type, as the host's gift config hands it in, and each
// gift's icon URL, as the host's config download fills icons.
package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    public final Map<Integer, Integer> prices = new ConcurrentHashMap<>();
    public final Map<Integer, String> icons = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public int getGiftPrice(int type) {
        Integer price = prices.get(type);
        return price == null ? 0 : price;
    }

    public String getGiftIconPath(int giftId) {
        String path = icons.get(giftId);
        return path == null ? "" : path;
    }
}
