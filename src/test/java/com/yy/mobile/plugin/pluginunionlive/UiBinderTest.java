package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.RxBus;
import com.yy.mobile.js.JsApiParam;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class UiBinderTest {
    @Test
    public void loadGiftOpensTheGiftPanel() {
        ui$$Binder binder = new ui$$Binder();
        binder.inject();
        TestObserver<ShowGiftCompoentEventArgs> shown = RxBus.getDefault().register(ShowGiftCompoentEventArgs.class).test();

        assertEquals("ui", binder.getModuleName());
        assertTrue(binder.contains("loadGift"));
        assertNull(binder.invoke("loadGift", "{\"giftId\":20001}", null, new JsApiParam(RuntimeEnvironment.getApplication())));
        shown.assertValueCount(1);
        assertFalse(shown.values().get(0).mIsPackageTab);

        assertEquals("error:not match the method", binder.invoke("openGift", "", null, null));
        shown.assertValueCount(1);
        binder.release();
    }
}
