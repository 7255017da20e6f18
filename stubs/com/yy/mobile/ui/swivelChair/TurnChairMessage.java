// Stand-in for the host app's swivel-chair message of the public chat.
package com.yy.mobile.ui.swivelChair;

public class TurnChairMessage extends com.yymobile.core.channel.ChannelMessage {
}
