/*
 * Checks that Kinds, once the build's feature name list is registered, picks an A/B test's
 * implementation class from the value stored under its experiment key. Each test first expects the
 * default class, then writes values into Kinds.storage() and expects the matching numbered class
 * after each write.
 */
package com.duowan.mobile.kinds;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.main.kinds.Kinds;
import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.TrueLoveButtonABTest1;
import com.yy.abtest.TrueLoveButtonABTest2;
import com.yy.abtest.TrueLoveButtonABTestDefault;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1;
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault;
import com.yy.mobile.plugin.pluginunionlive.BuildConfig;

import org.junit.BeforeClass;
import org.junit.Test;

public class KindsTest {
    @BeforeClass
    public static void register() {
        // Runs once for the class, before any Kinds.of call in the tests.
        Kinds.addFeatureMap(BuildConfig.KINDS_INJECT_NAME_ARRAY);
    }

    @Test
    public void trueLoveButtonMapsItsValuesAndDefault() {
        assertEquals(TrueLoveButtonABTestDefault.class, Kinds.of(TrueLoveButtonABTest.class).getClass());
        Kinds.storage().put("yy_android_truelove_button_experiment", "1");
        assertEquals(TrueLoveButtonABTest1.class, Kinds.of(TrueLoveButtonABTest.class).getClass());
        Kinds.storage().put("yy_android_truelove_button_experiment", "2");
        assertEquals(TrueLoveButtonABTest2.class, Kinds.of(TrueLoveButtonABTest.class).getClass());
    }

    @Test
    public void newDeviceLoginGuideMapsItsValuesAndDefault() {
        // The default is asserted before any put, so it holds only while this key has no stored
        // value.
        assertEquals(NewDeviceLoginGuideABTestDefault.class, Kinds.of(NewDeviceLoginGuideABTest.class).getClass());
        Kinds.storage().put("yy_android_710_denglu_button", "1");
        assertEquals(NewDeviceLoginGuideABTest1.class, Kinds.of(NewDeviceLoginGuideABTest.class).getClass());
    }
}
