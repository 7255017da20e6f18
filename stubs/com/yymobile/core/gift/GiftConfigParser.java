// Stand-in for the host app's gift config: the price of each gift type, as the host's gift config hands it in.
package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    public final Map<Integer, Integer> prices = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public int getGiftPrice(int type) {
        Integer price = prices.get(type);
        return price == null ? 0 : price;
    }
}
