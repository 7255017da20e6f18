// Stand-in for the host app's AR gift upgrade message of the public chat.
package com.yy.mobile.ui.gift.message;

public class ArGiftUpgradeMessage extends com.yymobile.core.channel.ChannelMessage {
}
