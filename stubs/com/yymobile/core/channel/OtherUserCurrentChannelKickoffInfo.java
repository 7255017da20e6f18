// Stand-in for the host app's channel service: another user put out of the channel (kick type 0 out, 1 ID ban,
// 2 IP ban; toSubSid the sub-channel moved to, 0 or -1 for none).
package com.yymobile.core.channel;

public class OtherUserCurrentChannelKickoffInfo {
    public long uid;
    public long toSubSid;
    public int kickType;
}
