/*
 * Keeps a process-wide danmu on/off flag, read lazily from preferences and cached in memory.
 */
package com.yy.live.module.giftdanmu;

import android.view.View;

import com.yy.mobile.util.pref.CommonPref;

/**
 * 直播间弹幕开关：用户的选择存进 CommonPref，临时关闭（如频道关了弹幕）不存
 */
public class LiveDanMuUtil {
    private static final String DANMU_ENABLED = "live_danmu_enabled";
    private static LiveDanMuUtil sInstance;

    /**
     * Stays null until the first read. From then on, this cache rather than the preference decides
     * the answer.
     */
    private Boolean mDanmuEnabled;

    public static synchronized LiveDanMuUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LiveDanMuUtil();
        }
        return sInstance;
    }

    public boolean isDanmuEnabled() {
        if (mDanmuEnabled == null) {
            // The flag defaults to enabled when no preference has been stored yet.
            mDanmuEnabled = CommonPref.instance().getBoolean(DANMU_ENABLED, true);
        }
        return mDanmuEnabled;
    }

    public void setDanmuEnabled(boolean enabled) {
        // Changes both the cache and the preference. The without-store variant changes only the
        // cache, so its value is lost when the process restarts.
        setDanmuEnabledWithoutStoreState(enabled);
        CommonPref.instance().putBoolean(DANMU_ENABLED, enabled);
    }

    public void setDanmuEnabledWithoutStoreState(boolean enabled) {
        mDanmuEnabled = enabled;
    }

    /** 弹幕组件的弹幕View：插件里的弹幕组件没有，由弹幕开关事件切换弹幕显隐 */
    public View getDanmuView() {
        return null;
    }
}
