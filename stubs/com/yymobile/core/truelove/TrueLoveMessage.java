// Stand-in for the host app's true-love message of the public chat.
package com.yymobile.core.truelove;

public class TrueLoveMessage extends com.yymobile.core.channel.ChannelMessage {
}
