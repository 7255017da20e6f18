/*
 * Defines the module key strings shared by ELModulesFactory and ModuleProxyFactory. Both factories
 * put entries under these constants, and ModuleProxyFactory.get and remove look entries up with
 * them. Each value is the fully qualified name of the module class it names, as the factories'
 * imports show. Keys match by exact, case-sensitive string equality, so any value changed here
 * must stay identical to the key used at lookup.
 */
package com.yy.live.basic;

/**
 * desc: 模块名称
 */
public final class ModulesNameCollection {
    /**
     * The value repeats the import path of the module class. Moving or renaming that class without
     * updating this string leaves the key and the class name disagreeing.
     */
    public static final String PrivilegeModule = "com.yy.live.module.privilege.PrivilegeModule";
    public static final String RevenueModule = "com.yy.live.module.revenue.RevenueModule";
    public static final String LiveCloseLoopModule = "com.yy.live.module.livecloseloop.LiveCloseLoopModule";
    public static final String GiftDanMu = "com.yy.live.module.giftdanmu.GiftDanMu";
    public static final String PKModule = "com.yy.live.module.pk.PKModule";
    public static final String MagicHatModule = "com.yy.live.module.magichat.MagicHatModule";
    /**
     * The package segment is kept exactly as the proxy import in ModuleProxyFactory writes it; one
     * differing character would make lookups miss.
     */
    public static final String ConfessionWallModule = "com.yy.live.module.comfessionwallmodule.ConfessionWallModule";
    public static final String WeekStarModule = "com.yy.live.module.weekstar.WeekStarModule";
    /**
     * The package segment and class name are the same word here, matching the import path as
     * written.
     */
    public static final String BigGiftEffectModule = "com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule";
    public static final String AllBroadcastModule = "com.yy.live.module.tempbroadcast.AllBroadcastModule";
    public static final String LeftTopWebViewModule = "com.yy.live.module.LeftTopWebView.LeftTopWebViewModule";
    public static final String AnswerCardModule = "com.yy.live.module.pullperson.AnswerCardModule";
    public static final String NobleMall = "com.yy.live.module.noblemall.NobleMall";
    public static final String CommonFuncNoticeModule = "com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule";
    public static final String SendHeartModule = "com.yy.live.module.heart.SendHeartModule";
    public static final String RichTopModule = "com.yy.live.module.richtop.RichTopModule";
    public static final String RedPacketModule = "com.yy.live.module.redpacket.RedPacketModule";
    public static final String NewTurnTableModule = "com.yy.live.module.turntable.NewTurnTableModule";
    public static final String PluginCenterModule = "com.yy.live.module.plugincentermodule.PluginCenterModule";
    public static final String TalentScoutModule = "com.yy.live.module.talentscout.TalentScoutModule";
    public static final String ExtendLayoutModule = "com.yy.live.module.extend.ExtendLayoutModule";
    public static final String NobleModule = "com.yy.live.module.noble.NobleModule";
    public static final String LuckyListModule = "com.yy.live.module.luckylist.LuckyListModule";
    public static final String WeekStarGrabChestModule = "com.yy.live.module.weekstar.WeekStarGrabChestModule";
    public static final String ChatModule = "com.yy.live.module.chatmodule.ChatModule";
    public static final String TopWebDialogModule = "com.yy.live.module.webdialog.TopWebDialogModule";
    /**
     * This key includes a ui subpackage, so it is longer than the usual package-plus-class pattern
     * of the other keys.
     */
    public static final String FullSeviceBoradCastModule = "com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule";
    public static final String MultiMicSongChooseModule = "com.yy.live.module.songchoose.MultiMicSongChooseModule";
    public static final String AnchorInfoCardModule = "com.yy.live.module.anchorInfoCard.AnchorInfoCardModule";
    public static final String CommonTipModule = "com.yy.live.module.commontip.CommonTipModule";
    /**
     * Along with AnchorHotGiftModule, this is one of only two keys under com.yy.mobile.ui instead
     * of com.yy.live.module.
     */
    public static final String GiftComponentModule = "com.yy.mobile.ui.streamlight.GiftComponentModule";
    public static final String StarTaskModule = "com.yy.live.module.startask.StarTaskModule";
    public static final String WebActivityModule = "com.yy.live.module.webactivity.WebActivityModule";
    public static final String AnchorHotGiftModule = "com.yy.mobile.ui.gift.AnchorHotGiftModule";
    public static final String OLBusinessModule = "com.yy.live.module.onlinebusiness.OLBusinessModule";
    public static final String ActMedalModule = "com.yy.live.module.actMedal.ActMedalModule";
    public static final String GiftStreamLightModule = "com.yy.live.module.streamlight.GiftStreamLightModule";
    public static final String VoteModule = "com.yy.live.module.vote.VoteModule";
    public static final String InvincibleDanmuModule = "com.yy.live.module.InvincibleDanmu.InvincibleDanmuModule";
    /**
     * SongChooseModule and MultiMicSongChooseModule share a package and differ only in the class
     * segment, giving two separate keys.
     */
    public static final String SongChooseModule = "com.yy.live.module.songchoose.SongChooseModule";
    public static final String RollgameModule = "com.yy.live.module.rollgame.RollgameModule";
    public static final String NobleSeatModule = "com.yy.live.module.nobleSeat.NobleSeatModule";
    public static final String TreasureModule = "com.yy.live.module.treasure.TreasureModule";
    public static final String WebDialogModule = "com.yy.live.module.webdialog.WebDialogModule";
    public static final String GiftModule = "com.yy.live.module.giftmodule.GiftModule";
    /**
     * The key follows the heatball package of the class, not a name derived from HotBall.
     */
    public static final String HotBallModule = "com.yy.live.module.heatball.HotBallModule";



    /**
     * 通配符
     */
    public static final String All = "*";
}
