// Stand-in for the host app's gift message of the public chat.
package com.yymobile.core.gift;

public class GiftChannelMessage extends com.yymobile.core.channel.ChannelMessage {
}
