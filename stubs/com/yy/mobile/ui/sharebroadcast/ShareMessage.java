// Stand-in for the host app's share broadcast message of the public chat.
package com.yy.mobile.ui.sharebroadcast;

public class ShareMessage extends com.yymobile.core.channel.ChannelMessage {
}
