// Stand-in for the host app's event (posted by the live service): a user entered the channel, with the greeting
// that the service broadcasts and its tail (e.g. "from").
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class IPublicChatClient_onUserEnterChannel_EventArgs {
    private final long mUid;
    private final String mNickname;
    private final String mText;
    private final Map<String, String> mTail;

    public IPublicChatClient_onUserEnterChannel_EventArgs(long uid, String nickname, String text, Map<String, String> tail) {
        mUid = uid;
        mNickname = nickname;
        mText = text;
        mTail = tail;
    }

    public long getUid() {
        return mUid;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getText() {
        return mText;
    }

    public Map<String, String> getTail() {
        return mTail;
    }
}
