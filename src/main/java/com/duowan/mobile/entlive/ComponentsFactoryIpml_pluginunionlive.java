/*
 * Fills the lookup tables the component factory uses for this plugin. They record which wrapper
 * class builds each component, which components each base container config shows, which config a
 * container maps to, and which container config class each base config extends to. initClzMap only
 * puts entries into maps inherited from ComponentsFactory and creates no components. These entries
 * are absent until it runs, and how the maps are read is left to the base class.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiMultiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.PrepareContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;
import com.yy.mobile.ui.streamlight.StreamLightComponent;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;

public final class ComponentsFactoryIpml_pluginunionlive extends ComponentsFactory {

  /**
   * Nothing put here is read back in this method, so each list's contents and insertion order
   * reach the base class as written.
   */
  public final void initClzMap() {

    // Maps each component class to the wrapper class that creates it and holds its per-config
    // InitConfig entries. Every component placed in the config lists below has an entry here. For
    // example, ChatEmotionComponent resolves to ChatEmotionComponentWrapper, whose configs cover
    // exactly the general, social and entertainment lists it appears in.
    mComponentWrappers.put(GameStreamLightComponent.class, GameStreamLightComponentWrapper.class);
    mComponentWrappers.put(OfficialProgramInfoComponent.class,
        OfficialProgramInfoComponentWrapper.class);
    mComponentWrappers.put(ReplayControlFragment.class, ReplayControlFragmentWrapper.class);
    mComponentWrappers.put(ProgramInfoFragment.class, ProgramInfoFragmentWrapper.class);
    mComponentWrappers.put(NSStreamLightComponent.class, NSStreamLightComponentWrapper.class);
    mComponentWrappers.put(LiveChannelDanMuComponent.class,
        LiveChannelDanMuComponentWrapper.class);
    mComponentWrappers.put(SmallVideoProgramInfoFragment.class,
        SmallVideoProgramInfoFragmentWrapper.class);
    mComponentWrappers.put(ChatEmotionComponent.class, ChatEmotionComponentWrapper.class);
    mComponentWrappers.put(LiveNoticeComponent.class, LiveNoticeComponentWrapper.class);
    mComponentWrappers.put(CustomFunctionComponent.class, CustomFunctionComponentWrapper.class);
    mComponentWrappers.put(InteractiveExpandComponent.class,
        InteractiveExpandComponentWrapper.class);
    mComponentWrappers.put(BasicFuncitonComponent.class, BasicFuncitonComponentWrapper.class);
    mComponentWrappers.put(StreamLightComponent.class, StreamLightComponentWrapper.class);
    mComponentWrappers.put(SocialProgramInfoFragment.class,
        SocialProgramInfoFragmentWrapper.class);
    mComponentWrappers.put(SlideFunctionsComponent.class, SlideFunctionsComponentWrapper.class);
    mComponentWrappers.put(PluginsDanMuComponent.class, PluginsDanMuComponentWrapper.class);
    mComponentWrappers.put(MicOnlineViewPagerComponent.class,
        MicOnlineViewPagerComponentWrapper.class);
    mComponentWrappers.put(MobileLiveReplayChatComponent.class,
        MobileLiveReplayChatComponentWrapper.class);
    mComponentWrappers.put(TouchComponent.class, TouchComponentWrapper.class);
    mComponentWrappers.put(BaseChannelDanMuComponent.class,
        BaseChannelDanMuComponentWrapper.class);
    mComponentWrappers.put(OnlineAudienceComponent.class, OnlineAudienceComponentWrapper.class);
    mComponentWrappers.put(GuestPluginsComponent.class, GuestPluginsComponentWrapper.class);
    mComponentWrappers.put(PrivateChatComponent.class, EntertainmentBaseConfigWrapper.class);
    mComponentWrappers.put(AudienceVideoViewFragment.class, AudienceVideoViewFragmentWrapper.class);
    mComponentWrappers.put(LoadingComponent.class, LoadingComponentWrapper.class);
    mComponentWrappers.put(LiveComponent.class, LiveComponentWrapper.class);
    mComponentWrappers.put(TestLiveParamSwitchComponent.class,
        TestLiveParamSwitchComponentWrapper.class);
    mComponentWrappers.put(ReplayDanMuComponent.class, ReplayDanMuComponentWrapper.class);
    mComponentWrappers.put(TreasureChestComponent.class, TreasureChestComponentWrapper.class);
    mComponentWrappers.put(LiveMicOrderComponent.class, LiveMicOrderComponentWrapper.class);
    mComponentWrappers.put(MicOrderComponent.class, MicOrderComponentWrapper.class);
    mComponentWrappers.put(MicFreedomComponent.class, MicFreedomComponentWrapper.class);
    mComponentWrappers.put(NewPkActivitiesGiftComponent.class,
        NewPkActivitiesGiftComponentWrapper.class);
    mComponentWrappers.put(BasicChatPluginComponent.class,
        BasicChatPluginComponentWrapper.class);
    mComponentWrappers.put(MicAdminComponent.class, MicAdminComponentWrapper.class);
    mComponentWrappers.put(NewPkActivitiesComponent.class,
        NewPkActivitiesComponentWrapper.class);
    mComponentWrappers.put(InvinciblelDanMuComponent.class,
        InvinciblelDanMuComponentWrapper.class);

    // The general list keeps insertion order. One component class can sit in several lists while
    // its wrapper is registered only once above. For example, TouchComponent appears in the
    // general, social and entertainment lists.
    ArrayList<Class<? extends IComponent>> generalComponents = new ArrayList<>();
    generalComponents.add(BasicFuncitonComponent.class);
    generalComponents.add(TouchComponent.class);
    generalComponents.add(AudienceVideoViewFragment.class);
    generalComponents.add(ProgramInfoFragment.class);
    generalComponents.add(OfficialProgramInfoComponent.class);
    generalComponents.add(SlideFunctionsComponent.class);
    generalComponents.add(OnlineAudienceComponent.class);
    generalComponents.add(InteractiveExpandComponent.class);
    generalComponents.add(MicFreedomComponent.class);
    generalComponents.add(MicAdminComponent.class);
    generalComponents.add(MicOnlineViewPagerComponent.class);
    generalComponents.add(BaseChannelDanMuComponent.class);
    generalComponents.add(ChatEmotionComponent.class);
    generalComponents.add(LiveNoticeComponent.class);
    generalComponents.add(MicOrderComponent.class);
    // Keys are base config classes, not instances, and the wrappers' mConfigs maps use the same
    // classes as keys.
    mConfigToComponentMap.put(GeneralBaseConfig.class, generalComponents);
    // The social list starts with LoadingComponent and has SocialProgramInfoFragment and
    // LiveMicOrderComponent. It has none of BasicFuncitonComponent, AudienceVideoViewFragment,
    // ProgramInfoFragment, OfficialProgramInfoComponent, MicFreedomComponent, MicAdminComponent or
    // MicOrderComponent.
    ArrayList<Class<? extends IComponent>> socialComponents = new ArrayList<>();
    socialComponents.add(LoadingComponent.class);
    socialComponents.add(TouchComponent.class);
    socialComponents.add(SocialProgramInfoFragment.class);
    socialComponents.add(SlideFunctionsComponent.class);
    socialComponents.add(OnlineAudienceComponent.class);
    socialComponents.add(InteractiveExpandComponent.class);
    socialComponents.add(MicOnlineViewPagerComponent.class);
    socialComponents.add(BaseChannelDanMuComponent.class);
    socialComponents.add(ChatEmotionComponent.class);
    socialComponents.add(LiveNoticeComponent.class);
    socialComponents.add(LiveMicOrderComponent.class);
    mConfigToComponentMap.put(SocialBaseConfig.class, socialComponents);
    // The prepare config gets an empty list, so it has a key here with no components. It still
    // gets a container config in mConfigExtendMap below.
    ArrayList<Class<? extends IComponent>> prepareComponents = new ArrayList<>();
    mConfigToComponentMap.put(PrepareBaseConfig.class, prepareComponents);
    // The MeiPaiMulti list holds only TestLiveParamSwitchComponent.
    ArrayList<Class<? extends IComponent>> meiPaiMultiComponents = new ArrayList<>();
    meiPaiMultiComponents.add(TestLiveParamSwitchComponent.class);
    mConfigToComponentMap.put(MeiPaiMultiBaseConfig.class, meiPaiMultiComponents);
    // The replay list holds just ReplayControlFragment. ReplayContainerConfig is the only config
    // here with a container mapping below but no mConfigExtendMap entry.
    ArrayList<Class<? extends IComponent>> replayComponents = new ArrayList<>();
    replayComponents.add(ReplayControlFragment.class);
    mConfigToComponentMap.put(ReplayContainerConfig.class, replayComponents);
    // The entertainment list is the longest, with 21 entries. It is the general list without
    // BaseChannelDanMuComponent and MicOrderComponent, plus PrivateChatComponent,
    // LiveChannelDanMuComponent, LiveComponent, GuestPluginsComponent, CustomFunctionComponent,
    // both NewPk components and TreasureChestComponent. It also puts AudienceVideoViewFragment
    // before TouchComponent.
    ArrayList<Class<? extends IComponent>> entertainmentComponents = new ArrayList<>();
    entertainmentComponents.add(BasicFuncitonComponent.class);
    entertainmentComponents.add(AudienceVideoViewFragment.class);
    entertainmentComponents.add(TouchComponent.class);
    entertainmentComponents.add(ProgramInfoFragment.class);
    entertainmentComponents.add(OfficialProgramInfoComponent.class);
    entertainmentComponents.add(SlideFunctionsComponent.class);
    entertainmentComponents.add(OnlineAudienceComponent.class);
    entertainmentComponents.add(InteractiveExpandComponent.class);
    entertainmentComponents.add(MicFreedomComponent.class);
    entertainmentComponents.add(MicAdminComponent.class);
    entertainmentComponents.add(MicOnlineViewPagerComponent.class);
    entertainmentComponents.add(PrivateChatComponent.class);
    entertainmentComponents.add(LiveNoticeComponent.class);
    entertainmentComponents.add(LiveChannelDanMuComponent.class);
    entertainmentComponents.add(LiveComponent.class);
    entertainmentComponents.add(GuestPluginsComponent.class);
    entertainmentComponents.add(CustomFunctionComponent.class);
    entertainmentComponents.add(NewPkActivitiesComponent.class);
    entertainmentComponents.add(NewPkActivitiesGiftComponent.class);
    entertainmentComponents.add(ChatEmotionComponent.class);
    entertainmentComponents.add(TreasureChestComponent.class);
    mConfigToComponentMap.put(EntertainmentBaseConfig.class, entertainmentComponents);
    // The MeiPai list is the MeiPaiMulti list with AudienceVideoViewFragment added in front. Both
    // lists share the one TestLiveParamSwitchComponent wrapper.
    ArrayList<Class<? extends IComponent>> meiPaiComponents = new ArrayList<>();
    meiPaiComponents.add(AudienceVideoViewFragment.class);
    meiPaiComponents.add(TestLiveParamSwitchComponent.class);
    mConfigToComponentMap.put(MeiPaiBaseConfig.class, meiPaiComponents);

    // Only ReplayContainer gets a direct container-to-config entry in this method.
    mContainerToConfigMap.put(ReplayContainer.class, ReplayContainerConfig.class);
    // Pairs each of the six base configs with a container config class. The wrappers use the same
    // pairing when they call static SocialContainerConfig and EntertainmentContainerConfig setup
    // methods to fill argument Bundles for social and entertainment configs.
    mConfigExtendMap.put(MeiPaiBaseConfig.class, MeiPaiContainerConfig.class);
    mConfigExtendMap.put(SocialBaseConfig.class, SocialContainerConfig.class);
    mConfigExtendMap.put(EntertainmentBaseConfig.class, EntertainmentContainerConfig.class);
    mConfigExtendMap.put(PrepareBaseConfig.class, PrepareContainerConfig.class);
    mConfigExtendMap.put(MeiPaiMultiBaseConfig.class, MeiPaiMultiContainerConfig.class);
    mConfigExtendMap.put(GeneralBaseConfig.class, GeneralContainerConfig.class);
  }
}
