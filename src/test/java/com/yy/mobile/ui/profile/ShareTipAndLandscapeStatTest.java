/*
 * Checks InterativeShareTipInterceptor's two gates and LandscapeStat's report calls directly,
 * without a room. The tests drive them through the touch core, the gift panel's bus events, the
 * plugin config and the danmu switch. reset() runs both before and after each test and puts every
 * one of these back: screen not cleared, gift panel hidden, share tip not yet shown, share tips
 * allowed and danmu enabled.
 */
package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The share tip's gate and the landscape viewing report, as the room's parts would call them. */
@RunWith(RobolectricTestRunner.class)
public class ShareTipAndLandscapeStatTest {
    /**
     * JUnit builds a new instance for each test, so the touch core is looked up again for each
     * one.
     */
    private final ITouchCore touch = ICoreManagerBase.getCore(ITouchCore.class);

    @Before
    @After
    public void reset() {
        touch.setClearScreenSate(false);
        // The gift panel's hide event marks the panel closed, so it no longer blocks the tip.
        RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());
        InterativeShareTipInterceptor.setHasShowShareTip(false);
        ((PluginPropertyCore) ICoreManagerBase.getCore(IPluginPropertyCore.class))
            .putCustomerConfig(PluginPropertyKey.ShareTips.getKey(), true);
        LiveDanMuUtil.getInstance().setDanmuEnabled(true);
    }

    @Test
    public void theShareTipShowsOnceIfThePluginAllowsItNotInClearScreenNorOverTheGiftPanel() {
        InterativeShareTipInterceptor gate = new InterativeShareTipInterceptor();
        assertFalse(gate.interceptBeforeDelay());
        assertFalse(gate.interceptBeforeShow());

        touch.setClearScreenSate(true);
        assertTrue(gate.interceptBeforeShow());
        touch.setClearScreenSate(false);
        RxBus.getDefault().post(new ShowGiftCompoentEventArgs(false));
        assertTrue(gate.interceptBeforeShow());
        RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());

        ((PluginPropertyCore) ICoreManagerBase.getCore(IPluginPropertyCore.class))
            .putCustomerConfig(PluginPropertyKey.ShareTips.getKey(), false);
        assertTrue(gate.interceptBeforeDelay());
        ((PluginPropertyCore) ICoreManagerBase.getCore(IPluginPropertyCore.class))
            .putCustomerConfig(PluginPropertyKey.ShareTips.getKey(), true);

        InterativeShareTipInterceptor.setHasShowShareTip(true);
        assertTrue(gate.interceptBeforeDelay());
        assertTrue(gate.interceptBeforeShow());
    }

    @Test
    public void aLandscapePeriodIsReportedWithItsClearScreenAndDanmuStatesWhenForcedOrWhenOneChanged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LandscapeStat stat = new LandscapeStat();
        int reports = RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic").size();
        stat.report(true, activity);
        assertEquals(reports, RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic").size());

        stat.mark();
        stat.report(false, activity);
        stat.report(true, null);
        assertEquals(reports, RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic").size());

        touch.setClearScreenSate(true);
        stat.report(false, activity);
        List<RecordedCalls.Call> sent = RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic");
        assertEquals(reports + 1, sent.size());
        RecordedCalls.Call call = sent.get(sent.size() - 1);
        assertEquals("51039", call.args.get(1));
        assertEquals("0001", call.args.get(2));
        assertTrue(call.args.get(3).toString().contains("key3=0, key4=1"));

        LiveDanMuUtil.getInstance().setDanmuEnabled(false);
        stat.report(true, activity);
        sent = RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic");
        assertTrue(sent.get(sent.size() - 1).args.get(3).toString().contains("key3=1, key4=1"));
        stat.report(true, activity);
        sent = RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic");
        assertTrue(sent.get(sent.size() - 1).args.get(3).toString().contains("key3=1, key4=0"));
    }
}
