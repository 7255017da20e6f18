// Stand-in for the host app's public-chat broadcast service (the live service: the recorder answers).
package com.yy.mobile.ui.publicchat.core;

public interface IPublicChatBroadcastCore {
}
