// Stand-in for the host app's channel service: this user put out of the channel (toCh the channel moved to, 0 or
// -1 for none).
package com.yymobile.core.channel;

public class KickoffInfo {
    public long toCh;
    public int kickType;
    public String reason;
}
