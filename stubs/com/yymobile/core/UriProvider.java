// Stand-in for the host app's server addresses. The host comes from the system property "yy.uri.host".
package com.yymobile.core;

public final class UriProvider {
    public static String FOLLOW_GUIDE;
    public static String TREASURE_CHEST_INIT;
    public static String TREASURE_CHEST_PRE_INIT;
    public static String TICKET_STATUS;
    public static String ENCOURAGE_GIFT;
    public static String PUBLIC_CHAT_CONFIG;

    static {
        init(EnvUriSetting.getUriSetting());
    }

    private UriProvider() {
    }

    public static void init(EnvUriSetting setting) {
        String host = System.getProperty("yy.uri.host", "https://data.3g.yy.com");
        FOLLOW_GUIDE = host + "/config/common/list";
        TREASURE_CHEST_INIT = host + "/treasureChest/init?";
        TREASURE_CHEST_PRE_INIT = host + "/treasureChest/preInit";
        TICKET_STATUS = host + "/treasureChest/ticketStatus?";
        ENCOURAGE_GIFT = host + "/encourageGift/config";
        PUBLIC_CHAT_CONFIG = host + "/publicChat/tipsConfig";
    }
}
