/*
 * Opens a ranked room through RichTopTest and drives the chat input fragment, found by its
 * container id. Tapping the quick-chat bar shows the input and sets the PK core's chat-input flag.
 * Sending text records a sendChatMessage call, hides the input, clears the flag and empties the
 * field, while blank text keeps the input open. closeRoom logs out, closes any scene packet and
 * resets RxJavaPlugins so none of these carry into the next test.
 */
package com.yy.mobile.ui.chatemotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.RichTopTest;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** The room's chat input, opened from the quick-chat bar by a signed-in viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChatEmotionComponentTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private Fragment input;

    @Before
    public void openRoom() {
        controller = RichTopTest.openRankedRoom(); // signed in, the room's modules (the quick-chat bar) made
        room = controller.get();
        input = room.getSupportFragmentManager().findFragmentById(R.id.basic_live_chat_emotion_component);
    }

    @After
    public void closeRoom() {
        controller.destroy();
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        RxBus.getDefault().post(new ScenePacketCloseNotifyEventArgs());
        RxJavaPlugins.reset();
    }

    /**
     * Advances the main looper's clock by ms; 0 runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sets the text, taps send and lets the posted work run.
     */
    private void typeAndSend(String message) {
        ((EditText) input.getView().findViewById(R.id.chat_input_text)).setText(message);
        input.getView().findViewById(R.id.chat_input_send).performClick();
        idle(0);
    }

    private void openFromTheBar() {
        room.findViewById(R.id.send_public_chat_view).performClick();
        idle(0);
        // Each open is checked at once: the input must be showing after the tap.
        assertFalse(input.isHidden());
    }

    @Test
    public void theBarOpensTheInputWhichSendsWhatIsTypedAndClosesOnSendOrBack() {
        assertTrue(input.isHidden());
        PkCoreImpl pk = (PkCoreImpl) ICoreManagerBase.getCore(IPkCore.class);
        // A scene-packet notice is posted before the input opens so that its tip could appear
        // during the one-second idle; the check below accepts either no tip view or a hidden one.
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(2, "", "礼包", 1000, 4000));
        openFromTheBar();
        assertTrue(pk.isShowChatInput());
        idle(1000);
        View tip = room.findViewById(R.id.basic_live_seft_defind_component).findViewById(R.id.tip_txt);
        assertTrue(tip == null || tip.getVisibility() != View.VISIBLE); // held back while typing

        // Two spaces count as blank: nothing is sent and the input stays open.
        typeAndSend("  ");
        assertFalse(input.isHidden());
        typeAndSend("你好");
        assertTrue(input.isHidden());
        assertFalse(pk.isShowChatInput());
        assertEquals("", ((EditText) input.getView().findViewById(R.id.chat_input_text)).getText().toString());
        openFromTheBar();
        typeAndSend("再见");

        // Only the two non-blank messages are recorded, in order; the blank one never reached
        // sendChatMessage.
        List<Object> sent = new ArrayList<>();
        for (RecordedCalls.Call call : RecordedCalls.of(IChatEmotionCore.class, "sendChatMessage")) {
            sent.add(call.args.get(0));
        }
        assertEquals(List.of("你好", "再见"), sent);

        openFromTheBar();
        // Back with the input open closes only the input, and the room must not finish.
        room.onBackPressed();
        idle(0);
        assertTrue(input.isHidden());
        assertFalse(room.isFinishing());
    }
}
