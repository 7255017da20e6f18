// Stand-in for the host app's channel description.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public String templateid;

    public ChannelInfo() {
    }

    public ChannelInfo(String templateid, long topSid, long subSid) {
        this.templateid = templateid;
        this.topSid = topSid;
        this.subSid = subSid;
    }
}
