// Stand-in for the host app's week-star core: it records the requests sent to the week-star service and keeps the
// weekly gift list that the service answers (a posted PMobGetWeeklyGiftRsp).
package com.yy.mobile.ui.weekstar.core;

import com.yy.mobile.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class WeekStarCore implements IWeekStarCore {
    /** The service's answer to queryPMobGetWeeklyGiftReq. */
    public static class PMobGetWeeklyGiftRsp {
        public final List<Map<String, String>> gifts;

        public PMobGetWeeklyGiftRsp(List<Map<String, String>> gifts) {
            this.gifts = gifts;
        }
    }

    /** The requests sent to the week-star service, oldest first. */
    public final List<String> sent = new ArrayList<>();
    private List<Map<String, String>> weeklyGift;

    public WeekStarCore() {
        RxBus.getDefault().register(PMobGetWeeklyGiftRsp.class).subscribe(new Consumer<PMobGetWeeklyGiftRsp>() {
            @Override
            public void accept(PMobGetWeeklyGiftRsp rsp) {
                weeklyGift = rsp.gifts;
            }
        });
    }

    @Override
    public void setLiveMode(boolean isLiveMode) {
        sent.add("setLiveMode " + isLiveMode);
    }

    @Override
    public List<Map<String, String>> getGetWeeklyGift() {
        return weeklyGift;
    }

    @Override
    public void setGetWeeklyGift() {
        weeklyGift = null;
    }

    @Override
    public void queryPMobGetWeeklyGiftReq() {
        sent.add("queryPMobGetWeeklyGiftReq");
    }

    @Override
    public void queryGrabChestReq(String chestId) {
        sent.add("queryGrabChestReq " + chestId);
    }
}
