// Stand-in for the host app's channel service: it keeps the channel state from the events that the live service
// posts (join success, leave) and records the requests sent to it; it answers only through those events.
package com.yymobile.core.basechannel;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yymobile.core.pluginsconfig.PluginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class ChannelLinkCore implements IChannelLinkCore {
    /** The requests sent to the live service, oldest first. */
    public final List<String> sent = new ArrayList<>();
    private ChannelInfo currentChannelInfo = new ChannelInfo();
    private ChannelState channelState = ChannelState.No_Channel;
    private long currentTopMicId;
    private final HashMap<String, String> extendInfo = new HashMap<>();
    private final List<Long> forbiddenTextUserIdList = new ArrayList<>();

    public ChannelLinkCore() {
        RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class)
            .subscribe(new Consumer<IChannelLinkClient_onJoinChannelSuccess_EventArgs>() {
                @Override
                public void accept(IChannelLinkClient_onJoinChannelSuccess_EventArgs e) {
                    currentChannelInfo = e.getInfo();
                    channelState = ChannelState.In_Channel;
                }
            });
        RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class)
            .subscribe(new Consumer<IChannelLinkClient_leaveCurrentChannel_EventArgs>() {
                @Override
                public void accept(IChannelLinkClient_leaveCurrentChannel_EventArgs e) {
                    channelState = ChannelState.No_Channel;
                    currentChannelInfo = new ChannelInfo();
                    currentTopMicId = 0;
                }
            });
        RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class)
            .subscribe(new Consumer<IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs>() {
                @Override
                public void accept(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs e) {
                    currentTopMicId = e.getNewTopUid();
                }
            });
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    @Override
    public long getCurrentTopMicId() {
        return currentTopMicId;
    }

    @Override
    public List<Long> getForbiddenTextUserIdList() {
        return forbiddenTextUserIdList;
    }

    @Override
    public void reqeustUserChatCtrl(long uid) {
        sent.add("reqeustUserChatCtrl " + uid);
    }

    @Override
    public void leaveChannel() {
        sent.add("leaveChannel");
    }

    @Override
    public void joinChannel(long sid, long ssid, String password, String templateId, HashMap<String, String> extendInfo) {
        sent.add("joinChannel " + sid + " " + ssid + " " + password + " " + templateId);
    }

    @Override
    public void joinChannelByKickMulti(long sid, long ssid, ChannelInfo kick, String templateId,
                                       HashMap<String, String> extendInfo) {
        sent.add("joinChannelByKickMulti " + sid + " " + ssid + " " + kick.topSid + " " + templateId);
    }

    @Override
    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }

    @Override
    public String getTemplateId() {
        return currentChannelInfo.templateid;
    }

    @Override
    public void setTemplateId(String templateId) {
        currentChannelInfo.templateid = templateId;
    }

    /** Whether the channel's template is shown by the game template plug-in ("game"). */
    @Override
    public boolean isGameTeplate() {
        PluginInfo plugin = PluginConfigManager.getInstance().getPlugin(getTemplateId(), 0, 0);
        return plugin != null && "game".equals(plugin.plugin);
    }
}
