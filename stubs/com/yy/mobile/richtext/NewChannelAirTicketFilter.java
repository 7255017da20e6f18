// Stand-in for the host app's rich-text library: the channel "air ticket" links of the public chat.
package com.yy.mobile.richtext;

public class NewChannelAirTicketFilter {
    /** Told when an air-ticket link of a chat message is tapped. */
    public interface AirSpanClickListener {
    }
}
