// Stand-in for the host app's public-chat broadcast service, its extended form: the greeting of a user entering
// the channel, which the live service broadcasts to the channel.
package com.yy.mobile.ui.publicchat.core;

public interface IPublicChatBroadcastCoreEx extends IPublicChatBroadcastCore {
    void enterChannelTextRequest(String text, String tinyVideoResInfo, String from);
}
