// Stand-in for the host app's rich-text library: a Y-group ticket is a link to a group, "yy://yq-[gid=..]".
package com.yy.mobile.richtext;

import java.util.regex.Pattern;

public final class YGroupTicketFilter {
    private static final Pattern TICKET = Pattern.compile("yy://yq-\\[gid=\\d+\\]");

    private YGroupTicketFilter() {
    }

    public static boolean isYGroupTicketMessage(String text) {
        return text != null && TICKET.matcher(text).find();
    }
}
