// Stand-in for the host app's rich-text library: a channel ticket is a link to a channel, "yy://pd-[sid=..]".
package com.yy.mobile.richtext;

import java.util.regex.Pattern;

public final class ChannelTicketFilter {
    private static final Pattern TICKET = Pattern.compile("yy://pd-\\[sid=\\d+(&subid=\\d+)?\\]");

    private ChannelTicketFilter() {
    }

    public static boolean isChannelTicketMessage(String text) {
        return text != null && TICKET.matcher(text).find();
    }
}
