/*
 * Checks that config data classes read through Publess take their fields from JSON stored under
 * config keys. The config helper stores one key per call; each class's update() then parses it,
 * and getData() returns the result. The second test shows that when a key later holds JSON without
 * the field, or text that is not JSON, the data falls back to its default instead of keeping the
 * earlier value.
 */
package com.yy.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {
    /**
     * Wraps one key and its JSON string into the map form that Publess.putConfig takes.
     */
    private static void config(String key, String json) {
        Map<String, String> values = new HashMap<>();
        values.put(key, json);
        Publess.putConfig(values);
    }

    @Test
    public void parsersFillTheirDataFromTheConfig() {
        config("LivePhoneTypeConfig", "{\"phoneType\":\"3\"}");
        config("useBidong", "{\"useBidongV1\":\"1\"}");
        config("web_send_gift", "{\"sendGiftClosedLoop\":\"1\"}");
        config("isShowDiamond", "{\"isOpen\":\"1\"}");
        config("shareWeChatMiniProgramSwitch", "{\"switch\":\"2\"}");
        for (Class<?> c : new Class<?>[] {LivePhoneTypeData.class, WallThumpTypeData.class, CloseLoopTypeData.class,
            IsShowDiamondTypeData.class, ShareMiniProgramConfigData.class}) {
            Publess.of(c).update();
        }
        // String values in the JSON arrive typed: "3" as the int 3, "1" as true, "2" as the int 2.
        assertEquals(3, Publess.of(LivePhoneTypeData.class).getData().phoneType);
        assertTrue(Publess.of(WallThumpTypeData.class).getData().useBidongV1);
        assertTrue(Publess.of(CloseLoopTypeData.class).getData().getCloseLoopState());
        assertTrue(Publess.of(IsShowDiamondTypeData.class).getData().isOpen);
        assertEquals(2, Publess.of(ShareMiniProgramConfigData.class).getData().mSwitch);
    }

    @Test
    public void aConfigThatCannotBeParsedGivesTheDefaultData() {
        config("web_send_gift", "{\"sendGiftClosedLoop\":\"1\"}");
        // A valid value is parsed first, so the later false results cannot come from data that was
        // never filled.
        Publess.of(CloseLoopTypeData.class).update();
        config("web_send_gift", "{\"other\":1}");
        Publess.of(CloseLoopTypeData.class).update();
        assertFalse(Publess.of(CloseLoopTypeData.class).getData().getCloseLoopState());
        config("web_send_gift", "not json");
        Publess.of(CloseLoopTypeData.class).update();
        assertFalse(Publess.of(CloseLoopTypeData.class).getData().getCloseLoopState());
    }
}
