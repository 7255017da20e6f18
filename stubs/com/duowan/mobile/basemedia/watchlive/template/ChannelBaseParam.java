// Stand-in for the host's live-template framework: a room's channel as its starter passes it: the channel list
// "channel_sid"/"channel_ssid" (long arrays; the room shows entry "channel_index" and swipes to the next),
// "channel_templateId", "functionName" and the entry type "TemplateManager_type".
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

public class ChannelBaseParam implements IChannelBaseParam {
    private long[] sids;
    private long[] ssids;
    private int index;
    private String templateId;
    private String function;
    private int liveType;

    public ChannelBaseParam(Bundle init) {
        update(init);
    }

    public void update(Bundle b) {
        sids = b.getLongArray("channel_sid");
        ssids = b.getLongArray("channel_ssid");
        index = b.getInt("channel_index");
        templateId = b.getString("channel_templateId");
        function = b.getString("functionName", "default");
        liveType = b.getInt("TemplateManager_type");
    }

    /** Moves to the next channel of the list; false at its end. */
    public boolean next() {
        if (sids == null || index + 1 >= sids.length) {
            return false;
        }
        index++;
        templateId = null;
        return true;
    }

    @Override
    public long getSid() {
        return sids == null ? 0 : sids[index];
    }

    @Override
    public long getSsid() {
        return ssids == null || ssids.length <= index ? 0 : ssids[index];
    }

    @Override
    public int getLiveType() {
        return liveType;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public void updateTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void updateFunction(String function) {
        this.function = function;
    }

    @Override
    public void updateSidAndSSid(long sid, long ssid) {
        if (sids == null) {
            sids = new long[1];
            ssids = new long[1];
            index = 0;
        }
        sids[index] = sid;
        ssids[index] = ssid;
    }

    @Override
    public Bundle saveInfoToBundle(Bundle b) {
        b.putLongArray("channel_sid", sids);
        b.putLongArray("channel_ssid", ssids);
        b.putInt("channel_index", index);
        b.putString("channel_templateId", templateId);
        b.putString("functionName", function);
        b.putInt("TemplateManager_type", liveType);
        return b;
    }
}
