// Stand-in for the host app's channel (public chat) message.
package com.yymobile.core.channel;

public class ChannelMessage {
    public long uid;
    public String nickname;
    public String text;
}
