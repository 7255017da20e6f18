// Stand-in for the host app's page links.
package com.yymobile.core;

public final class LinkUriProvider {
    public static final String TREASURE_CHEST_ROLL_DIALOG = "https://web.yy.com/treasure_chest/roll.html";

    private LinkUriProvider() {
    }
}
