/*
 * Exercises the room's quick-chat bar with a local HTTP server answering the tips request. Setup
 * starts the server on a free port and points the URI host at it. It then clears the repository's
 * static tips by reflection, installs the test schedulers, and posts a mic-queue change that puts
 * uid 600 on top. anchorIs answers the user lookup for 600 and waits in real time for the server
 * hit and for delivery on the main thread. after() then advances the scheduler and drains the
 * looper. The tests cover the default tip, the tip for the anchor's gender, the login and ban
 * checks before a send, and the fallbacks.
 */
package com.yy.mobile.ui.publicchat.uiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.CoreError;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.UriProvider;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The quick-chat bar under the room's public chat, anchor 600 on top; the tips are served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SendPublicChatTest {
    private final TestScheduler timers = new TestScheduler();
    /**
     * Counts hits on the tips path, so tests can tell whether the tips were fetched at all.
     */
    private final AtomicInteger asked = new AtomicInteger();
    private HttpServer server;
    /**
     * This field is mutable so a test can make the next reply an empty list. The handler reads it
     * at request time.
     */
    private String tips = "[{\"sex\":0,\"title\":\"女主播好美\"},{\"sex\":1,\"title\":\"主播好帅\"}]";
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;

    @Before
    public void serveTheTips() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back when the host
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/publicChat/tipsConfig", exchange -> {
            asked.incrementAndGet();
            // The list is wrapped as code 0 with data. The length given to sendResponseHeaders
            // must match the bytes written.
            byte[] body = ("{\"code\":0,\"data\":" + tips + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property is set before UriProvider.init so that the tips URL points at this server.
        System.setProperty("yy.uri.host", "http://127.0.0.1:" + server.getAddress().getPort());
        UriProvider.init(EnvUriSetting.getUriSetting());
        for (String held : new String[] {"girlsTips", "boysTips"}) { // held for the process: start from none
            Field f = ChatTipsConfigRepository.class.getDeclaredField(held);
            f.setAccessible(true);
            // Setting a static field on the null target clears it. Without this, tips kept from an
            // earlier test in the same process could be used without a request, which would throw
            // off the asked counts.
            f.set(null, null);
        }
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TemplateRoomTest.startPlugin();
        RecordedCalls.clear();
        LoginUtil.isLogined(); // the sign-in stand-in listens from its first use
        // A mic-queue change from 0 to 600 is what makes 600 the uid whose details are requested;
        // closeRoom posts the reverse change.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 600, true));
    }

    @After
    public void closeRoom() {
        controller.destroy();
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(600, 0, true));
        // Logging out leaves the next test without a signed-in user.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        RxJavaPlugins.reset();
        server.stop(0);
    }

    private void openAndJoin(long sid) {
        controller = TemplateRoomTest.open("16777217", sid, sid + 1);
        room = controller.get();
        join(sid);
        after(500);
    }

    private static void join(long sid) {
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", sid, sid + 1)));
    }

    private void after(long millis) {
        // Unlike the stepped after() in PublicChatTest, this moves the scheduler in one jump and
        // drains the looper once.
        timers.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user service answers the anchor lookup; with a gender the tips are fetched. */
    private void anchorIs(Gender gender) throws InterruptedException {
        // A null gender means a failed lookup: the info is null and a CoreError is passed with it.
        UserInfo anchor = gender == null ? null : new UserInfo();
        if (anchor != null) {
            anchor.gender = gender;
        }
        int before = asked.get();
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(600, anchor, false,
            anchor == null ? new CoreError(-1) : null));
        // The request is answered on the server's own thread, so the test waits up to 200 × 10 ms
        // = 2 s of real time for the hit. It waits only when a gender is given, because only then
        // are tips fetched.
        for (int i = 0; i < 200 && gender != null && asked.get() == before; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 20; i++) { // the answer comes to the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private TextView tip() {
        return room.findViewById(R.id.send_public_chat_view).findViewById(R.id.tvChatTips);
    }

    private void tapSend() {
        room.findViewById(R.id.send_public_chat_view).findViewById(R.id.ivSendChat).performClick();
    }

    @Test
    public void theBarShowsTheDefaultTipThenTheTipsForTheAnchorsGender() throws InterruptedException {
        openAndJoin(120);
        // 600 comes from the mic-queue event posted in setup.
        assertEquals(600L, RecordedCalls.of(IUserCore.class, "requestDetailUserInfo").get(0).args.get(0));
        anchorIs(Gender.Female);
        assertEquals("说点什么吧～", tip().getText().toString());
        // Until the tips arrive, the default tip shows at half alpha.
        assertEquals(0.5f, tip().getAlpha(), 0f);

        // 10 s on the test scheduler moves the bar to the first tip for a female anchor, at full
        // alpha.
        after(10_000);
        assertEquals("女主播好美", tip().getText().toString());
        assertEquals(1f, tip().getAlpha(), 0f);
    }

    @Test
    public void aTipIsSentAfterTheLoginAndBanChecksAndTheDefaultTipOpensTheChatInput() throws InterruptedException {
        List<Object> inputs = new ArrayList<>();
        Disposable d = RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class)
            .subscribe(inputs::add);
        openAndJoin(130);
        anchorIs(Gender.Male);
        after(10_000);
        int logins = LoginUtil.LOGIN_DIALOGS.size();
        // No user is signed in yet, so the tap opens a login dialog instead of sending.
        tapSend();
        assertEquals(logins + 1, LoginUtil.LOGIN_DIALOGS.size());

        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        IChatEmotionCore chat = ICoreManagerBase.getCore(IChatEmotionCore.class);
        // The replacement core reports an invalid-chat result and fails if sendChatMessage is
        // called. The tap after this shows that result as a toast, and nothing is sent.
        ICoreManagerBase.registerCore(IChatEmotionCore.class, new IChatEmotionCore() {
            @Override
            public void sendNoticeToFair(String notice) {
            }

            @Override
            public void sendChatMessage(String text) {
                throw new AssertionError("banned users do not send");
            }

            @Override
            public void requestHistoryMsg(long topSid, long subSid) {
            }

            @Override
            public String getErrorResultForInvalidChat() {
                return "你已被禁言";
            }
        });
        tapSend();
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
        // The original core goes back, so the next tap sends through the recorded core.
        ICoreManagerBase.registerCore(IChatEmotionCore.class, chat);

        tapSend();
        // For a male anchor the tip shown is the second entry, and tapping sends that text as the
        // chat message.
        assertEquals("主播好帅", RecordedCalls.of(IChatEmotionCore.class, "sendChatMessage").get(0).args.get(0));
        after(0);
        // After a tip has been sent, the bar returns to the default tip.
        assertEquals("说点什么吧～", tip().getText().toString());
        assertTrue(inputs.isEmpty());

        // A tap while the default tip shows opens the chat input through the broadcast event and
        // sends nothing.
        tapSend();
        d.dispose();
        assertEquals(1, inputs.size());
        // LOGIN_DIALOGS is static, so it is cleared here for later tests.
        LoginUtil.LOGIN_DIALOGS.clear();
    }

    @Test
    public void aFailedAnchorLookupOrAnEmptyReplyKeepsTheDefaultTip() throws InterruptedException {
        openAndJoin(140);
        anchorIs(null);
        after(10_000);
        // With the lookup failed, the tips are never requested.
        assertEquals(0, asked.get());
        assertEquals("说点什么吧～", tip().getText().toString());

        tips = "[]";
        // Joining channel 150 leads to a new anchor lookup in the same room. This time one request
        // is made, and the empty list it returns leaves the default tip in place.
        join(150);
        anchorIs(Gender.Male);
        after(10_000);
        assertEquals(1, asked.get());
        assertEquals("说点什么吧～", tip().getText().toString());
    }
}
