// Stand-in for the host app's channel service (the live service's channel part).
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

public interface IChannelLinkCore {
    ChannelInfo getCurrentChannelInfo();

    ChannelState getChannelState();

    long getCurrentTopMicId();

    void leaveChannel();
}
