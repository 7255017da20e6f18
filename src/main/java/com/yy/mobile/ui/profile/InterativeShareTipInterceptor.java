/*
 * Decides whether the live-show share tip may be scheduled and later displayed, adding checks on
 * top of the base once-only interceptor. Before the delay, it blocks when the base check blocks or
 * the plugin share-tips setting is not true. Before showing, it blocks when the base check blocks,
 * the screen is cleared, or the gift panel is open.
 */
package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.util.TipsManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;

/**
 * 分享前置条件
 *
 */

public class InterativeShareTipInterceptor extends TipsManager.OnlyOnceInterceptor implements TipsManager.ShowTipInterceptor {
    public static final long DELAY_TIME = 3 * 60 * 1000;
    public static final long SHOW_TIME = 3 * 1000;
    public static final String MOBILE_LIVE_SHOW_SHARE_TIP = "MOBILE_LIVE_SHOW_SHARE_TIP";
    public static final String TAG = "InterativeShareTipInterceptor";

    protected String getTag() {
        return MOBILE_LIVE_SHOW_SHARE_TIP;
    }

    @Override
    public boolean interceptBeforeDelay() {
        IPluginPropertyCore propertyStore = ICoreManagerBase.getCore(IPluginPropertyCore.class);
        Object object;
        // A missing property core, a non-Boolean config value, or Boolean false all leave this
        // false, so the tip is intercepted.
        boolean isShareTipsShow =
                propertyStore != null
                        && (object = propertyStore.getCustomerConfig(
                                PluginPropertyKey.ShareTips.getKey(), true)) instanceof Boolean
                        && (Boolean) object;
        MLog.info(TAG, "分享前拦截: 已显示过=" + super.interceptBeforeDelay() + " isShareTipsShow=" + isShareTipsShow);
        return super.interceptBeforeDelay() || !isShareTipsShow;
    }

    @Override
    public boolean interceptBeforeShow() {

        ITouchCore touchCore = ICoreManagerBase.getCore(ITouchCore.class);
        boolean isShowGift = ICoreManagerBase.getCore(IGiftUICore.class).isGiftComponentShow();
        // With no touch core available this counts as clear-screen mode, suppressing the tip.
        boolean isClearMode = touchCore == null || touchCore.getClearScreenSate();
        MLog.info(TAG, "分享前拦截: 已显示过=" + super.interceptBeforeShow() + " 清屏=" + isClearMode + " 礼物栏显示=" + isShowGift);
        return super.interceptBeforeShow() || isClearMode || isShowGift;
    }

    /**
     * Writes under the same key that getTag returns.
     */
    public static void setHasShowShareTip(boolean isShow) {
        CommonPref.instance().putBoolean(MOBILE_LIVE_SHOW_SHARE_TIP, isShow);
    }
}
