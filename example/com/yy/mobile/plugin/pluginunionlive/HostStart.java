/*
 * Drives one plug-in command end to end under Robolectric, with system properties as input, and
 * prints each result it can observe. start registers the template and activates the plug-in,
 * builds the command with putExtra, and hands it to the entry point along with a blank host
 * activity. It then builds whatever activity the host was asked to start, using classOf. Fake
 * answers are posted on RxBus only when the channel protocol or the replay core recorded a
 * request. The main looper is then idled so those answers are handled before the live service's
 * record, the fragments and the module layer are printed.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onQueryReplayInfo_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.mobilelive.ReplayVideoFragment;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.dispensechannel.DispenseChannelProtocol;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.pluginsconfig.PluginConfigManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the plug-in's start: load the plug-in, hand it one command (-Daction, -Dkey and the extras as
 * -Dname=value, -Dname=int:1, -Dname=long:1, -Dname=bool:true or -Dname=long[]:1,2), open the screen it asks for and
 * print what came of it. In the live room the host's live service answers the channel-type query with the template
 * -Dtemplate_id (an entertainment template unless given) and reports the channel joined. On the replay screen the
 * host's replay service answers the replay query with one video, at -Dplayurl (else at replay/ and the replay id).
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {
    /**
     * These names are read directly by start or set by the build runner, so they never become
     * extras. Any other name made only of letters and underscores does.
     */
    private static final String[] NOT_EXTRAS = {"action", "key", "template_id", "test", "basedir", "localRepository"};

    @Test
    public void start() {
        // Without -Dtemplate_id this defaults to 16777217. The same id is later used in the
        // channel-search answer and in the joined ChannelInfo, so all three agree.
        String templateId = System.getProperty("template_id", "16777217");
        PluginConfigManager.getInstance().putPlugin(templateId, "entertainment");
        PluginManager.INSTANCE.activate("pluginunionlive", PluginEntryPoint.INSTANCE);

        // The action comes from -Daction and the KEY extra from -Dkey. A missing property leaves
        // that value null.
        Intent command = new Intent(System.getProperty("action")).putExtra("KEY", System.getProperty("key"));
        for (Map.Entry<Object, Object> p : System.getProperties().entrySet()) {
            String name = (String) p.getKey();
            // The pattern skips dotted names such as java.version, so JVM and tool properties
            // never reach the intent.
            if (name.matches("[A-Za-z_]+") && !java.util.Arrays.asList(NOT_EXTRAS).contains(name)) {
                putExtra(command, name, (String) p.getValue());
            }
        }
        // The activity runs through create, start and resume. Its shadow records every intent the
        // plug-in starts from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PluginEntryPoint.INSTANCE.mainEntry(command, host, null);
        // Takes the first intent started from the host, or null when the command opened nothing.
        Intent started = shadowOf(host).getNextStartedActivity();
        System.out.println("command: " + command + " " + command.getExtras());
        // A command that opens no screen still prints what the live service received, then ends
        // the run.
        if (started == null) {
            System.out.println("no screen started; live service got: " + sent());
            return;
        }
        System.out.println("screen: " + started.getComponent().getClassName() + " " + started.getExtras());
        // The screen is built from the started intent itself, so it reads the same extras the
        // plug-in put there.
        Activity screen = Robolectric.buildActivity(classOf(started), started).setup().get();
        // A non-empty SENT means a channel request went out during setup. The reply carries
        // template_id, then a join success is posted for element 0 of the channel_sid and
        // channel_ssid long arrays. Those extras must be present, or indexing into them throws
        // NullPointerException.
        if (!DispenseChannelProtocol.SENT.isEmpty()) {
            DispenseChannelProtocol.ChannelSearchResp resp = new DispenseChannelProtocol.ChannelSearchResp();
            resp.mData = Collections.<String, Object>singletonMap("template_id", templateId);
            RxBus.getDefault().post(resp);
            ChannelInfo info = new ChannelInfo(templateId, started.getLongArrayExtra("channel_sid")[0],
                started.getLongArrayExtra("channel_ssid")[0]);
            RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info));
        }
        // Example: with data_replay_id 42 and no data_replay_url, the single video's url is
        // replay/42. The replay id is passed both first and last.
        if (!RecordedCalls.of(IMobileLiveReplayCore.class, "queryReplayInfo").isEmpty()) {
            System.out.println("replay service got: " + RecordedCalls.of(IMobileLiveReplayCore.class));
            String replayId = started.getStringExtra("data_replay_id");
            String url = started.getStringExtra("data_replay_url");
            List<Map<String, String>> videos = new ArrayList<>();
            videos.add(Collections.singletonMap("url", url != null ? url : "replay/" + replayId));
            RxBus.getDefault().post(new IMobileLiveReplayClient_onQueryReplayInfo_EventArgs(replayId, videos,
                started.getStringExtra("data_replay_imgurl"), replayId));
        }
        // Runs every main-looper task due within two seconds of simulated time, so posted events
        // and delayed work finish before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("live service got: " + sent());
        if (Temp.getCurrentBussinessId() != null) {
            System.out.println("scene: " + Temp.getCurrentBussinessId());
        }
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // Ids above 0x7f000000 are printed by their resource entry name. Any other id,
                // such as 0, is printed as a number.
                System.out.println("  " + f.getClass().getSimpleName() + " in container " + (f.getId() > 0x7f000000
                    ? screen.getResources().getResourceEntryName(f.getId()) : String.valueOf(f.getId())));
                if (f instanceof ReplayVideoFragment) {
                    System.out.println("    player got: " + ((ReplayVideoFragment) f).mSmallVideoPlayer.sent);
                }
            }
        }
        // This is null when the screen has no such layer, and then nothing is printed.
        ViewGroup modules = screen.findViewById(R.id.live_module_layer);
        if (modules != null) {
            System.out.println("live module layer: " + modules.getChildCount() + " module views");
        }
    }

    /**
     * Prints the record kept by the installed channel-link core. The cast needs that core to be a
     * ChannelLinkCore.
     */
    private static String sent() {
        return ((ChannelLinkCore) ICoreManagerBase.getChannelLinkCore()).sent.toString();
    }

    /**
     * Loads the started component's class by name. ClassNotFoundException becomes an
     * IllegalStateException, which fails the run.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putExtra(Intent intent, String name, String value) {
        int colon = value.indexOf(':');
        String type = colon < 0 ? "" : value.substring(0, colon);
        String v = value.substring(colon + 1);
        switch (type) {
            case "int":
                intent.putExtra(name, Integer.parseInt(v));
                break;
            case "long":
                intent.putExtra(name, Long.parseLong(v));
                break;
            // Only true, in any letter case, gives true; bool:yes gives false.
            case "bool":
                intent.putExtra(name, Boolean.parseBoolean(v));
                break;
            // Each part is trimmed, so long[]:1, 2 becomes {1, 2}. A non-number part throws
            // NumberFormatException and stops the run.
            case "long[]":
                String[] parts = v.split(",");
                long[] longs = new long[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    longs[i] = Long.parseLong(parts[i].trim());
                }
                intent.putExtra(name, longs);
                break;
            default:
                intent.putExtra(name, value);
        }
    }
}
