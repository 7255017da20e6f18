// Stand-in for the host app's noble level upgrade message of the public chat.
package com.yymobile.core.noble;

public class NobleLevelUpgradeChannelMessage extends com.yymobile.core.channel.ChannelMessage {
}
