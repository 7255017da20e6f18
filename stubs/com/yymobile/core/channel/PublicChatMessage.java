// Stand-in for the host app's public chat text message.
package com.yymobile.core.channel;

public class PublicChatMessage extends ChannelMessage {
}
