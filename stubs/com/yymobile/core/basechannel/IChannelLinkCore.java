// Stand-in for the host app's channel service (the live service's channel part).
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.HashMap;
import java.util.List;

public interface IChannelLinkCore {
    ChannelInfo getCurrentChannelInfo();

    ChannelState getChannelState();

    long getCurrentTopMicId();

    List<Long> getForbiddenTextUserIdList();

    void reqeustUserChatCtrl(long uid);

    void leaveChannel();

    void joinChannel(long sid, long ssid, String password, String templateId, HashMap<String, String> extendInfo);

    void joinChannelByKickMulti(long sid, long ssid, ChannelInfo kick, String templateId,
                                HashMap<String, String> extendInfo);

    HashMap<String, String> getExtendInfo();

    String getTemplateId();

    void setTemplateId(String templateId);

    boolean isGameTeplate();
}
