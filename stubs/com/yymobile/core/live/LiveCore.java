// Stand-in for the host app's live service: the play records sent to it, and the host's way into a channel
// (JoinChannelIntent joins through the channel service, with where the user came from).
package com.yymobile.core.live;

import android.content.Context;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import java.util.HashMap;

public class LiveCore {
    public interface ILiveCore {
        void sendPlayRecord(long uid, String replayId);
    }

    public static class JoinChannelIntent {
        private final long sid;
        private final long ssid;
        private final String templateId;
        private final HashMap<String, String> extendInfo;

        JoinChannelIntent(Builder b) {
            sid = b.sid;
            ssid = b.ssid;
            templateId = b.templateId;
            extendInfo = b.extendInfo;
        }

        public static Builder instance(long sid, long ssid) {
            return new Builder(sid, ssid);
        }

        public void joinChannel(Context context) {
            IChannelLinkCore core = ICoreManagerBase.getChannelLinkCore();
            core.getExtendInfo().putAll(extendInfo);
            core.joinChannel(sid, ssid, "", templateId, core.getExtendInfo());
        }

        public static class Builder {
            private final long sid;
            private final long ssid;
            private String templateId;
            private final HashMap<String, String> extendInfo = new HashMap<>();

            Builder(long sid, long ssid) {
                this.sid = sid;
                this.ssid = ssid;
            }

            public Builder src(String src) {
                extendInfo.put("channel_from", src);
                return this;
            }

            public Builder templateId(String templateId) {
                this.templateId = templateId;
                return this;
            }

            public Builder token(String token) {
                extendInfo.put("token", token);
                return this;
            }

            public Builder recommend(int recommend) {
                extendInfo.put("recommend", String.valueOf(recommend));
                return this;
            }

            public Builder thumb(String thumb) {
                extendInfo.put("thumb", thumb);
                return this;
            }

            public JoinChannelIntent build() {
                return new JoinChannelIntent(this);
            }
        }
    }
}
