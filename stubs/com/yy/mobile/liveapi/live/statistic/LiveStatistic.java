// Stand-in for the host app's live statistics helper: the base property of a statistic event in a channel.
package com.yy.mobile.liveapi.live.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;

public final class LiveStatistic {
    private LiveStatistic() {
    }

    public static Property createliveChannelBaseProperty() {
        Property property = new Property();
        property.putString("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        property.putString("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
        return property;
    }

    /** Sends a statistic event with the channel's base property. */
    public static void liveChannelBaseProperty(long uid, String eventId, String label) {
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(uid, eventId, label, createliveChannelBaseProperty());
    }
}
