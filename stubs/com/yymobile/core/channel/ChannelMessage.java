// Stand-in for the host app's channel (public chat) message.
package com.yymobile.core.channel;

import android.text.Spannable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelMessage {
    public long uid;
    public long sid;
    public String nickname;
    public String text;
    /** The text as the chat shows it, made by the public-chat parser. */
    public Spannable spannable;
    public ChannelMsgType channelMessageType;
    public int nobleLevel;
    public int vulgarLevel;
    public List<Object> medalEntryList;
    /** The message's tail: extra values sent with it (e.g. "from"). */
    public Map<String, String> tailMap = new HashMap<>();

    public enum ChannelMsgType {
        NOTICE_MESSAGE_TYPE,
        SUBSCRIBE_MESSAGE_TYPE
    }
}
