/*
 * Sends one click statistic through IHiidoStatisticNewCore under ids 10001 and 0008. Both values
 * are turned into strings in a fresh map built for each call.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.util.HashMap;

/**
 * 关键行为引导的统计
 */
public final class KeyBehaviorGuideStatistic {

    /** 关注引导条被点击，key1 为展示类型 */
    public static void reportFollowGuideBarButtonClickEvent(int showType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key1", String.valueOf(showType));
        // The top mic id is read when the report is sent, so it reflects the channel at the moment
        // of the click.
        map.put("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
        CoreFactory.getCore(IHiidoStatisticNewCore.class).sendEventStatistic("10001", "0008", map);
    }
}
