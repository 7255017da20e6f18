// Stand-in for the host app's channel heart (like) service (the recorder answers).
package com.yymobile.core.channel.heart;

public interface IChannelHeartCore {
    void queryUserInfo(long uid);
}
