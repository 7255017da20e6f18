/*
 * Builds a fresh, insertion-ordered map from module key strings to newly constructed module
 * instances, chosen by component name. The keys are ModulesNameCollection constants, the same
 * strings ModuleProxyFactory uses as keys. Only the LiveComponent name produces entries; any other
 * name gives an empty map. Each call constructs new module objects, so maps from two calls never
 * share an instance.
 */
package com.yy.live.basic;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule;
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule;
import com.yy.live.module.actMedal.ActMedalModule;
import com.yy.live.module.anchorInfoCard.AnchorInfoCardModule;
import com.yy.live.module.chatmodule.ChatModule;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule;
import com.yy.live.module.giftdanmu.GiftDanMu;
import com.yy.live.module.giftmodule.GiftModule;
import com.yy.live.module.heatball.HotBallModule;
import com.yy.live.module.livecloseloop.LiveCloseLoopModule;
import com.yy.live.module.luckylist.LuckyListModule;
import com.yy.live.module.magichat.MagicHatModule;
import com.yy.live.module.noble.NobleModule;
import com.yy.live.module.nobleSeat.NobleSeatModule;
import com.yy.live.module.noblemall.NobleMall;
import com.yy.live.module.pk.PKModule;
import com.yy.live.module.privilege.PrivilegeModule;
import com.yy.live.module.redpacket.RedPacketModule;
import com.yy.live.module.richtop.RichTopModule;
import com.yy.live.module.startask.StarTaskModule;
import com.yy.live.module.streamlight.GiftStreamLightModule;
import com.yy.live.module.tempbroadcast.AllBroadcastModule;
import com.yy.live.module.treasure.TreasureModule;
import com.yy.live.module.turntable.NewTurnTableModule;
import com.yy.live.module.vote.VoteModule;
import com.yy.live.module.webactivity.WebActivityModule;
import com.yy.live.module.webdialog.WebDialogModule;
import com.yy.live.module.weekstar.WeekStarModule;

import java.util.LinkedHashMap;

/**
 * desc: 模块工厂类，负责生产组件中需要的模块列表
 */
public final class ELModulesFactory {

    /**
     * 根据组件名称，构造相关的模块集合
     *
     * @param componentName 组件名称
     */
    public static LinkedHashMap<String, IEntModule> createModules(String componentName) {
        // LinkedHashMap keeps put order, so iterating the result visits modules exactly as listed
        // below, PKModule first and LiveCloseLoopModule last; a plain HashMap would not keep that
        // order.
        LinkedHashMap<String, IEntModule> modules = new LinkedHashMap<>();

        // The call runs on componentName itself, so a null name throws NullPointerException
        // instead of giving an empty map. A non-null name other than LiveComponent skips the block
        // and yields an empty map.
        if (componentName.equals(ComponentNameCollection.LiveComponent)) {
            // Each key equals the module's fully qualified class name, e.g.
            // "com.yy.live.module.pk.PKModule" here. A repeated key would make put replace the
            // earlier instance, but the 28 keys in this block are all distinct.
            modules.put(ModulesNameCollection.PKModule, new PKModule());
            modules.put(ModulesNameCollection.AnchorInfoCardModule, new AnchorInfoCardModule());
            modules.put(ModulesNameCollection.RichTopModule, new RichTopModule());
            modules.put(ModulesNameCollection.BigGiftEffectModule, new BigGiftEffectModule());
            modules.put(ModulesNameCollection.HotBallModule, new HotBallModule());
            modules.put(ModulesNameCollection.WebActivityModule, new WebActivityModule());
            modules.put(ModulesNameCollection.TreasureModule, new TreasureModule());
            modules.put(ModulesNameCollection.MagicHatModule, new MagicHatModule());
            modules.put(ModulesNameCollection.LuckyListModule, new LuckyListModule());
            modules.put(ModulesNameCollection.StarTaskModule, new StarTaskModule());

            // The blank-line groups only separate lines visually; the map order is just the order
            // of the put calls.
            modules.put(ModulesNameCollection.GiftStreamLightModule, new GiftStreamLightModule());
            modules.put(ModulesNameCollection.GiftDanMu, new GiftDanMu());
            modules.put(ModulesNameCollection.VoteModule, new VoteModule());

            modules.put(ModulesNameCollection.RedPacketModule, new RedPacketModule());
            modules.put(ModulesNameCollection.GiftModule, new GiftModule());

            modules.put(ModulesNameCollection.NobleModule, new NobleModule());
            modules.put(ModulesNameCollection.NobleMall, new NobleMall());
            modules.put(ModulesNameCollection.NobleSeatModule, new NobleSeatModule());
            modules.put(ModulesNameCollection.FullSeviceBoradCastModule, new FullSeviceBoradCastModule());

            modules.put(ModulesNameCollection.AllBroadcastModule, new AllBroadcastModule());
            modules.put(ModulesNameCollection.ChatModule, new ChatModule());
            modules.put(ModulesNameCollection.NewTurnTableModule, new NewTurnTableModule());
            modules.put(ModulesNameCollection.ActMedalModule, new ActMedalModule());
            modules.put(ModulesNameCollection.PrivilegeModule, new PrivilegeModule());

            modules.put(ModulesNameCollection.WeekStarModule, new WeekStarModule());
            modules.put(ModulesNameCollection.CommonFuncNoticeModule, new CommonFuncNoticeModule());
            modules.put(ModulesNameCollection.WebDialogModule, new WebDialogModule());
            modules.put(ModulesNameCollection.LiveCloseLoopModule, new LiveCloseLoopModule());

        }

        // The map is created per call and no reference is kept here, so the caller owns it and may
        // change it freely.
        return modules;
    }
}
