// Stand-in for the host app's media SDK event: a speaker's microphone state (1 on, 2 off).
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioSpeakerInfoEventArgs {
    private final long uid;
    private final int state;

    public AudioSpeakerInfoEventArgs(long uid, int state) {
        this.uid = uid;
        this.state = state;
    }

    public long getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }
}
