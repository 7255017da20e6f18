// Stand-in for the host app's public-chat service: a notice put into the channel's public chat.
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
    void sendNoticeToFair(String notice);
}
