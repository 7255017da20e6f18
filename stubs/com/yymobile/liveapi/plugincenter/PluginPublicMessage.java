// Stand-in for the host app's play-centre plug-in message of the public chat.
package com.yymobile.liveapi.plugincenter;

public class PluginPublicMessage extends com.yymobile.core.channel.ChannelMessage {
}
