/*
 * Keeps a registry of one IEntModule per module key, each obtained by constructing that module's
 * $$ModuleProxy class and calling getModule on it. The map starts empty. init fills it, get looks
 * a module up by its ModulesNameCollection key, and remove takes one out and returns it. init must
 * run before get, or every lookup returns null. The registry holds 46 keys, every module constant
 * in ModulesNameCollection. That covers all 28 modules ELModulesFactory builds for the live
 * component plus 18 more, such as RevenueModule and SongChooseModule.
 */
package com.yy.live.basic;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule$$ModuleProxy;
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule$$ModuleProxy;
import com.yy.live.module.InvincibleDanmu.InvincibleDanmuModule$$ModuleProxy;
import com.yy.live.module.LeftTopWebView.LeftTopWebViewModule$$ModuleProxy;
import com.yy.live.module.actMedal.ActMedalModule$$ModuleProxy;
import com.yy.live.module.anchorInfoCard.AnchorInfoCardModule$$ModuleProxy;
import com.yy.live.module.chatmodule.ChatModule$$ModuleProxy;
import com.yy.live.module.comfessionwallmodule.ConfessionWallModule$$ModuleProxy;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule$$ModuleProxy;
import com.yy.live.module.commontip.CommonTipModule$$ModuleProxy;
import com.yy.live.module.extend.ExtendLayoutModule$$ModuleProxy;
import com.yy.live.module.giftdanmu.GiftDanMu$$ModuleProxy;
import com.yy.live.module.giftmodule.GiftModule$$ModuleProxy;
import com.yy.live.module.heart.SendHeartModule$$ModuleProxy;
import com.yy.live.module.heatball.HotBallModule$$ModuleProxy;
import com.yy.live.module.livecloseloop.LiveCloseLoopModule$$ModuleProxy;
import com.yy.live.module.luckylist.LuckyListModule$$ModuleProxy;
import com.yy.live.module.magichat.MagicHatModule$$ModuleProxy;
import com.yy.live.module.noble.NobleModule$$ModuleProxy;
import com.yy.live.module.nobleSeat.NobleSeatModule$$ModuleProxy;
import com.yy.live.module.noblemall.NobleMall$$ModuleProxy;
import com.yy.live.module.onlinebusiness.OLBusinessModule$$ModuleProxy;
import com.yy.live.module.pk.PKModule$$ModuleProxy;
import com.yy.live.module.plugincentermodule.PluginCenterModule$$ModuleProxy;
import com.yy.live.module.privilege.PrivilegeModule$$ModuleProxy;
import com.yy.live.module.pullperson.AnswerCardModule$$ModuleProxy;
import com.yy.live.module.redpacket.RedPacketModule$$ModuleProxy;
import com.yy.live.module.revenue.RevenueModule$$ModuleProxy;
import com.yy.live.module.richtop.RichTopModule$$ModuleProxy;
import com.yy.live.module.rollgame.RollgameModule$$ModuleProxy;
import com.yy.live.module.songchoose.MultiMicSongChooseModule$$ModuleProxy;
import com.yy.live.module.songchoose.SongChooseModule$$ModuleProxy;
import com.yy.live.module.startask.StarTaskModule$$ModuleProxy;
import com.yy.live.module.streamlight.GiftStreamLightModule$$ModuleProxy;
import com.yy.live.module.talentscout.TalentScoutModule$$ModuleProxy;
import com.yy.live.module.tempbroadcast.AllBroadcastModule$$ModuleProxy;
import com.yy.live.module.treasure.TreasureModule$$ModuleProxy;
import com.yy.live.module.turntable.NewTurnTableModule$$ModuleProxy;
import com.yy.live.module.vote.VoteModule$$ModuleProxy;
import com.yy.live.module.webactivity.WebActivityModule$$ModuleProxy;
import com.yy.live.module.webdialog.TopWebDialogModule$$ModuleProxy;
import com.yy.live.module.webdialog.WebDialogModule$$ModuleProxy;
import com.yy.live.module.weekstar.WeekStarGrabChestModule$$ModuleProxy;
import com.yy.live.module.weekstar.WeekStarModule$$ModuleProxy;
import com.yy.mobile.ui.gift.AnchorHotGiftModule$$ModuleProxy;
import com.yy.mobile.ui.streamlight.GiftComponentModule$$ModuleProxy;

import java.util.HashMap;

/**
 * Each instance holds its own map, so modules registered through one factory are not visible
 * through another.
 */
public final class ModuleProxyFactory {

    /**
     * Entries are reached only by key through get and remove, so HashMap's lack of iteration order
     * has no effect here.
     */
    private HashMap<String, IEntModule> moduleMap = new HashMap<>();

    /**
     * Construction does no work; the map stays empty until init runs.
     */
    public ModuleProxyFactory() {
    }

    /**
     * Puts one entry for each module constant in ModulesNameCollection, in the order the constants
     * are declared. Calling init again overwrites every key with whatever the proxies return on
     * that call. It also re-adds any entry that remove had taken out, since put replaces the value
     * for an equal key.
     */
    public void init() {
        // Each line creates a proxy, asks it for its module and stores the result under the
        // module's fully qualified class name. For example, PrivilegeModule$$ModuleProxy's module
        // goes under "com.yy.live.module.privilege.PrivilegeModule".
        moduleMap.put(ModulesNameCollection.PrivilegeModule, new PrivilegeModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.RevenueModule, new RevenueModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.LiveCloseLoopModule, new LiveCloseLoopModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.GiftDanMu, new GiftDanMu$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.PKModule, new PKModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.MagicHatModule, new MagicHatModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.ConfessionWallModule, new ConfessionWallModule$$ModuleProxy().getModule());
        // WeekStarModule and WeekStarGrabChestModule share the weekstar package but have distinct
        // keys, so both entries survive.
        moduleMap.put(ModulesNameCollection.WeekStarModule, new WeekStarModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.BigGiftEffectModule, new BigGiftEffectModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.AllBroadcastModule, new AllBroadcastModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.LeftTopWebViewModule, new LeftTopWebViewModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.AnswerCardModule, new AnswerCardModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.NobleMall, new NobleMall$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.CommonFuncNoticeModule, new CommonFuncNoticeModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.SendHeartModule, new SendHeartModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.RichTopModule, new RichTopModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.RedPacketModule, new RedPacketModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.NewTurnTableModule, new NewTurnTableModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.PluginCenterModule, new PluginCenterModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.TalentScoutModule, new TalentScoutModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.ExtendLayoutModule, new ExtendLayoutModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.NobleModule, new NobleModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.LuckyListModule, new LuckyListModule$$ModuleProxy().getModule());
        // The key differs from WeekStarModule's only in the class segment; HashMap compares whole
        // strings, so the two never collide.
        moduleMap.put(ModulesNameCollection.WeekStarGrabChestModule, new WeekStarGrabChestModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.ChatModule, new ChatModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.TopWebDialogModule, new TopWebDialogModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.FullSeviceBoradCastModule, new FullSeviceBoradCastModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.MultiMicSongChooseModule, new MultiMicSongChooseModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.AnchorInfoCardModule, new AnchorInfoCardModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.CommonTipModule, new CommonTipModule$$ModuleProxy().getModule());
        // This key, like AnchorHotGiftModule's, sits under com.yy.mobile.ui rather than
        // com.yy.live.module, matching where its proxy class is imported from.
        moduleMap.put(ModulesNameCollection.GiftComponentModule, new GiftComponentModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.StarTaskModule, new StarTaskModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.WebActivityModule, new WebActivityModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.AnchorHotGiftModule, new AnchorHotGiftModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.OLBusinessModule, new OLBusinessModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.ActMedalModule, new ActMedalModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.GiftStreamLightModule, new GiftStreamLightModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.VoteModule, new VoteModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.InvincibleDanmuModule, new InvincibleDanmuModule$$ModuleProxy().getModule());
        // SongChooseModule and MultiMicSongChooseModule both come from the songchoose package and
        // are registered as separate entries.
        moduleMap.put(ModulesNameCollection.SongChooseModule, new SongChooseModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.RollgameModule, new RollgameModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.NobleSeatModule, new NobleSeatModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.TreasureModule, new TreasureModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.WebDialogModule, new WebDialogModule$$ModuleProxy().getModule());
        moduleMap.put(ModulesNameCollection.GiftModule, new GiftModule$$ModuleProxy().getModule());
        // After this last put the map holds 46 entries, since all keys are distinct constants.
        moduleMap.put(ModulesNameCollection.HotBallModule, new HotBallModule$$ModuleProxy().getModule());
    }

    /**
     * Returns the module stored under the key, or null if init has not run, the key was removed,
     * or the key is not one of the 46 registered. A null classname also yields null, because
     * HashMap allows null keys and none was stored. A null value stored by a proxy would likewise
     * come back as null.
     */
    public IEntModule get(String classname) {
        return moduleMap.get(classname);
    }

    /**
     * Removes and returns the module for the key, so a later get for that key returns null until
     * init runs again. Removing a key that is absent returns null and leaves the map unchanged.
     */
    public IEntModule remove(String classname) {
        return moduleMap.remove(classname);
    }


}
