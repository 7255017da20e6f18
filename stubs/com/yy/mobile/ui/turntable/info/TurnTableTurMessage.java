// Stand-in for the host app's turntable message of the public chat.
package com.yy.mobile.ui.turntable.info;

public class TurnTableTurMessage extends com.yymobile.core.channel.ChannelMessage {
}
