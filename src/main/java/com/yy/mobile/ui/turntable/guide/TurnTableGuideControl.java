/*
 * Decides, per account, whether two turntable guide elements should appear: a web popup at most
 * once per calendar day, and a tip after roughly three days. Each method builds a key from the uid
 * plus a fixed suffix and keeps its timestamp in that account's AccountPref. A true result also
 * records the new date or time, so calling the method uses up that chance to show.
 */
package com.yy.mobile.ui.turntable.guide;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.pref.AccountPref;

import java.util.Date;

public class TurnTableGuideControl {
    private static final String mNeedShowPlayWebViewKey = "NeedShowPlayWebViewKey";
    private static final String mNeedGuideTipsShowKey = "NeedGuideTipsShowKey";
    public static final String TurnTableGuideWebUrl = "https://web.company.example/big_wheel/xiaomi_popup.html?type=2";
    public static final String TurntableBannerHelpUrl = "https://web.company.example/big_wheel/popup.html";
	public static final int BannerHelpWebViewWidth = (int) ResolutionUtils.convertDpToPixel(
			280, BasicConfig.getInstance().getAppContext());
    public static final int BannerHelpWebViewHeight = (int) ResolutionUtils.convertDpToPixel(
            290, BasicConfig.getInstance().getAppContext());
    /**
     * 是否需要显示每日活动弹窗功能
     */
    public static boolean needPlayGuideWebView(long uid) {
        AccountPref pref = AccountPref.instance(uid);
        String dateStr = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        StringBuilder sbKey = new StringBuilder();
        sbKey.append(uid).
                append(mNeedShowPlayWebViewKey);
        String currentDate = pref.getString(sbKey.toString(), "");
        // An empty stored value never equals a formatted date, so the first call on a given day
        // writes today's "yyyy-MM-dd" and returns true, and later calls that day return false.
        if (!currentDate.equals("") && currentDate.equals(dateStr)) {
            return false;
        }
        pref.put(sbKey.toString(), dateStr);
        return true;
    }

    /**
     * 是否需要显示小提示
     */
    public static boolean needPlayGuideTipShow(long uid) {
        AccountPref pref = AccountPref.instance(uid);
        StringBuilder sbKey = new StringBuilder();
        sbKey.append(uid).
                append(mNeedGuideTipsShowKey);
        long currentTime = System.currentTimeMillis();
        long saveTime = pref.getLong(sbKey.toString(), 0);
        // Rounds the elapsed time to the nearest whole day: 2.6 days gives 3.1, which becomes 3
        // and shows the tip, while 2.4 days gives 2.9, which becomes 2 and does not. The default 0
        // makes the first call true.
        long betweenDays = (long) ((currentTime - saveTime) / (24 * 60 * 60 * 1000.0) + 0.5);
        if (betweenDays >= 3) {
            pref.putLong(sbKey.toString(), currentTime);
            return true;
        }
        return false;
    }

}
