/*
 * After initialize, a page's JS call to the ui module's loadGift must open the gift panel once,
 * through a ShowGiftCompoentEventArgs on the RxBus that is not on the package tab; openGift must
 * post nothing.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinders;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class UiBinderTest {
    @Test
    public void aPageCallingUiLoadGiftOpensTheGiftPanel() {
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);
        TestObserver<ShowGiftCompoentEventArgs> shown = RxBus.getDefault().register(ShowGiftCompoentEventArgs.class).test();

        // loadGift returns null; the giftId JSON is passed as the parameter string, with a
        // JsApiParam on the application.
        assertNull(JsBinders.INSTANCE.invoke("ui", "loadGift", "{\"giftId\":20001}", null,
            new JsApiParam(RuntimeEnvironment.getApplication())));
        shown.assertValueCount(1);
        assertFalse(shown.values().get(0).mIsPackageTab);

        // openGift with an empty parameter and a null param adds no panel event, so the count
        // stays at one.
        assertNull(JsBinders.INSTANCE.invoke("ui", "openGift", "", null, null));
        shown.assertValueCount(1);
    }
}
