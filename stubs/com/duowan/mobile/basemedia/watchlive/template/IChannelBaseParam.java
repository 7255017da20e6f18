// Stand-in for the host's live-template framework: the channel of a viewing room.
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

public interface IChannelBaseParam {
    long getSid();

    long getSsid();

    int getLiveType();

    String getTemplateId();

    void updateTemplateId(String templateId);

    void updateFunction(String function);

    void updateSidAndSSid(long sid, long ssid);

    Bundle saveInfoToBundle(Bundle bundle);
}
