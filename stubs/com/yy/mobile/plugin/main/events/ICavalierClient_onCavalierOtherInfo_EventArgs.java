// Stand-in for the host app's event: a user's cavalier (star-task) levels arrived.
package com.yy.mobile.plugin.main.events;

public class ICavalierClient_onCavalierOtherInfo_EventArgs {
    private final long mUid;
    private final int mLevel;
    private final int mMedalLevel;
    private final int mComboLevel;

    public ICavalierClient_onCavalierOtherInfo_EventArgs(long uid, int level, int medalLevel, int comboLevel) {
        mUid = uid;
        mLevel = level;
        mMedalLevel = medalLevel;
        mComboLevel = comboLevel;
    }

    public long getUid() {
        return mUid;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getMedalLevel() {
        return mMedalLevel;
    }

    public int getComboLevel() {
        return mComboLevel;
    }
}
