/*
 * Opens the live room the way the host's multi-mic command opens it and checks which scene the
 * room builds. A channel's template id selects a plug-in through PluginConfigManager, and the
 * scene's components are placed as fragments in the room's containers. startPlugin and open are
 * also used by the two viewing-room tests. open runs the plug-in entry point from a plain host
 * activity, takes the activity intent that call started and launches LiveTemplateActivity with it.
 * Scenes change when the plug-in becomes active, fail with a dialog when it does not, and wait for
 * a dispense-channel answer when the intent has no template id.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.small.plugin.PluginManager;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.manager.event.PluginActiveEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.dispensechannel.DispenseChannelProtocol;
import com.yymobile.core.pluginsconfig.PluginConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * The live room as the multi-mic command opens it: the viewing room finds the channel's scene with the flavour's
 * strategy, and the maker places the scene config's components in their wrappers' containers.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateRoomTest {
    private ActivityController<LiveTemplateActivity> controller;

    /** The host starts the plug-in once; template 16777217 is the entertainment template. */
    @Before
    public void hostStartsThePlugin() {
        startPlugin();
    }

    public static void startPlugin() {
        // The guard makes repeated calls from each test's setup activate the plug-in only once,
        // and the mapping of 16777217 to entertainment is registered along with it.
        if (!PluginManager.INSTANCE.isActived("pluginunionlive")) {
            PluginManager.INSTANCE.activate("pluginunionlive", PluginEntryPoint.INSTANCE);
            PluginConfigManager.getInstance().putPlugin("16777217", "entertainment");
        }
    }

    /** The live room that the multi-mic command starts for a channel (template id in the room's intent). */
    public static ActivityController<LiveTemplateActivity> open(String templateId, long sid, long ssid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The sid and ssid go in as one-element arrays, and the KEY extra selects the multi-mic
        // target.
        PluginEntryPoint.INSTANCE.mainEntry(new Intent("START_ACTION_MULTI_MIC").putExtra("KEY", "toMobileLiveMultiMicActivity")
            .putExtra("channel_sid", new long[] {sid}).putExtra("channel_ssid", new long[] {ssid}), host, null);
        // The entry point starts an activity from the host, and the room is built here from that
        // intent so the test controls its lifecycle.
        Intent room = shadowOf(host).getNextStartedActivity();
        if (templateId != null) {
            // With a null template id the extra is left out, and the room must learn its template
            // from the dispense-channel service, as the last test shows.
            room.putExtra("channel_templateId", templateId);
        }
        ActivityController<LiveTemplateActivity> controller = Robolectric.buildActivity(LiveTemplateActivity.class, room).setup();
        // setup takes the room to resumed, and idling then runs whatever its start posted to the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private LiveTemplateActivity room(String templateId, long sid, long ssid) {
        controller = open(templateId, sid, ssid);
        return controller.get();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private static Fragment in(LiveTemplateActivity room, int container) {
        // Returns the fragment attached to that container view id, or null when the container
        // holds none.
        return room.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void theEntertainmentSceneOfAChannelPlacesItsComponentsInTheirContainers() throws InterruptedException {
        LiveTemplateActivity room = room("16777217", 10, 20);

        // The join command has an empty password between ssid 20 and the template id, which is why
        // there are two spaces.
        assertTrue(((ChannelLinkCore) ICoreManagerBase.getChannelLinkCore()).sent.contains("joinChannel 10 20  16777217"));
        assertTrue(in(room, R.id.basic_live_video_component) instanceof AudienceVideoViewFragment);
        assertTrue(in(room, R.id.basic_live_seft_defind_component) instanceof InteractiveExpandComponent);
        assertTrue(in(room, 1) instanceof PrivateChatComponent);
        assertTrue(in(room, R.id.basic_play_center_plugin) instanceof GuestPluginsComponent);
        assertTrue(in(room, R.id.basic_live_chat_emotion_component) instanceof ChatEmotionComponent);
        assertTrue(in(room, R.id.basic_live_basic_function_component) instanceof BasicFuncitonComponent);
        assertTrue(in(room, R.id.basic_live_touch_component) instanceof TouchComponent);
        assertTrue(in(room, R.id.basic_live_program_info_component) instanceof ProgramInfoFragment);
        assertTrue(in(room, R.id.basic_live_custom_func_component) instanceof CustomFunctionComponent);
        assertTrue(in(room, R.id.basic_live_pk_component) instanceof NewPkActivitiesComponent);
        assertTrue(in(room, R.id.basic_live_pk_gift_component) instanceof NewPkActivitiesGiftComponent);
        assertTrue(in(room, R.id.basic_live_treasure_chest_component) instanceof TreasureChestComponent);
        assertTrue(in(room, R.id.basic_live_live_component) instanceof LiveComponent);

        ViewGroup modules = room.findViewById(R.id.live_module_layer);
        // Runs at most 50 rounds, and each round sleeps 20 ms of real time for work outside the
        // main looper and then moves the main looper one second ahead. The loop stops as soon as
        // the module layer has a child.
        for (int i = 0; i < 50 && modules.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(modules.getChildCount() > 0);
    }

    @Test
    public void aTemplateWithoutPluginShowsTheGeneralSceneUntilThePluginIsActive() {
        LiveTemplateActivity room = room("30001", 11, 21);
        assertTrue(in(room, R.id.basic_live_mic_order_component) instanceof MicOrderComponent);
        // No plug-in is mapped to 30001 yet, so the general scene holds the mic-order component
        // and container 1 stays empty.
        assertNull(in(room, 1));

        PluginConfigManager.getInstance().putPlugin("30001", "entertainment");
        // Mapping 30001 to the plug-in and announcing the plug-in as active rebuilds the scene:
        // the mic-order component goes and the entertainment components come in.
        RxBus.getDefault().post(new PluginActiveEvent("pluginunionlive", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(in(room, R.id.basic_live_mic_order_component));
        assertTrue(in(room, 1) instanceof PrivateChatComponent);
    }

    @Test
    public void theSceneTemplateFailingToLoadIsToldToTheViewer() {
        room("16777217", 12, 22);
        // Announcing as inactive the plug-in that the room's template needs ends in the failure
        // dialog, which names the template.
        RxBus.getDefault().post(new PluginActiveEvent("pluginunionlive", false));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("抱歉，进入 娱乐模板 失败，请检查网络并重试",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aChannelWithoutTemplateIsPreparedUntilTheServiceNamesItsType() {
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo())); // no channel before
        LiveTemplateActivity room = room(null, 13, 23);
        // With no template id the room asks the dispense-channel service about sid 13 and ssid 23,
        // and it places no scene yet.
        assertTrue(DispenseChannelProtocol.SENT.contains("13/23"));
        assertNull(in(room, R.id.basic_live_video_component));

        DispenseChannelProtocol.ChannelSearchResp resp = new DispenseChannelProtocol.ChannelSearchResp();
        // The answer's template_id becomes the channel's template, and the entertainment scene
        // follows once the looper is idled.
        resp.mData = Collections.<String, Object>singletonMap("template_id", "16777217");
        RxBus.getDefault().post(resp);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("16777217", ICoreManagerBase.getChannelLinkCore().getTemplateId());
        assertTrue(in(room, 1) instanceof PrivateChatComponent);
    }
}
