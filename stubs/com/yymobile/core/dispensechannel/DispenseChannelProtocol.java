// Stand-in for the host app's channel-dispense protocol (the live service): asks for a channel's type and
// answers with the ChannelSearchResp that the service posts on RxBus; a request unanswered for 10 s fails with
// EntTimeoutError.
package com.yymobile.core.dispensechannel;

import com.yy.mobile.RxBus;
import com.yymobile.core.ent.EntTimeoutError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class DispenseChannelProtocol {
    /** The requests sent, "sid/ssid". */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private DispenseChannelProtocol() {
    }

    public static Flowable<ChannelSearchResp> requestChannelType(long sid, long ssid) {
        SENT.add(sid + "/" + ssid);
        return RxBus.getDefault().register(ChannelSearchResp.class).toFlowable(BackpressureStrategy.BUFFER).take(1)
            .timeout(10, TimeUnit.SECONDS, Flowable.<ChannelSearchResp>error(new EntTimeoutError()));
    }

    public static class ChannelSearchResp {
        public Map<String, Object> mData;
    }
}
