/*
 * Sets up the live plugin when the plugin manager loads it, then routes later host intents to live
 * screens or channel joins. initialize stores the manager and calls init, which registers
 * factories, routes, REST match lists, API implementations and config refreshes in a fixed order,
 * then schedules a delayed main-thread check. mainEntry handles two actions before it requires a
 * "KEY" extra, then dispatches on action and key to navigation helpers, and one action falls
 * through to gotoChannelIntent. The stored manager is the only instance state: it is set in
 * initialize and cleared in terminate.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.PluginInitalizer;
import com.alibaba.android.arouter.facade.template.IPluginInitalizer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.jsannotation.PluginInit;
import com.duowan.mobile.main.kinds.Kinds;
import com.example.configcenter.Publess;
import com.example.configcenterannotation.BssInit;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.plugin_ent_live_core$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.config.CloseLoopTypeData;
import com.yy.config.IsShowDiamondTypeData;
import com.yy.config.LivePhoneTypeData;
import com.yy.config.ShareMiniProgramConfigData;
import com.yy.config.UnionYyTypeData;
import com.yy.config.WallThumpTypeData;
import com.yy.config.WeekCardTypeData;
import com.yy.jsapi.JsApiModuleManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.entrypoint.annotation.LibEntryPoint;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.liveapi.ChannelLinkApi;
import com.yy.mobile.liveapi.GetComponentApi;
import com.yy.mobile.liveapi.LiveTemplateConfigApi;
import com.yy.mobile.liveapi.ScreenRotationApi;
import com.yy.mobile.liveapi.gift.GiftBroadcastTranslateApi;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.liveapi.mic.IMicApi;
import com.yy.mobile.liveapi.noble.EntIdentityApi;
import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.liveapi.rollgame.RollModeSwitchData;
import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;
import com.yy.mobile.plugin.PluginEntryEvent;
import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.shortcutRecharge.YYCreditBannerUrl;
import com.yy.mobile.ui.streamlight.EntIdentityIconSetBaseImpl;
import com.yy.mobile.ui.streamlight.core.EntIdentityIconSetBase;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.rest.ChannelApiList;
import com.yy.mobile.ui.utils.rest.LikeLampApiList;
import com.yy.mobile.ui.utils.rest.SlideFunctionsApiList;
import com.yy.mobile.ui.utils.rest.TurnTableApiList;
import com.yy.mobile.ui.utils.rest.base.INavRestCore;
import com.yy.mobile.ui.violent.ViolentHintsInjector;
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.ChannelLinkApiImpl;
import com.yy.mobile.yyapi.EntIdentityApiImpl;
import com.yy.mobile.yyapi.GetComponentApiImpl;
import com.yy.mobile.yyapi.GiftServiceApiImpl;
import com.yy.mobile.yyapi.LiveTemplateConfigApiImpl;
import com.yy.mobile.yyapi.MicApiImpl;
import com.yy.mobile.yyapi.PersonalInfoCardShowApiImpl;
import com.yy.mobile.yyapi.PluginRenderApiImpl;
import com.yy.mobile.yyapi.RevenueActApiImpl;
import com.yy.mobile.yyapi.ScreenRotationApiImpl;
import com.yy.yyapi.PluginCenterApiImpl;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.config.model.MobileLiveConfigData;
import com.yymobile.core.ent.IEntClient;
import com.yymobile.core.gift.GiftBroadcastTranslateApiImpl;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.livedatacenter.ILiveDataCenterApi;
import com.yymobile.core.livedatacenter.LiveDataCenterApiImpl;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.otherAppJoinYY.OtherAPPJoinYYConfig;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yymobile.core.sticker.MobileLiveStickerCoreImpl;
import com.yymobile.liveapi.plugincenter.PluginCenterApi;

@PluginInit
@BssInit
@LibEntryPoint(priority = 3)
public enum PluginEntryPoint implements IPluginEntryPoint {
    INSTANCE;
    private static final String TAG = "PluginEntryPoint";
    /**
     * Holds PluginManager.INSTANCE, not the argument given to initialize; it is null before
     * initialize runs and again after terminate.
     */
    private IPluginManager mPluginManager;

    @Override
    public void initialize(IPluginManager pluginManager) {

        MLog.info(TAG, "live initialize");
        mPluginManager = PluginManager.INSTANCE;
        init();
    }

    /**
     * Asks each listed config type to refresh through Publess. It is called from init after
     * Publess.initPlugin(this), so the plugin is already known to Publess when these updates
     * start.
     */
    private void initConfig() {
        Publess.of(LivePhoneTypeData.class).update();
        Publess.of(RollModeSwitchData.class).update();
        Publess.of(WallThumpTypeData.class).update();
        Publess.of(CloseLoopTypeData.class).update();
        Publess.of(UnionYyTypeData.class).update();
        Publess.of(WeekCardTypeData.class).update();
        Publess.of(IsShowDiamondTypeData.class).update();
        Publess.of(YYCreditBannerUrl.class).update();
        Publess.of(ShareMiniProgramConfigData.class).update();
        Publess.of(MobileLiveConfigData.class).update();
    }

    /**
     * Setup order matters here: factories and Publess come first, then routing, core and REST
     * setup, then API registration and config refreshes, and finally the delayed tasks.
     */
    private void init() {
        PluginBus.INSTANCE.get(); // 最先初始化
        // Runs before the rest of init, so both factory proxies are registered before any later
        // step in this method executes.
        initDarts();
        MobileLiveUriProvider.init(EnvUriSetting.getUriSetting());

        Publess.initPlugin(this);
        ARouter.getInstance().inject(this);
        // mPluginInitalizer is never assigned in this class and is read only here, right after
        // inject(this), so the route map receives whatever value that field holds at this point.
        ARouter.getInstance().addPluginRouteMap(mPluginInitalizer);
        EntLiveCoreManager.init();
        // Runs after EntLiveCoreManager.init and fetches the nav REST core through
        // ICoreManagerBase.
        initRestApi();
        TurnTableAnimationResManager.getInstance().setTurnTableEffectResRootDir();
        JsBinders.INSTANCE.initPlugin(this);
        // API implementations are registered before initConfig, so they are already in
        // CoreApiManager when the config updates are requested.
        regLiveApiToBase();
        initConfig();// 配置更新
        // Feature names come from the build configuration array, so the set added here is fixed
        // when the plugin is built.
        Kinds.addFeatureMap(BuildConfig.KINDS_INJECT_NAME_ARRAY);
        ViolentHintsInjector.INSTANCE.parseViolenHintsChannel();
        JsApiModuleManager.INSTANCE.addMethod();
        JsBinders.INSTANCE.initPlugin(this);
        PluginConfigManager.getInstance().requestConfig();
        // The check runs once, 3000 ms after init, on the main thread, and is not retried. Device
        // id and app-start reports are sent only if the ent service is READY at that moment. The
        // parents-mode query is sent only if the user is logged in then.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (ICoreManagerBase.getEntCore().getSvcConnectState() == IEntClient.SvcConnectState.STATE_READY) {
                    ICoreManagerBase.getCore(ICavalierCore.class).reportDeviceId();
                    ICoreManagerBase.getCore(ICavalierCore.class).onAppStar();
                }
                if (LoginUtil.isLogined()) {
                    ICoreManagerBase.getCore(IParentsModeCore.class).queryIsParentMode();
                }
            }
        }, 3000);

        // These two calls run right after the delayed task is posted, so they always finish before
        // it fires.
        new DelayTaskImplLive().init();
        ViewingRoomProcessor.getInstance().upgradeRoomClz(AudienceLiveViewingRoom.class);
    }


    /**
     * 注册live模块的api到base中
     */
    private void regLiveApiToBase() {
        CoreApiManager.getInstance().putApi(EntIdentityIconSetBase.class, EntIdentityIconSetBaseImpl.class);
        CoreApiManager.getInstance().putApi(ILiveDataCenterApi.class, LiveDataCenterApiImpl.class);
        CoreApiManager.getInstance().putApi(PluginCenterApi.class, PluginCenterApiImpl.class);
        CoreApiManager.getInstance().putApi(IGiftServiceApi.class, new GiftServiceApiImpl());
        CoreApiManager.getInstance().putApi(ChannelLinkApi.class, ChannelLinkApiImpl.class);
        CoreApiManager.getInstance().putApi(GiftBroadcastTranslateApi.class, GiftBroadcastTranslateApiImpl.class);
        CoreApiManager.getInstance().putApi(PersonalInfoCardShowApi.class, PersonalInfoCardShowApiImpl.class);
        CoreApiManager.getInstance().putApi(EntIdentityApi.class, EntIdentityApiImpl.class);
        CoreApiManager.getInstance().putApi(IMicApi.class, MicApiImpl.class);
        CoreApiManager.getInstance().putApi(IRevenueActApi.class, RevenueActApiImpl.class);
        CoreApiManager.getInstance().putApi(IPluginRenderApi.class, PluginRenderApiImpl.class);
        CoreApiManager.getInstance().putApi(ScreenRotationApi.class, ScreenRotationApiImpl.class);
        CoreApiManager.getInstance().putApi(GetComponentApi.class, GetComponentApiImpl.class);
        CoreApiManager.getInstance().putApi(LiveTemplateConfigApi.class, LiveTemplateConfigApiImpl.class);
    }


    /**
     * Appends four match lists in a fixed order: turntable, like-lamp, channel, then slide
     * functions. If the INavRestCore core is not available, nothing is added and no error is
     * raised.
     */
    private void initRestApi() {
        INavRestCore navRestCore = ICoreManagerBase.getCore(INavRestCore.class);
        if (navRestCore != null) {
            navRestCore.addMatchList(new TurnTableApiList().getList());
            navRestCore.addMatchList(new LikeLampApiList().getList());
            navRestCore.addMatchList(new ChannelApiList().getList());
            navRestCore.addMatchList(new SlideFunctionsApiList().getList());
        }
    }


    @Override
    public void mainEntry(Intent intent, Activity context, ViewGroup layout) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if ("ENT_GET_CORE".equals(action)) {
            // 主要是要初始化ent_core
            EntLiveCoreManager.getCore();
            // After the core is touched, posts a PluginEntryEvent built from the first element of
            // the live plugin entry and true.
            RxBus.getDefault().post(new PluginEntryEvent(PluginHelper.INSTANCE.getPlugin_live().getFirst(), true));
            return;
        }

        if (StringUtils.equal(action, "MSG_CLEAR_CACHE_BY_USER")) {
            // Deletes the emotion sticker path only when it exists, so a missing path is a no-op
            // rather than a failed delete.
            if (FileUtil.isFileExist(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH)) {
                FileUtil.delete(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH);
            }
            return;
        }

        String key = intent.getStringExtra("KEY");
        // An intent without a "KEY" extra stops here, so none of the action branches below can run
        // without a key.
        if (action == null || key == null) {
            return;
        }
        String pluginid = intent.getStringExtra("pluginid");
        // taskId defaults to 0 and positive defaults to true; both are read only for the log line
        // below.
        long taskId = intent.getLongExtra("taskid", 0);
        boolean positive = intent.getBooleanExtra("positive", true);
        MLog.info(TAG, String.format("live PluginEntryPoint main entry action = [%s],[%s],[%d],[%s]", action, pluginid, taskId, positive));
        if (action.equals("LIVE_ACTION_TURN_CHAIR")) {
            if (key.equals("ToSwivelChairActivity")) {
                // Navigation is skipped while SwivelChairActivity's static flag
                // isCreateTurnChairAttachedActivity is true.
                if (!SwivelChairActivity.isCreateTurnChairAttachedActivity) {
                    LiveNavigationUtils.toTurnChairAttachActivity(context);
                }
            }
        } else if (action.equals("MAIN_ACTIVITY_ON_NEW_INTENT")) {
            // Integer.MIN_VALUE is the default, so a missing extra can never equal 111. Only an
            // explicit 111 suppresses the channel join.
            int id = intent.getIntExtra("EXTRA_START_FROM_ANCHOR_PER", Integer.MIN_VALUE);
            if (id == 111) {
                return;
            }
            this.gotoChannelIntent(intent, context);
        }


        // This chain is checked independently of the one above, with the same action and key
        // already validated.
        if (StringUtils.equal(action, "START_ACTION_MOBILE_LIVE")) {
            if (StringUtils.equal(key, "toMobileLivePricyLeave")) {
                // Both flags default to false when absent, and errorMsg may be null; all three are
                // passed on unchanged.
                boolean iskickoff = intent.getBooleanExtra("iskickoff", false);
                boolean isPricyReason = intent.getBooleanExtra("isPricyReason", false);
                String errorMsg = intent.getStringExtra("errorMsg");
                LiveNavigationUtils.toMobileLivePricyLeave(context, iskickoff, isPricyReason, errorMsg);
            }
        } else if (StringUtils.equal(action, "START_ACTION_REPLAY")) {
            if (StringUtils.equal(key, "toMobileReplayLeaveWithLandscapeLive")) {
                // Each extra has a default (false, 0 or null) when missing. The values are
                // forwarded positionally, so their order must match the
                // toMobileReplayLeaveWithLandscapeLive parameter list exactly.
                boolean isIntentReplay = intent.getBooleanExtra("isIntentReplay", false);
                long praiseNum = intent.getLongExtra("praiseNum", 0L);
                long guestNum = intent.getLongExtra("guestNum", 0L);
                long guanzhuNum = intent.getLongExtra("guanzhuNum", 0L);
                long timeLength = intent.getLongExtra("timeLength", 0L);
                long anchorId = intent.getLongExtra("anchorId", 0L);
                String replayId = intent.getStringExtra("replayId");
                String playurl = intent.getStringExtra("playurl");
                String bgImgurl = intent.getStringExtra("bgImgurl");
                String mobileLiveTitle = intent.getStringExtra("mobileLiveTitle");
                String title = intent.getStringExtra("title");
                String errorMsg = intent.getStringExtra("errorMsg");
                boolean isLiveTurn = intent.getBooleanExtra("isLiveTurn", false);
                int leaveType = intent.getIntExtra("LeaveType", 0);
                long tid = intent.getLongExtra("tid", 0);
                long sid = intent.getLongExtra("sid", 0);
                long timeStart = intent.getLongExtra("timeStart", 0);
                boolean isLandscape = intent.getBooleanExtra("isLandscape", false);

                LiveNavigationUtils.toMobileReplayLeaveWithLandscapeLive(context, isIntentReplay, praiseNum, guestNum, guanzhuNum, timeLength, anchorId, replayId, playurl, bgImgurl, mobileLiveTitle, title, errorMsg, isLiveTurn, leaveType, tid, sid, timeStart, isLandscape);
            } else if (StringUtils.equal(key, "toMobileLiveReplayWithTitle")) {
                String replayId = intent.getStringExtra("replayId");
                long uid = intent.getLongExtra("uid", 0L);
                String playUrl = intent.getStringExtra("playurl");
                String imgUrl = intent.getStringExtra("imgUrl");
                String title = intent.getStringExtra("title");
                // The replay path defaults to 0 when the extra is absent, and the string fields
                // may be null.
                int toMobileLiveReplayPath = intent.getIntExtra("toMobileLiveReplayPath", 0);

                LiveNavigationUtils.toMobileLiveReplayWithTitle(context, replayId, uid, playUrl, imgUrl, title, toMobileLiveReplayPath);
            } else if (StringUtils.equal(key, "MOBILE_LIVE_REPLAY_WITH_TYPE")) {
                String replayId = intent.getStringExtra("replayId");
                long uid = intent.getLongExtra("uid", 0L);
                String playUrl = intent.getStringExtra("playurl");
                String imgUrl = intent.getStringExtra("imgUrl");
                String title = intent.getStringExtra("title");
                int toMobileLiveReplayPath = intent.getIntExtra("toMobileLiveReplayPath", 0);
                // Reads the same fields as the titled replay plus a replay type that defaults to
                // 0, and forwards them all to toMobileLiveReplayWithType.
                int replayType = intent.getIntExtra("MOBILE_LIVE_REPLAY_TYPE_KEY", 0);
                LiveNavigationUtils.toMobileLiveReplayWithType(context, replayId, uid, playUrl, imgUrl, title, toMobileLiveReplayPath, replayType);
            }
        } else if (StringUtils.equal(action, "START_ACTION_MULTI_MIC")) {
            if (StringUtils.equal(key, "toMobileLiveMultiMicActivity")) {
                // Builds a fresh intent for LiveTemplateActivity instead of forwarding the
                // incoming one. It copies the sid and ssid long arrays as they arrive (null if
                // absent) and adds fixed type, function name and channel_from values.
                Intent liveTemplateIntent = new Intent(context, LiveTemplateActivity.class);
                liveTemplateIntent.putExtra("TemplateManager_type", 6);
                liveTemplateIntent.putExtra("channel_sid", intent.getLongArrayExtra("channel_sid"));
                liveTemplateIntent.putExtra("channel_ssid", intent.getLongArrayExtra("channel_ssid"));
                liveTemplateIntent.putExtra("functionName", "lianmai");
                liveTemplateIntent.putExtra("channel_from", "14");
                LiveNavigationUtils.slideStartLiveTemplateActivity(context, liveTemplateIntent);
            }
        } else if (StringUtils.equal(action, "START_ACTION_REVENUE")) {
            // Opens the turntable attached activity only for this exact key; any other key under
            // this action does nothing.
            if (StringUtils.equal(key, "toTurnTableAttachedActivity")) {
                LiveNavigationUtils.toTurnTableAttachedActivity(context);
            }
        } else if (StringUtils.equal(action, " LIVE_ACTION_TURN_CHAIR")) {
            if (key.equals("ToSwivelChairActivity")) {
                LiveNavigationUtils.toSwivelChairActivity(context);
            }
        }
    }

    @Override
    public void terminate(IPluginManager pluginManager) {
        // After this, pluginManager() returns null until initialize runs again.
        mPluginManager = null;
    }

    @Override
    public IPluginManager pluginManager() {
        return mPluginManager;
    }


    @PluginInitalizer
    public IPluginInitalizer mPluginInitalizer;


    /**
     * 根据 intent 中携带的参数进入频道
     */
    private void gotoChannelIntent(Intent intent, Activity context) {

        try {
            if (intent != null) {
                //其他APP跳进来时，反回源APP的需要的flag信息
                String flag = intent.getStringExtra("mainflag");
                String other_channel_from = intent.getStringExtra("other_channel_from");
                String notify_channel_from = intent.getStringExtra("notify_channel_from_foreground");
                // Both ids default to -1, which sets them apart from explicitly supplied
                // non-negative ids in the checks below.
                long sid = intent.getLongExtra("channel_sid", -1);
                long ssid = intent.getLongExtra("channel_ssid", -1);
                String keyUidMark = intent.getStringExtra("keyUidMark");
                String keyGameForm = intent.getStringExtra("keyGameForm");
                String keyEventToken = intent.getStringExtra("key_event_token");

                Uri data = intent.getData();
                // Falls back to the application context when no activity is given, so the
                // joinChannel calls always get a non-null context.
                Context navContext = context != null ? context : BasicConfig.getInstance().getAppContext();
                // Both flag and other_channel_from must be non-empty. The optional fields are
                // written to the OtherAPPJoinYYConfig singleton only when non-empty, so earlier
                // values are kept otherwise.
                if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(other_channel_from)) {
                    OtherAPPJoinYYConfig.getInstance().flag = flag;
                    if (!TextUtils.isEmpty(keyUidMark))
                        OtherAPPJoinYYConfig.getInstance().keyUidMark = keyUidMark;
                    if (!TextUtils.isEmpty(keyGameForm))
                        OtherAPPJoinYYConfig.getInstance().keyGameForm = keyGameForm;
                    if (!TextUtils.isEmpty(keyEventToken))
                        OtherAPPJoinYYConfig.getInstance().token = keyEventToken;

                    MLog.info(TAG, "gotoChannelIntent otherAPP:"
                            + " flag = " + (flag == null ? "null" : flag)
                            + " other_channel_from = " + (other_channel_from == null ? "null" : other_channel_from)
                            + " keyUidMark = " + (keyUidMark == null ? "null" : keyUidMark)
                            + " keyGameForm = " + (keyGameForm == null ? "null" : keyGameForm)
                            + " key_event_token = " + (keyEventToken == null ? "null" : keyEventToken));

                    // In either login state the join happens only when sid is positive, and the
                    // calling activity is finished after it. With sid absent (-1) or 0, only the
                    // config fields above are updated.
                    if (LoginUtil.isLogined()) {
                        if (sid > 0) {
                            JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(sid, ssid).src(other_channel_from).build();
                            joinChannelIntent.joinChannel(navContext);
                            context.finish();
                        }
                    } else {
                        if (sid > 0) {
                            JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(sid, ssid).src(other_channel_from).build();
                            joinChannelIntent.joinChannel(navContext);
                            context.finish();
                        }
                    }
                } else if (!TextUtils.isEmpty(notify_channel_from) && "notify_channel_from_foreground".equals(notify_channel_from)) {
                    MLog.info(TAG, "gotoChannelIntent notify");
                    JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(sid, ssid).src(notify_channel_from).build();
                    joinChannelIntent.joinChannel(navContext);

                } else if (null != data && !TextUtils.isEmpty(data.getQueryParameter("sid")) && !TextUtils.isEmpty(data.getQueryParameter("ssid"))) {
                    //外部传入的链接必传sid ssid，没有模板id时使用默认模板id进
                    long tbSid = StringUtils.safeParseLong(data.getQueryParameter("sid"));
                    long tbSsid = StringUtils.safeParseLong(data.getQueryParameter("ssid"));
                    String tpl = data.getQueryParameter("tpl");
                    JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(tbSid, tbSsid).src(notify_channel_from).templateId(FP.empty(tpl) ? "16777217" : tpl).build();
                    joinChannelIntent.joinChannel(navContext);
                } else if (sid >= 0 && ssid >= 0) {
                    String templateId = intent.getStringExtra("channel_templateId");
                    String token = intent.getStringExtra("token");
                    int recommend = intent.getIntExtra("recommed", 0);
                    String thumb = intent.getStringExtra("channel_screenshot_url");

                    JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(sid,
                            ssid).src("0")
                            .templateId(templateId)
                            .token(token)
                            .recommend(recommend)
                            .thumb(thumb)
                            .build();
                    joinChannelIntent.joinChannel(navContext);

                }
            }
        } catch (Throwable e) {
            // Errors are logged with the tag and not rethrown, so mainEntry goes on to its later
            // checks.
            MLog.error(TAG, e);
        }
    }

    /**
     * Marked automatic = false and called explicitly as the second step of init. It registers two
     * factory proxies in one array: one for this plugin and one for the ent live core.
     */
    @DartsInitialize(automatic = false)
    private void initDarts() {
        DartsApi.init(new DartsFactory[]{
                new pluginunionlive$$$DartsFactory$$$proxy(),
                new plugin_ent_live_core$$$DartsFactory$$$proxy(),
        });
    }
}
