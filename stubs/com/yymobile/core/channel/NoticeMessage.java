// Stand-in for the host app's channel notice message.
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
