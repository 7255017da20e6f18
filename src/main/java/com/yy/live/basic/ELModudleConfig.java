/*
 * A single shared instance holds the fixed list of module names this config can add, remove or
 * hide.
 */
package com.yy.live.basic;

/**
 * desc: 可按组件名称添加、移除、设置可见性的模块，名称相对于 com.yy.live.module
 */
public final class ELModudleConfig {
    public static final ELModudleConfig elModules = new ELModudleConfig();

    /**
     * There are 44 entries, each written as subpackage.ClassName; a subpackage may have two
     * levels, as in DiamondBroadcastModule.ui. weekstar, songchoose and webdialog each appear
     * twice with different classes, so the class part is needed to tell those entries apart.
     */
    public final String[] names = {
            "privilege.PrivilegeModule", "revenue.RevenueModule", "livecloseloop.LiveCloseLoopModule",
            "giftdanmu.GiftDanMu", "pk.PKModule", "magichat.MagicHatModule",
            "comfessionwallmodule.ConfessionWallModule", "weekstar.WeekStarModule",
            "BigGiftEffectModule.BigGiftEffectModule", "tempbroadcast.AllBroadcastModule",
            "LeftTopWebView.LeftTopWebViewModule", "pullperson.AnswerCardModule", "noblemall.NobleMall",
            "commonfuncnotice.CommonFuncNoticeModule", "heart.SendHeartModule", "richtop.RichTopModule",
            "redpacket.RedPacketModule", "turntable.NewTurnTableModule", "plugincentermodule.PluginCenterModule",
            "talentscout.TalentScoutModule", "extend.ExtendLayoutModule", "noble.NobleModule",
            "luckylist.LuckyListModule", "weekstar.WeekStarGrabChestModule", "chatmodule.ChatModule",
            "webdialog.TopWebDialogModule", "DiamondBroadcastModule.ui.FullSeviceBoradCastModule",
            "songchoose.MultiMicSongChooseModule", "anchorInfoCard.AnchorInfoCardModule", "commontip.CommonTipModule",
            "startask.StarTaskModule", "webactivity.WebActivityModule", "onlinebusiness.OLBusinessModule",
            "actMedal.ActMedalModule", "streamlight.GiftStreamLightModule", "vote.VoteModule",
            "InvincibleDanmu.InvincibleDanmuModule", "songchoose.SongChooseModule", "rollgame.RollgameModule",
            "nobleSeat.NobleSeatModule", "treasure.TreasureModule", "webdialog.WebDialogModule",
            "giftmodule.GiftModule", "heatball.HotBallModule"
    };
}
