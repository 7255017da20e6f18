/*
 * Builds and keeps current a user info card for one uid. It inflates a layout, and updateView then
 * stores the uid and sends requests to several cores and Rx stores. Replies come back in two ways:
 * Rx subscriptions (official flag, VIP, dress-up, contributions) and @BusEvent handlers, and most
 * handlers compare the reply's uid with mUid before touching any view. entUserInfo and userInfo
 * are filled by these replies and read by later steps, so some views change only after both the
 * profile and the detail info have arrived. Subclasses get hooks such as onDressUp,
 * queryUserInfoCallBack, onComboTaskMedalIcon and onStarTaskIcon. deInit unregisters from the core
 * manager and disposes every subscription collected in mDisposableList.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.INNobleClient_onNobleV2TypeRsp_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.ICavalierClient_onCavalierOtherInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestUserChatCtrl_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onAllTloveAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryMobPushRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.anchorInfoCard.LevelHelp;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopProtocol;
import com.yy.mobile.ui.startask.TaskCommon;
import com.yy.mobile.ui.truelove.TreasureMedal;
import com.yy.mobile.ui.widget.MarqueeLayout;
import com.yy.mobile.ui.widget.MarqueeTextView;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.authv.IAuthVCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.channel.heart.IChannelHeartCore;
import com.yymobile.core.im.request.IsOfficialAccountAction;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.NobleInfo;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.truelove.ITrueLoveCore;
import com.yymobile.core.truelove.TrueLoveInfo;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.vip.IVipCore;
import com.yymobile.core.vip.Vip;
import com.yymobile.core.vip.dressup.Dressup;
import com.yymobile.core.vip.dressup.DressupCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsUserInfoView extends View implements EventCompat, IUserInfoView {
    private static final String TAG = "AbsUserInfoView";

    /**
     * Static, so every instance shares it; initView overwrites its key1 entry with the current
     * channel's topSid each time a card is built.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    protected CircleImageView headView;
    protected MarqueeTextView nameTv;

    /**
     * Uid the card currently shows. Most bus handlers compare incoming replies against it, and a
     * value of 0 makes updateView stop right after storing it.
     */
    public long mUid = 0;
    public String mIconUrl = "";

    /**
     * Profile for mUid, taken from the profile cache in updateView or from onRequestProfile. It is
     * null until one of those succeeds, and several steps skip their work while it is null.
     */
    protected EntUserInfo entUserInfo;
    protected View rootView = null;
    protected Context mContext;
    /**
     * Holds the noble, level and medal views, plus the noble values that updateNobleView copies
     * from the cache.
     */
    protected AnchorInfoViewHolder mAnchorInfoHolder = new AnchorInfoViewHolder();

    protected IChannelLinkCore channelLinkCore;

    protected MarqueeLayout marqueeLayout;

    protected boolean showAndHideNobleMedal = false;

    /**
     * Set by onLoginSucceed so the next noble reply for mUid goes to noblePrivilegeLayoutShow
     * instead of updating the medal; onNobleV2TypeRsp clears it again.
     */
    protected boolean isCheckNobleByLogin = false;
    /**
     * Set by setTreasureAnchorCard and never cleared in this class. It enables the true-love
     * anchor queries and the medal image paths.
     */
    protected boolean anchorCardChange = false;
    protected boolean showTreasureLove = false;
    protected RecycleImageView speakForbidIv;
    protected TextView tvAnchorDynamic;

    protected TextView mLiveRoomId;
    protected TextView mFansNum;
    /**
     * Local fan count. Fan-number replies seed it and addSubscribe/cencelSubscribe step it;
     * setFansNumText keeps it at zero or above.
     */
    protected int mFansCount;

    protected RecycleImageView vipIcon;
    protected RecycleImageView comboTaskMedalIcon;
    protected RecycleImageView officialIcon; //官方账号

    /**
     * Detail info from onRequestDetailUserInfo; setDetailUserInfo reads its signature.
     */
    protected UserInfo userInfo;
    /**
     * Optional listener that can take over head clicks before the default profile navigation runs.
     */
    protected IUserInfoView.OnHeadClickListener mCustomHeadIconClickListener;
    protected Map<String, String> extend;

    protected View numbersContainer;
    protected View contributionContainer; // 贡献的容器
    protected boolean needContribution = true; // 控制非主播时contributionContainer是否显示，false时隐藏但占位
    protected TextView dayContribution;
    protected TextView weekContribution;

    /**
     * Every Rx subscription this view starts. The CopyOnWriteArrayList lets deInit iterate it
     * while callbacks may still add entries, and the constructor creates it before any updateView
     * call.
     */
    protected List<Disposable> mDisposableList;

    /**
     * 用户中心。
     */
    private OnClickListener mPersonaHeadOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A custom listener that returns true consumes the click. False, or no listener at
            // all, falls through to opening the profile page.
            if (null != mCustomHeadIconClickListener) {
                boolean result = mCustomHeadIconClickListener.onClick(v);
                if (result)
                    return;
            }
            // The last argument to showProfileActivity is false when the logged-in user is not in
            // mobile live, and that path also logs a statistic event; it is true otherwise.
            // userType falls back to 0 while entUserInfo is null, and nothing opens if
            // CoreApiManager or its ProgramInfoApi is absent.
            IMobileLiveCore mobileLiveCore = ICoreManagerBase.getCore(IMobileLiveCore.class);
            if (!mobileLiveCore.isLoginUserMobileLive()) {
                LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0044");
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null)
                    CoreApiManager.getInstance().getApi(ProgramInfoApi.class).showProfileActivity(mContext, mUid, entUserInfo == null ? 0 : entUserInfo.userType, false);
            } else if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null)
                CoreApiManager.getInstance().getApi(ProgramInfoApi.class).showProfileActivity(mContext, mUid, entUserInfo == null ? 0 : entUserInfo.userType, true);
        }
    };

    private EventBinder mAbsUserInfoViewSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mAbsUserInfoViewSniperEventBinder == null) {
            mAbsUserInfoViewSniperEventBinder = new AbsUserInfoView$$EventBinder();
        }
        mAbsUserInfoViewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mAbsUserInfoViewSniperEventBinder != null) {
            mAbsUserInfoViewSniperEventBinder.unBindEvent();
        }

    }

    @Override
    public void setExtendData(Map<String, String> data) {
        extend = data;
    }
    /**
     * Registers with the core manager before inflating, then builds the layout from
     * getLayoutResource(). A failure while inflating or looking up views is only logged, so
     * rootView or any view field may stay null; the extend map and disposable list are still
     * created afterwards.
     */
    public AbsUserInfoView(Context context) {
        super(context);
        ICoreManagerBase.addClient(this);
        mContext = context;
        try {
            rootView = LayoutInflater.from(context).inflate(getLayoutResource(), null);
            initView(rootView);
        } catch (Throwable e) {
            MLog.error(TAG, " throwable:", e);
        }
        extend = new HashMap<>();
        mDisposableList = new CopyOnWriteArrayList<>();
    }

    /**
     * Looks up each child view by id on the inflated root and installs the default head click
     * listener. The casts assume the layout uses these view classes for these ids.
     */
    private void initView(View root) {
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        headView = (CircleImageView) root.findViewById(R.id.head);
        nameTv = (MarqueeTextView) root.findViewById(R.id.nameTxt);
        speakForbidIv = (RecycleImageView) root.findViewById(R.id.speakForbidIv);
        officialIcon = (RecycleImageView) root.findViewById(R.id.offical_icon);
        mAnchorInfoHolder.medalImage = (RecycleImageView) root.findViewById(R.id.medal_image);
        mAnchorInfoHolder.nobleLayout = root.findViewById(R.id.noble_layout);
        mAnchorInfoHolder.nobleIv = (RecycleImageView) root.findViewById(R.id.header_noble_icon);

        mAnchorInfoHolder.zhuboLv = (RecycleImageView) root.findViewById(R.id.zhubo_lv);

        mAnchorInfoHolder.mNobleMedal = (RecycleImageView) root.findViewById(R.id.noble_medal);

        channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        tvAnchorDynamic = (TextView) root.findViewById(R.id.anchor_dynamic_tv);
        mLiveRoomId = (TextView) root.findViewById(R.id.live_room_id_text);
        mFansNum = (TextView) root.findViewById(R.id.user_info_fansNum);

        headView.setOnClickListener(mPersonaHeadOnClickListener);

        marqueeLayout = (MarqueeLayout) root.findViewById(R.id.layout_marquee);
        vipIcon = (RecycleImageView) root.findViewById(R.id.vip_icon);

        numbersContainer = root.findViewById(R.id.numbers_container);
        contributionContainer = root.findViewById(R.id.contribution_container);
        dayContribution = (TextView) root.findViewById(R.id.day_contribution);
        weekContribution = (TextView) root.findViewById(R.id.week_contribution);
    }

    /**
     * Shows the speak-forbidden icon when mUid is in the channel's text-forbidden list and hides
     * it otherwise. This assumes speakForbidIv was found in the layout.
     */
    @Override
    public void updateSpeakForbidIv() {
        if (ICoreManagerBase.getChannelLinkCore().getForbiddenTextUserIdList().contains(mUid)) {
            speakForbidIv.setVisibility(View.VISIBLE);
        } else {
            speakForbidIv.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for showing a user. Each call starts a fresh set of queries, and each Rx
     * subscription is appended to mDisposableList. Repeated calls do not dispose the earlier
     * subscriptions; they all stay in the list until deInit.
     */
    @Override
    public void updateView(long uid, String headUrl) {
        mUid = uid;
        // A uid of 0 is stored but loads nothing, so later bus replies only match uid 0.
        if (uid == 0) {
            return;
        }
        //官方账号
        if (uid > 0) {
            mDisposableList.add(YYStore.INSTANCE.dispatch(new IsOfficialAccountAction(uid)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean isOfficialAccount) throws Exception {
                    officialIcon.setVisibility(isOfficialAccount ? VISIBLE : GONE);
                }
            }, RxUtils.errorConsumer(TAG, "IsOfficialAccountAction error")));
        }
        updateSpeakForbidIv();
        mIconUrl = headUrl;
        ImageLoader.loadImage(headUrl, headView, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
        // The detail reply arrives later in onRequestDetailUserInfo, which sets the name and the
        // avatar again from the profile data.
        ICoreManagerBase.getUserCore().requestDetailUserInfo(uid, false);
        entUserInfo = ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid);
        // On a cache miss, the profile request answers through onRequestProfile, which repeats the
        // else-branch steps and also calls setUserInfo and setDetailUserInfo. On a cache hit those
        // steps run now, and setUserInfo runs at the end of this method.
        if (entUserInfo == null) {
            ICoreManagerBase.getCore(IProfileCore.class).requestProfile(uid);
        } else {
            setAnchorGuildLiveRoomId();
            // userType 1 is passed as the anchor flag, which picks the profile-core fan query
            // instead of the artist-core one.
            requestFansNum(entUserInfo.userType == 1);
            onAnchorLvIcon(entUserInfo.anthorLv);
        }
        // The noble type reply comes back through onNobleV2TypeRsp; updateNobleView below only
        // reads the cached noble level.
        ICoreManagerBase.getCore(INNobleCore.class).reqNobleV2Type(uid);
        ICoreManagerBase.getCore(IChannelHeartCore.class).queryUserInfo(uid);
        updateNobleView(true);
        // Replies arrive in onRequestUserChatCtrl and onCavalierOtherInfo, among others, and each
        // one is matched against mUid there.
        ICoreManagerBase.getChannelLinkCore().reqeustUserChatCtrl(mUid);
        ICoreManagerBase.getCore(IMobileLiveCore.class).querySingerIsGoldSingerReq(mUid);
        ICoreManagerBase.getCore(IAuthVCore.class).querySingerAuthVInfo(mUid, null);
        ICoreManagerBase.getCore(ICavalierCore.class).queryCavalierOtherInfo(mUid);
        // vip
        mDisposableList.add(ICoreManagerBase.getCore(IVipCore.class).getCacheUserVip(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Vip>() {
                    @Override
                    public void accept(Vip vip) throws Exception {
                        // Only a positive VIP level sets and shows the icon; a level of zero or
                        // less leaves vipIcon untouched.
                        if (vip.vipLevel > 0) {
                            int id = ICoreManagerBase.getCore(IVipCore.class).getVipIcon(vip.vipLevel);
                            if (vipIcon != null) {
                                vipIcon.setImageDrawable(mContext.getResources().getDrawable(id));
                                vipIcon.setVisibility(VISIBLE);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "getCacheUserVip error")));
        // dressup
        mDisposableList.add(ICoreManagerBase.getCore(DressupCore.class).onQueryInfoCardReq(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Dressup>() {
                    @Override
                    public void accept(Dressup dressup) throws Exception {
                        // A null dress-up result skips the subclass hook.
                        if (null == dressup) {
                            return;
                        }
                        onDressUp(dressup);
                    }
                }, RxUtils.errorConsumer(TAG, "onQueryInfoCardReq error")));

        if (entUserInfo != null) {
            setUserInfo();
        }
    }

    /**
     * Requires entUserInfo to be non-null. The shown user counts as the anchor when their uid
     * equals the current top mic id. The anchor sees the numbers container; other users get
     * INVISIBLE, so the layout keeps its space.
     */
    private void setUserInfo() {
        boolean isAnchor = entUserInfo.uid == ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        if (isAnchor) {
            numbersContainer.setVisibility(VISIBLE);
        } else {
            numbersContainer.setVisibility(View.INVISIBLE);
        }

        // Non-anchors get day and week contribution queries only while needContribution is true.
        // Otherwise the container is made INVISIBLE, so it still takes up space.
        if (!isAnchor && needContribution) {
            contributionContainer.setVisibility(VISIBLE);

            mDisposableList.add(CoreFactory.getCore(IRichTopCore.class)
                    .queryDayContributionByUid(mUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RichTopProtocol.DayContributionRsp>() {
                        @Override
                        public void accept(RichTopProtocol.DayContributionRsp dayContributionRsp) throws Exception {
                            MLog.info(TAG, "dayContributionRsp = " + dayContributionRsp.toString());
                            if (dayContributionRsp.result == 0) {
                                double totalValue = dayContributionRsp.total;
                                if (dayContribution == null) return;
                                // Totals above 10000 are shown in units of 10000 with one decimal;
                                // for example, 25000 becomes 2.5 followed by 万. A total of exactly
                                // 10000 is not above the limit, so it prints as the raw total.
                                if (totalValue > 10000) {
                                    dayContribution.setText(String.format("本场贡献：%.1f万", (totalValue / 10000)));
                                } else {
                                    dayContribution.setText("本场贡献：" + dayContributionRsp.total);
                                }
                            } else {
                                // A nonzero result is logged and shown as a failed query, the same
                                // text the error consumer below shows.
                                MLog.error(TAG, "[queryDayContributionByUid] result != 0");
                                // 查询失败
                                if (dayContribution != null) {
                                    dayContribution.setText("本场贡献：查询失败");
                                }
                            }
                        }

                    }, new Consumer<Throwable>() {
                        // Network or stream errors also end in the failed-query text, so the line
                        // never stays blank after a reply.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, throwable);

                            if (dayContribution != null) {
                                dayContribution.setText("本场贡献：查询失败");
                            }
                        }
                    }));


            mDisposableList.add(CoreFactory.getCore(IRichTopCore.class)
                    .queryWeekContributionByUid(mUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RichTopProtocol.WeekContributionRsp>() {
                        @Override
                        public void accept(RichTopProtocol.WeekContributionRsp weekContributionRsp) throws Exception {
                            MLog.info(TAG, "weekContributionRsp = " + weekContributionRsp.toString());
                            if (weekContributionRsp.result == 0) {
                                double totalValue = weekContributionRsp.total;
                                // Uses the same scaling as the day total; for example, 123456
                                // divided by 10000 is 12.3456 and shows as 12.3 followed by 万.
                                if (totalValue > 10000) {
                                    weekContribution.setText(String.format("7天贡献：%.1f万", (totalValue / 10000)));
                                } else {
                                    weekContribution.setText("7天贡献：" + weekContributionRsp.total);
                                }
                            } else {
                                MLog.error(TAG, "[queryWeekContributionByUid] result != 0");
                                // 查询失败
                                if (weekContribution != null) {
                                    weekContribution.setText("7天贡献：查询失败");
                                }
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, throwable);

                            if (weekContribution != null) {
                                weekContribution.setText("7天贡献：查询失败");
                            }
                        }
                    }));

        } else {
            contributionContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 告诉子类查询到了 更新装扮 的信息
     */
    public void onDressUp(Dressup dressup) {
    }

    /**
     * Reads entUserInfo.anthorLv rather than the level argument, so entUserInfo must be non-null.
     * A positive level gets its drawable from LevelHelp; any other level hides the icon.
     */
    @Override
    public void onAnchorLvIcon(int level) {
        if (entUserInfo.anthorLv > 0) {
            mAnchorInfoHolder.zhuboLv.setImageResource(LevelHelp.getZhuBoDrawable(entUserInfo.anthorLv));
            mAnchorInfoHolder.zhuboLv.setVisibility(View.VISIBLE);
        } else {
            mAnchorInfoHolder.zhuboLv.setVisibility(View.GONE);
        }
    }


    /**
     * 查询对方的粉丝数，主播与普通用户走不同接口。
     */
    protected void requestFansNum(boolean isAnchor) {
        // The anchor path answers through onQueryFansNum and the other path through
        // onUserFansNumRsp; both end in setFansNumText.
        MLog.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + mUid);
        if (isAnchor) {
            ICoreManagerBase.getCore(IProfileCore.class).queryFansNum(mUid);
        } else {
            ICoreManagerBase.getCore(IArtistCore.class).queryUserFansNum(mUid);
        }
    }

    /**
     * Returns the name currently shown on the card, or an empty string when nameTv is missing or
     * empty.
     */
    @Override
    public String getNikeName() {
        if (nameTv != null && !FP.empty(nameTv.getText())) {
            return nameTv.getText().toString();
        }
        return "";
    }

    /**
     * Runs synchronously on the bus. Replies without info, or for another uid, are ignored.
     */
    @BusEvent(sync = true)
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs arg) {
        EntUserInfo info = arg.getInfo();
        if (info == null) {
            return;
        }
        if (info.uid == mUid) {
            entUserInfo = info;
            requestFansNum(entUserInfo.userType == 1);
            setAnchorGuildLiveRoomId();
            if (mAnchorInfoHolder.zhuboLv != null)
                onAnchorLvIcon(entUserInfo.anthorLv);

            // The detail info may have arrived before the profile, so the signature line is
            // refreshed here now that userType is known.
            setUserInfo();
            setDetailUserInfo();
        }
    }

    /**
     * Ignores replies for another uid or without info. Otherwise it stores userInfo, sets the name
     * and avatar, then refreshes the signature and calls the subclass hook.
     */
    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs arg) {

        long userId = arg.getUserId();
        UserInfo info = arg.getInfo();

        if (mUid != userId || info == null) {
            return;
        }
        
        // The plugin config picks the name source and defaults to true. With it, reserve1 is
        // shown, falling back to nickName only when reserve1 is empty; without it, nickName is
        // shown, or an empty string when that is empty.
        final boolean isUseReserve = (boolean) ICoreManagerBase.getCore(IPluginPropertyCore.class)
                .getCustomerConfig(PluginPropertyKey.UserInfoCardUseReserve.getKey(),true);

        userInfo = info;

        if (nameTv != null) {
            if(isUseReserve){
                nameTv.setText(StringUtils.isEmpty(info.reserve1).booleanValue() ? info.nickName : info.reserve1);
            }else {
                nameTv.setText(StringUtils.isEmpty(info.nickName).booleanValue() ? "" : info.nickName);
            }
        }

        // The 100x100 url is used unless it is empty and iconIndex is 0; in that case the plain
        // iconUrl is loaded. Both paths use the default portrait as the placeholder.
        if (info.iconUrl_100_100.equals("") && info.iconIndex == 0) {
            FaceHelperFactory.loadFace(info.iconUrl, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, headView,
                    ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
        } else {
            FaceHelperFactory.loadFace(info.iconUrl_100_100, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, headView,
                    ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
        }

        setDetailUserInfo();
        queryUserInfoCallBack(userInfo);
    }

    /**
     * 填充签名
     */
    private void setDetailUserInfo() {
        // Does nothing until entUserInfo is known. userType 1 shows the signature, or a fallback
        // text when the signature is null or empty; any other type hides the line.
        if (entUserInfo != null) {
            if (entUserInfo.userType == 1) {
                tvAnchorDynamic.setVisibility(VISIBLE);
                if (null != userInfo && null != userInfo.signature && !userInfo.signature.equals("")) {
                    tvAnchorDynamic.setText(userInfo.signature);
                } else {
                    tvAnchorDynamic.setText("这家伙很懒，什么也没留下来！");
                }
            } else {
                tvAnchorDynamic.setVisibility(GONE);
            }
        }
    }

    /**
     * Hook for subclasses, called after the detail info is applied; empty here.
     */
    public void queryUserInfoCallBack(UserInfo userInfo) {
    }

    @Override
    public View getRootView() {
        return rootView;
    }


    /**
     * 更新贵族等级信息
     */
    private void updateNobleView(boolean init) {
        // Copies the cached noble level and active noble type into the holder. Both stay 0 when
        // nothing is cached for mUid.
        int level = 0;
        int type = 0;
        NobleInfo info = ICoreManagerBase.getCore(IEntIdentityCore.class).getCachedUserNobleLevel(mUid);
        if (info != null) {
            level = info.level;
            type = info.actNobleType;
            mAnchorInfoHolder.actNobleType = type;
        }
        // By operator precedence, the condition is anchorCardChange OR (game template AND mUid is
        // the top mic). In either case the user must be logged in through LoginApi before the
        // true-love anchor query is sent, and its reply lands in onAllTloveAnchor.
        if ((anchorCardChange || ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate() &&
                ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == mUid) &&
                CoreApiManager.getInstance().getApi(LoginApi.class) != null &&
                CoreApiManager.getInstance().getApi(LoginApi.class).isLogined())
            ICoreManagerBase.getCore(ITrueLoveCore.class).queryAllTloveAnchor(mUid);

        mAnchorInfoHolder.nobleLevel = level;
    }

    /**
     * Listens on the named plugin bus and handles only replies for mUid.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onNobleV2TypeRsp(INNobleClient_onNobleV2TypeRsp_EventArgs arg) {
        long uid = arg.mUid;
        int type = arg.mType;
        int level = arg.mLevel;
        Map<String, String> extendMap = arg.mExtendInfo;
        if (uid == mUid) {
            // After a login-triggered noble query, the reply only calls noblePrivilegeLayoutShow
            // and skips the medal logic below.
            if (isCheckNobleByLogin) {
                isCheckNobleByLogin = false;
                noblePrivilegeLayoutShow();
                return;
            }
            if (anchorCardChange && CoreApiManager.getInstance().getApi(LoginApi.class) != null &&
                    CoreApiManager.getInstance().getApi(LoginApi.class).isLogined())
                ICoreManagerBase.getCore(ITrueLoveCore.class).queryAllTloveAnchor(mUid);
            // A NobleEvent with the type is posted for every matching reply, before the visibility
            // is decided.
            RxBus.getDefault().post(new NobleEvent(type));
            // Types from 1 to 999, and types above 1000, go on to the medal logic. Zero, negative
            // types and exactly 1000 hide both the noble layout and the medal.
            if ((type > 0 && type < 1000) || (type > 1000)) {
                judgeShowOrHideNobleMedal(type, level, extendMap);
            } else {
                mAnchorInfoHolder.nobleLayout.setVisibility(View.GONE);
                hideNobleMedalView();
            }
        }
    }

    /**
     * When the extend map marks both isOldNobleKey and oldNobleStatus as "1", the layout and the
     * noble icon are hidden and the medal is left as it was. Otherwise the layout is hidden and
     * the medal is shown. Its image comes from TaskCommon.vulgarResIds2(type) for types below
     * 1000, or from vulgarResIds(type, level) above 1000.
     */
    public void judgeShowOrHideNobleMedal(int type, int level, Map<String, String> extendMap) {
        if (extendMap != null && "1".equals(extendMap.get("isOldNobleKey")) && "1".equals(extendMap.get("oldNobleStatus"))) {
            mAnchorInfoHolder.nobleLayout.setVisibility(View.GONE);
            mAnchorInfoHolder.nobleIv.setVisibility(View.GONE);
        } else {
            mAnchorInfoHolder.nobleLayout.setVisibility(View.GONE);
            mAnchorInfoHolder.mNobleMedal.setVisibility(View.VISIBLE);
            if (type > 0 && type < 1000) {
                ImageLoader.loadImageResource(TaskCommon.vulgarResIds2(type), mAnchorInfoHolder.mNobleMedal, ImageConfig.defaultImageConfig());
            } else if (type > 1000) {
                ImageLoader.loadImageResource(TaskCommon.vulgarResIds(type, level), mAnchorInfoHolder.mNobleMedal, ImageConfig.defaultImageConfig());
            }
        }
    }

    /**
     * Null-checks both the holder and the medal view, since a failed inflation can leave them
     * unset.
     */
    protected void hideNobleMedalView() {
        if (null != mAnchorInfoHolder && null != mAnchorInfoHolder.mNobleMedal) {
            mAnchorInfoHolder.mNobleMedal.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses, reached after a login-triggered noble reply; empty here.
     */
    public void noblePrivilegeLayoutShow() {
    }

    @Override
    public void isNeedNobleOpenButton(boolean isNeed) {

    }

    @Override
    public void isNeedYYLevelIcon(boolean isNeed) {

    }

    /**
     * Only stored here. setUserInfo reads it, so it must be set before the profile is applied to
     * take effect.
     */
    @Override
    public void isNeedContribution(boolean need) {
        this.needContribution = need;
    }

    /**
     * Shows or hides the anchor level icon immediately and records the choice in
     * showAndHideNobleMedal.
     */
    @Override
    public void isNeedAnchorLevelIcon(boolean isNeed) {
        if (isNeed) {
            showAndHideNobleMedal = true;
            mAnchorInfoHolder.zhuboLv.setVisibility(VISIBLE);
        } else {
            showAndHideNobleMedal = false;
            mAnchorInfoHolder.zhuboLv.setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnHeadClickListener(OnHeadClickListener listener) {
        mCustomHeadIconClickListener = listener;
    }

    @Override
    public RecycleImageView getDressUpView() {
        return null;
    }

    /**
     * A non-null listener replaces the default one, which also skips mCustomHeadIconClickListener.
     * Passing null just reinstalls whichever listener is current.
     */
    public void setOnClickHeadIconListener(View.OnClickListener listener) {
        if (listener != null) {
            mPersonaHeadOnClickListener = listener;
        }

        if (headView != null) {
            headView.setOnClickListener(mPersonaHeadOnClickListener);
        }
    }

    /**
     * Clears the custom head listener, unregisters from the core manager and reverses the marquee
     * animation. It then disposes every live subscription and empties the list so nothing updates
     * the views afterwards.
     */
    @Override
    public void deInit() {
        mCustomHeadIconClickListener = null;
        ICoreManagerBase.removeClient(this);
        if (marqueeLayout != null)
            marqueeLayout.reserverAnimation();

        if (!FP.empty(mDisposableList)) {
            for (Disposable disposableInfo : mDisposableList) {
                if (disposableInfo != null && !disposableInfo.isDisposed()) {
                    disposableInfo.dispose();
                }
            }
            mDisposableList.clear();
        }
    }

    /**
     * Sets the login flag and queries noble info for the logged-in uid; the next matching
     * onNobleV2TypeRsp consumes the flag.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs arg) {
        long uid = arg.getUid();
        isCheckNobleByLogin = true;
        List<Uint32> nobleList = new ArrayList<>();
        nobleList.add(new Uint32(uid));
        ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobleInfoByUids(LoginUtil.getUid(), nobleList, 3);
    }

    /**
     * Updates the forbid icon only when the reply is for the current top channel, the current sub
     * channel and mUid. Unlike updateSpeakForbidIv, it uses the reply's disableText flag;
     * disableVoice is only logged.
     */
    @BusEvent(sync = true)
    public void onRequestUserChatCtrl(IChannelLinkClient_onRequestUserChatCtrl_EventArgs arg) {
        long topSid = arg.getTopSid();
        long subSid = arg.getSubSid();
        long uid = arg.getUid();
        boolean disableText = arg.getDisableText();
        boolean disableVoice = arg.getDisableVoice();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestUserChatCtrl [disableText=" + disableText + ", disableVoice=" + disableVoice + "]");
        }

        if (topSid == channelLinkCore.getCurrentChannelInfo().topSid
                && subSid == channelLinkCore.getCurrentChannelInfo().subSid
                && uid == mUid) {
            if (speakForbidIv != null) {
                if (disableText) {
                    speakForbidIv.setVisibility(View.VISIBLE);
                } else {
                    speakForbidIv.setVisibility(View.GONE);
                }
            }
        }
    }

    //////// Follow [start] ////////
    @Override
    public void addSubscribe() {
        // Local update after following; for example, a count of 9999 becomes 10000 and shows as
        // 1.0 followed by 万.
        mFansCount = mFansCount + 1;
        setFansNumText(mFansCount);
    }

    @Override
    public void cencelSubscribe() {
        // Local update after unfollowing. From 0 the count goes to -1, and setFansNumText clamps
        // it back to 0.
        mFansCount = mFansCount - 1;
        setFansNumText(mFansCount);
    }

    /**
     * Clamps negative values to 0 and stores the result as mFansCount, so later
     * addSubscribe/cencelSubscribe calls step from the shown value.
     */
    public void setFansNumText(int value) {
        if (value < 0) {
            value = 0;
        }
        mFansCount = value;
        String strText;
        if (value < 10000) {
            strText = "粉丝:" + String.valueOf(mFansCount);
        } else {
            // At 10000 and above, the count is divided by 10000.0 and printed with one decimal in
            // the default locale. For example, 12345 shows 1.2 followed by 万, and the decimal
            // separator follows the device locale.
            strText = "粉丝:" + String.valueOf(String.format(Locale.getDefault(), "%.1f", (mFansCount / 10000.0)) + "万");
        }
        if (mFansNum != null) {
            mFansNum.setText(strText);
        }
    }

    /**
     * Unpacks the bus event and delegates to the int overload, which subclasses can override.
     */
    @BusEvent(sync = true)
    public void onUserFansNumRsp(IArtistClient_onUserFansNumRsp_EventArgs arg) {
        int result = arg.getResult();
        long anchorUid = arg.getUid();
        int count = arg.getCount();
        onUserFansNumRsp(result, anchorUid, count);
    }

    /**
     * Only successful replies for mUid change the count.
     */
    public void onUserFansNumRsp(int result, long anchorUid, int count) {
        if (result == 0 && anchorUid == mUid) {
            setFansNumText(count);
        }
    }

    @BusEvent(sync = true)
    public void onQueryFansNum(IProfileClient_onQueryFansNum_EventArgs arg) {
        int result = arg.getResult();
        long anchorUid = arg.getAnchorUid();
        int count = arg.getCount();
        onQueryFansNum(result, anchorUid, count);
    }

    public void onQueryFansNum(int result, long anchorUid, int count) {
        if (result == 0 && anchorUid == mUid) {
            setFansNumText(count);
        }
    }

    /**
     * Shows the short room id when it is positive and the full cid otherwise; for example, cid
     * 123456 with shortCid 0 shows 123456. A nonzero result hides the line, and the reply is not
     * matched against mUid.
     */
    @BusEvent(sync = true)
    public void onGetChannelIdByUidRsp(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs arg) {
        int result = arg.getResult();
        long cid = arg.getCid();
        long shortCid = arg.getShortCid();
        if (mLiveRoomId != null) {
            if (result == 0) {
                long showId = cid;
                if (shortCid > 0) {
                    showId = shortCid;
                }
                mLiveRoomId.setText("直播间号:" + String.valueOf(showId));
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else {
                mLiveRoomId.setVisibility(View.GONE);
            }
        }
    }

    @BusEvent(sync = true)
    public void onPQuerySingerIsGoldSingerRsp(IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs arg) {
        int result = arg.getResult();
        long uid = arg.getUid();
        if (result == 0 && mUid == uid) {
        }
    }

    ///////////////////////////////// ----------- 宝石勋章  -------------///////////////////////////////////

    @Override
    public void setTreasureAnchorCard() {
        anchorCardChange = true;
    }

    @Override
    public void showTreasureLove(boolean showTreasureLove) {
        // Only stored here.
        this.showTreasureLove = showTreasureLove;
    }


    /**
     * 跑马灯返回用户勋章信息
     */
    @BusEvent(sync = true)
    public void onQueryLumMaiPushRsp(ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs eventArgs) {
        // Reads bglevel, roomid and v5FansMURLM from the extend info. When anchorid is present,
        // the whole card reloads for that uid through updateView, which replaces mUid and starts
        // every query again.
        Map<String, String> extendInfo = eventArgs.getExtendInfo();
        String bgLevel = "";
        String roomIdStr = "";
        String trueLoveBgImgUrl = "";

        if (extendInfo != null && extendInfo.size() > 0) {
            bgLevel = extendInfo.get("bglevel");
            roomIdStr = extendInfo.get("roomid");
            trueLoveBgImgUrl = extendInfo.get("v5FansMURLM");
            if (null != extendInfo.get("anchorid")) {
                long anchorId = StringUtils.safeParseLong(extendInfo.get("anchorid"));
                updateView(anchorId, "");
            }
        }

        // The medal is shown only on a treasure anchor card with true-love info present, and only
        // when roomid and bglevel both parse to positive ints. The noble layout is hidden only
        // when onMedalImageShow found the image in the cache.
        if (anchorCardChange && TreasureMedal.getTrueLoveInfo() != null && !TextUtils.isEmpty(roomIdStr)
                && !TextUtils.isEmpty(bgLevel) && StringUtils.safeParseInt(roomIdStr) > 0 && StringUtils.safeParseInt(bgLevel) > 0) {
            if (onMedalImageShow(bgLevel, trueLoveBgImgUrl)) {
                mAnchorInfoHolder.nobleLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 主播角标返回勋章信息
     */
    @BusEvent(sync = true)
    public void onQueryMobPushRsp(ITrueLoveClient_onQueryMobPushRsp_EventArgs eventArgs) {
        // Matched by the anchor id in the reply, not by its uid.
        long uid = eventArgs.getUid();
        long anchorId = eventArgs.getAnchorid();
        Map<String, String> extendInfo = eventArgs.getExtendInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd [onQueryMobPushRsp],extendInfo=" + extendInfo + "uid=" + uid +
                    "anchorid=" + anchorId);
        }
        if(mUid == anchorId) {
            setTLoveIcon(extendInfo);
        }
    }

    /**
     * 全景返回主播勋章信息
     */
    @BusEvent(sync = true)
    public void onAllTloveAnchor(ITrueLoveClient_onAllTloveAnchor_EventArgs eventArgs) {
        // Applies the extend info without a uid check; the debug log reads mAnchorList's size, so
        // it expects a non-null map.
        Uint32 result = eventArgs.getResult();
        long uid = eventArgs.getUid();
        Map<Uint32, TrueLoveInfo.TrueLoveUserData> mAnchorList = eventArgs.getMAnchorList();
        Map<String, String> extendInfo = eventArgs.getExtendInfo();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd onAllTloveAnchor,result="+ result.intValue() + ",uid="+uid + ",mAchorList=" + mAnchorList.size() + ",extendInfo=" +extendInfo);
        }

        setTLoveIcon(extendInfo);

    }

    /**
     * Returns on a null or empty map. It reads showDuanweiLevel and phone_dw_an_bk_pic_url and
     * shows the medal on a treasure anchor card or a game template when true-love info exists. A
     * cache hit makes the noble layout INVISIBLE, which keeps its space, whereas
     * onQueryLumMaiPushRsp uses GONE.
     */
    private void setTLoveIcon(Map<String,String> extendInfo) {

        if (extendInfo == null ||  extendInfo.size() <=0)
            return;

        String bgLevel = "";
        String trueLoveBgImgUrl = "";

        if (extendInfo != null && extendInfo.size() > 0) {
            bgLevel = extendInfo.get("showDuanweiLevel");
            trueLoveBgImgUrl = extendInfo.get("phone_dw_an_bk_pic_url");

            if ((anchorCardChange ||
                    ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) &&
                    TreasureMedal.getTrueLoveInfo() != null) {

                if (onMedalImageShow(bgLevel, trueLoveBgImgUrl))
                    mAnchorInfoHolder.nobleLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Looks the image up in the cache under a 71 by 24 dp config; a hit shows it and returns true.
     * A miss starts an async load, returns false at once, and later resizes the bitmap to the same
     * 71 by 24 dp. It then caches it under the same url and config, so the next call hits, and
     * shows it; load failures are ignored.
     */
    public boolean onMedalImageShow(String bgLevel, String trueLoveBgImgUrl) {
        ImageConfig imageConfig = new ImageConfig((int) ResolutionUtils.convertDpToPixel(71, mContext), (int) ResolutionUtils.convertDpToPixel(24, mContext));
        Drawable drawable = ImageLoader.getBitmapFromCache(trueLoveBgImgUrl, imageConfig);
        if (drawable == null) {
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), trueLoveBgImgUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception e) {

                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (null != bitmap) {
                        BitmapDrawable picDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), TreasureMedal.instance().getResizedBitmap(bitmap,(int)ResolutionUtils.convertDpToPixel(71, mContext),(int)ResolutionUtils.convertDpToPixel(24, mContext)));
                        ImageLoader.addBitmapToCache(trueLoveBgImgUrl, picDrawable, imageConfig);
                        mAnchorInfoHolder.medalImage.setVisibility(View.VISIBLE);
                        mAnchorInfoHolder.medalImage.setImageDrawable(picDrawable);
                    }
                }
            });
            return false;
        } else {
            mAnchorInfoHolder.medalImage.setVisibility(View.VISIBLE);
            mAnchorInfoHolder.medalImage.setImageDrawable(drawable);
            return true;
        }
    }

    ///////////////////////////////// -----------  勋章  -------------///////////////////////////////////

    /**
     * 骑士信息返回，更新连击勋章和星级任务图标
     */
    @BusEvent(sync = true)
    public void onCavalierOtherInfo(ICavalierClient_onCavalierOtherInfo_EventArgs eventArgs) {

        // Ignores replies for other uids. For mUid the combo medal hook runs on every reply,
        // before the level check.
        if (eventArgs.getUid() != mUid) {
            return;
        }
        int cavalierLevel = eventArgs.getLevel();
        int comboLevel = eventArgs.getComboLevel();

        onComboTaskMedalIcon(comboLevel);

        // A cavalier level of 9 or above shows the star task icon, unless the profile shows
        // isLiving 1 with userType 1. For example, level 10 for a user who is not live calls
        // onStarTaskIcon, and level 8 never does.
        if (cavalierLevel >= 9) {
            if (null != entUserInfo && entUserInfo.isLiving == 1 && entUserInfo.userType == 1) {
                return;
            } else {
                onStarTaskIcon();
            }
        }
    }

    /**
     * Hook for subclasses to draw the combo medal for the given level; empty here.
     */
    public void onComboTaskMedalIcon(int level) {

    }

    /**
     * Hook for subclasses to show the star task icon; empty here.
     */
    public void onStarTaskIcon() {

    }

    /**
     * Plain holder for the noble and medal views that initView fills. nobleLevel starts at -1 and
     * updateNobleView sets it to the cached level, or to 0 when nothing is cached.
     */
    public static class AnchorInfoViewHolder {
        public int nobleLevel = -1;
        public int actNobleType = 0;

        public View nobleLayout;
        public RecycleImageView nobleIv;
        public RecycleImageView zhuboLv;//主播等级
        public RecycleImageView medalImage;
        public RecycleImageView mNobleMedal;//贵族勋章
    }
}
