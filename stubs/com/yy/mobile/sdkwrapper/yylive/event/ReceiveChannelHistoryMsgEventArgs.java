// Stand-in for the live SDK's event (posted on LiveRxBus by the live service): the channel's chat history.
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class ReceiveChannelHistoryMsgEventArgs {
    public final List<MsgTextChat> historyTexts;

    public ReceiveChannelHistoryMsgEventArgs(List<MsgTextChat> historyTexts) {
        this.historyTexts = historyTexts;
    }

    /** One chat text of the history. */
    public static class MsgTextChat {
        public final long uid;
        public final long sid;
        public final String nickname;
        public final String text;

        public MsgTextChat(long uid, long sid, String nickname, String text) {
            this.uid = uid;
            this.sid = sid;
            this.nickname = nickname;
            this.text = text;
        }
    }
}
