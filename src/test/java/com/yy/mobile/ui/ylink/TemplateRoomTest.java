package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy$$SpdtFactory;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.TemplateRoomPresenter;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.duowan.mobile.entlive.AudienceVideoViewFragmentWrapper;
import com.duowan.mobile.entlive.BasicFuncitonComponentWrapper;
import com.duowan.mobile.entlive.ChatEmotionComponentWrapper;
import com.duowan.mobile.entlive.CustomFunctionComponentWrapper;
import com.duowan.mobile.entlive.EntertainmentBaseConfigWrapper;
import com.duowan.mobile.entlive.GuestPluginsComponentWrapper;
import com.duowan.mobile.entlive.InteractiveExpandComponentWrapper;
import com.duowan.mobile.entlive.MicOrderComponentWrapper;
import com.duowan.mobile.entlive.NewPkActivitiesComponentWrapper;
import com.duowan.mobile.entlive.NewPkActivitiesGiftComponentWrapper;
import com.duowan.mobile.entlive.ProgramInfoFragmentWrapper;
import com.duowan.mobile.entlive.TouchComponentWrapper;
import com.duowan.mobile.entlive.TreasureChestComponentWrapper;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.manager.event.PluginActiveEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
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
import com.yymobile.core.dispensechannel.DispenseChannelProtocol;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * A template room as the live room builds it: the viewing room finds the channel's scene with the flavour's
 * strategy, and the maker places the scene config's components in their wrappers' containers.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateRoomTest {

    public static class Registry extends ComponentsFactory {
        @Override
        public void initClzMap() {
            mComponentWrappers.put(AudienceVideoViewFragment.class, AudienceVideoViewFragmentWrapper.class);
            mComponentWrappers.put(ChatEmotionComponent.class, ChatEmotionComponentWrapper.class);
            mComponentWrappers.put(InteractiveExpandComponent.class, InteractiveExpandComponentWrapper.class);
            mComponentWrappers.put(PrivateChatComponent.class, EntertainmentBaseConfigWrapper.class);
            mComponentWrappers.put(GuestPluginsComponent.class, GuestPluginsComponentWrapper.class);
            mComponentWrappers.put(MicOrderComponent.class, MicOrderComponentWrapper.class);
            mComponentWrappers.put(BasicFuncitonComponent.class, BasicFuncitonComponentWrapper.class);
            mComponentWrappers.put(TouchComponent.class, TouchComponentWrapper.class);
            mComponentWrappers.put(ProgramInfoFragment.class, ProgramInfoFragmentWrapper.class);
            mComponentWrappers.put(CustomFunctionComponent.class, CustomFunctionComponentWrapper.class);
            mComponentWrappers.put(NewPkActivitiesComponent.class, NewPkActivitiesComponentWrapper.class);
            mComponentWrappers.put(NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftComponentWrapper.class);
            mComponentWrappers.put(TreasureChestComponent.class, TreasureChestComponentWrapper.class);
            mConfigToComponentMap.put(GeneralBaseConfig.class, new ArrayList<Class<? extends IComponent>>(Arrays.asList(
                AudienceVideoViewFragment.class, InteractiveExpandComponent.class, ChatEmotionComponent.class,
                MicOrderComponent.class)));
            mConfigToComponentMap.put(EntertainmentBaseConfig.class, new ArrayList<Class<? extends IComponent>>(Arrays.asList(
                AudienceVideoViewFragment.class, InteractiveExpandComponent.class, PrivateChatComponent.class,
                GuestPluginsComponent.class, ChatEmotionComponent.class, BasicFuncitonComponent.class, TouchComponent.class,
                ProgramInfoFragment.class, CustomFunctionComponent.class, NewPkActivitiesComponent.class,
                NewPkActivitiesGiftComponent.class, TreasureChestComponent.class)));
            mConfigExtendMap.put(EntertainmentBaseConfig.class, EntertainmentContainerConfig.class);
            mConfigExtendMap.put(GeneralBaseConfig.class, GeneralContainerConfig.class);
        }
    }

    public static class RoomPresenter extends TemplateRoomPresenter<RoomActivity> {
        @Override
        protected ComponentsMaker createMaker() {
            return new ComponentsMaker(new Registry());
        }

        @Override
        protected IViewingRoom<IChannelBaseParam> createViewingRoom(@NonNull ComponentRoot root, @NonNull Bundle init) {
            return new AudienceLiveViewingRoom(root, init, new FindSceneStrategy$$SpdtFactory().create());
        }

        @Override
        protected ViewingRoomApi<IChannelBaseParam> getViewingRoomApi() {
            return ViewingRoomProcessor.getInstance();
        }
    }

    @DelegateBind(presenter = RoomPresenter.class)
    public static class RoomActivity extends BasePluginEntLiveActivity<RoomPresenter, RoomActivity> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_basic_channel_template);
        }

        IComponent component(Class<? extends IComponent> clz) {
            return mPresenter.getRoot().findComponent(clz);
        }
    }

    @BeforeClass
    public static void hostActivatesThePlugin() {
        PluginManager.INSTANCE.activate("pluginunionlive", new IPluginEntryPoint() {
            public void initialize(IPluginManager m) {
            }

            public void mainEntry(Intent i, android.app.Activity a, android.view.ViewGroup l) {
            }

            public void terminate(IPluginManager m) {
            }

            public IPluginManager pluginManager() {
                return null;
            }
        });
        PluginConfigManager.getInstance().putPlugin("16777217", "entertainment");
    }

    private static RoomActivity open(String templateId, long sid, long ssid) {
        Intent intent = new Intent().putExtra("channel_sid", new long[] {sid}).putExtra("channel_ssid", new long[] {ssid});
        if (templateId != null) {
            intent.putExtra("channel_templateId", templateId);
        }
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    private static Fragment in(RoomActivity room, int container) {
        return room.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void theEntertainmentSceneOfAChannelPlacesItsComponentsInTheirContainers() {
        RoomActivity room = open("16777217", 10, 20);

        assertTrue(((ChannelLinkCore) ICoreManagerBase.getChannelLinkCore()).sent.contains("joinChannel 10 20  16777217"));
        assertTrue(in(room, R.id.basic_live_video_component) instanceof AudienceVideoViewFragment);
        assertTrue(in(room, R.id.basic_live_seft_defind_component) instanceof InteractiveExpandComponent);
        assertTrue(in(room, R.id.basic_live_private_chat_component) instanceof PrivateChatComponent);
        assertTrue(in(room, R.id.basic_play_center_plugin) instanceof GuestPluginsComponent);
        assertTrue(in(room, R.id.basic_live_chat_emotion_component) instanceof ChatEmotionComponent);
        assertTrue(in(room, R.id.basic_live_basic_function_component) instanceof BasicFuncitonComponent);
        assertTrue(in(room, R.id.basic_live_touch_component) instanceof TouchComponent);
        assertTrue(in(room, R.id.basic_live_program_info_component) instanceof ProgramInfoFragment);
        assertTrue(in(room, R.id.basic_live_custom_func_component) instanceof CustomFunctionComponent);
        assertTrue(in(room, R.id.basic_live_pk_component) instanceof NewPkActivitiesComponent);
        assertTrue(in(room, R.id.basic_live_pk_gift_component) instanceof NewPkActivitiesGiftComponent);
        assertTrue(in(room, R.id.basic_live_treasure_chest_component) instanceof TreasureChestComponent);
        assertSame(in(room, R.id.basic_live_private_chat_component), room.component(PrivateChatComponent.class));
    }

    @Test
    public void aTemplateWithoutPluginShowsTheGeneralSceneUntilThePluginIsActive() {
        RoomActivity room = open("30001", 11, 21);
        assertTrue(in(room, R.id.basic_live_mic_order_component) instanceof MicOrderComponent);
        assertNull(in(room, R.id.basic_live_private_chat_component));

        PluginConfigManager.getInstance().putPlugin("30001", "entertainment");
        RxBus.getDefault().post(new PluginActiveEvent("pluginunionlive", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(in(room, R.id.basic_live_mic_order_component));
        assertTrue(in(room, R.id.basic_live_private_chat_component) instanceof PrivateChatComponent);
    }

    @Test
    public void theSceneTemplateFailingToLoadIsToldToTheViewer() {
        open("16777217", 12, 22);
        RxBus.getDefault().post(new PluginActiveEvent("pluginunionlive", false));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("抱歉，进入 娱乐模板 失败，请检查网络并重试",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aChannelWithoutTemplateIsPreparedUntilTheServiceNamesItsType() {
        RoomActivity room = open(null, 13, 23);
        assertTrue(DispenseChannelProtocol.SENT.contains("13/23"));
        assertNull(in(room, R.id.basic_live_video_component));

        DispenseChannelProtocol.ChannelSearchResp resp = new DispenseChannelProtocol.ChannelSearchResp();
        resp.mData = Collections.<String, Object>singletonMap("template_id", "16777217");
        RxBus.getDefault().post(resp);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("16777217", ICoreManagerBase.getChannelLinkCore().getTemplateId());
        assertTrue(in(room, R.id.basic_live_private_chat_component) instanceof PrivateChatComponent);
    }
}
