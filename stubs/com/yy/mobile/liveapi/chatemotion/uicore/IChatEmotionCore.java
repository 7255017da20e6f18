// Stand-in for the host app's public-chat service: a notice put into the channel's public chat, a chat message
// sent, the channel's history asked (answered by ReceiveChannelHistoryMsgEventArgs), and why the user may not chat
// now (null when allowed).
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
    void sendNoticeToFair(String notice);

    void sendChatMessage(String text);

    void requestHistoryMsg(long topSid, long subSid);

    String getErrorResultForInvalidChat();
}
