// Stand-in for the host app's ent protocol: the context of an answer, whose packet head carries the app data that
// the request was sent with.
package com.yymobile.core.ent.v2;

public class EntContextV2 {
    public static class Head {
        private final String mAppData;

        Head(String appData) {
            mAppData = appData;
        }

        public String getAppData() {
            return mAppData;
        }
    }

    public static class MobPacket {
        public final Head head;

        MobPacket(Head head) {
            this.head = head;
        }
    }

    private final MobPacket mMobPacket;

    public EntContextV2(String appData) {
        mMobPacket = new MobPacket(new Head(appData));
    }

    public MobPacket getMobPacket() {
        return mMobPacket;
    }
}
