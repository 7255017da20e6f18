/*
 * Checks CommonConfigFactory against a local HttpServer that answers every path with a two-entry
 * config list and a status the test can switch. A first request that gets 500 hands nothing to the
 * callback; after a 200 the callback gets the type 10005 entry with its title. A third call is
 * answered at once from the held config, so the server counts only two requests in all.
 */
package com.yy.live.module.followguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.UriProvider;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommonConfigFactoryTest {
    /**
     * Two entries, of types 10005 and 10006; the second has no limitNum and an empty data list.
     */
    private static final String CONFIG = "{\"code\":0,\"message\":\"ok\",\"data\":["
        + "{\"type\":10005,\"watchTime\":30,\"limitNum\":3,\"name\":\"follow\",\"data\":[{\"id\":1,\"title\":\"关注主播\"}]},"
        + "{\"type\":10006,\"watchTime\":60,\"name\":\"other\",\"data\":[]}]}";

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round so
     * posted callbacks run, then asserts the condition.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fetchesOnceAndHandsOutOnlyTheAskedType() throws Exception {
        Field held = CommonConfigFactory.class.getDeclaredField("commonConfig"); // held for the process: start from none
        held.setAccessible(true);
        held.set(null, null);
        AtomicInteger requests = new AtomicInteger();
        // An array, so the handler lambda reads a status that the test changes later; 500 makes
        // the first request fail.
        int[] status = {500};
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // UriProvider is initialised again after the host property is set, so its URLs point
            // at this server.
            System.setProperty("yy.uri.host", "http://127.0.0.1:" + server.getAddress().getPort());
            UriProvider.init(EnvUriSetting.getUriSetting());
            List<ConfigInfo> got = new ArrayList<>();
            Function1<ConfigInfo, Unit> collect = c -> {
                got.add(c);
                return Unit.INSTANCE;
            };

            CommonConfigFactory.INSTANCE.getCommonConfig(CommonConfigFactory.FOLLOW_GUIDE_TYPE, collect);
            // The failure shows only as a log line under the CommonConfigFactory tag, so the test
            // waits on ShadowLog.
            waitFor(() -> ShadowLog.getLogsForTag("CommonConfigFactory").stream()
                .anyMatch(l -> l.msg.contains("request config failed")));
            assertTrue(got.isEmpty());

            status[0] = 200;
            CommonConfigFactory.INSTANCE.getCommonConfig(CommonConfigFactory.FOLLOW_GUIDE_TYPE, collect);
            waitFor(() -> got.size() == 1);
            assertEquals(10005, got.get(0).getType());
            assertEquals("关注主播", got.get(0).getData().get(0).getTitle());

            // No wait here: the held config answers within the call, and the server still counts
            // two requests.
            CommonConfigFactory.INSTANCE.getCommonConfig(CommonConfigFactory.FOLLOW_GUIDE_TYPE, collect);
            assertEquals(2, got.size());
            assertEquals(2, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
