/*
 * Builds the user info card for a live room and keeps its noble entry, medal wall icon, true-love
 * button and live-room number in step with several core services. updateView does the main work.
 * For the current top-mic user it shows the true-love button from a cached room id, or sends a
 * room-id query. For the logged-in user it reads the cached medal list; for anyone else it sends a
 * medal query. The answers come back through the two bus handlers, which only run after
 * onEventBind has registered them. They match results by mUid or by the isQueryAnchorRoomId flag.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.duowan.mobile.entlive.events.ICavalierClient_onPQueryShowedMedalRsp_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_openTreasure_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent;
import com.yy.mobile.ui.anchorInfoCard.CardMessageEvent;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.cavalier.TaskProtocol;
import com.yymobile.core.cavalier.UserMedalInfo;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyKey;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.truelove.ITrueLoveCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.vip.dressup.Dressup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <P>
 * 用户信息页 直播 娱乐
 * </P>
 */
public class UserInfoView extends AbsUserInfoView implements EventCompat {

    /**
     * 贵族特权入口（目前仅娱乐频道）
     */
    private Button noblePrivilegeLayout;
    /**
     * 真爱按钮
     */
    private RecycleImageView trueloveBtn;
    /**
     * 勋章墙
     */
    private RecycleImageView medalwallIcon;
    /**
     * 装扮框
     */
    private RecycleImageView dressupRiv;


    /**
     * 真爱 新显示逻辑判断
     */
    private boolean isQueryAnchorRoomId = false;


    /**
     * 获取装扮框View
     */
    @Override
    public RecycleImageView getDressUpView() {
        // Returns the frame view found in initView, for the base class to load dress-up images
        // into.
        return dressupRiv;
    }

    public UserInfoView(Context context) {
        // initView runs only after the base constructor returns, and every later method assumes
        // the view fields it sets are non-null.
        super(context);
        initView(getRootView());
    }

    /**初始化View */
    private void initView(View view) {
        // Clicking sends a statistic event first. A logged-in user then gets the noble info center
        // page in a JS-capable web view; anyone else gets the login dialog. Both branches cast
        // mContext to Activity, so the card must be built with an Activity context.
        noblePrivilegeLayout = view.findViewById(R.id.noble_privilege_layout);
        noblePrivilegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击点击事件
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0009", HIIDO_CHANNEL_PROPERTY);
                // 跳转H5
                if (LoginUtil.isLogined()) {
                    // The buffer only ever holds the constant URL; nothing is appended after it.
                    StringBuffer sb = new StringBuffer();
                    sb.append(MobileLiveUriProvider.NOBLE_INFO_CENTER_URL);
                    if (null != CoreApiManager.getInstance().getApi(NavigationUtilApi.class)) {
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext, sb.toString());
                    }
                } else {
                    if (CoreApiManager.getInstance() != null && (CoreApiManager.getInstance().getApi(BaseFragmentApi.class)) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) mContext);
                    }
                }

            }
        });
        medalwallIcon = view.findViewById(R.id.medalwall_icon);
        medalwallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "52510", "0002");
                StringBuilder sb = new StringBuilder("https://medal.example/wall-for-medal/index.html");
                // The card's uid is passed as a query parameter, so mUid 12345 yields a URL ending
                // in "?uid=12345".
                sb.append("?").append("uid=").append(mUid);
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext, sb.toString());
            }
        });
        trueloveBtn = view.findViewById(R.id.truelove_btn_layout);
        trueloveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in click posts the open-treasure event, then
                // AnchorCardDialogEvent(true), in that order on the default RxBus.
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(mContext);
                } else {
                    RxBus.getDefault().post(new ITrueLoveClient_openTreasure_EventArgs());
                    RxBus.getDefault().post(new AnchorCardDialogEvent(true));
                }

            }
        });
        // The button starts hidden; only updateView or onQueryAnchorRoomId can reveal it.
        trueloveBtn.setVisibility(View.GONE);

        // No click listener is set here; this view is reached through getDressUpView.
        dressupRiv = view.findViewById(R.id.dressup_riv);


    }

    @Override
    public void updateView(long uid, String iconUrl) {
        // The base update runs before the top-mic and medal checks below.
        super.updateView(uid, iconUrl);

        //以下处理只针对主麦
        if (uid == ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId()) {
            // Only reached when uid is the current top-mic user. A positive cached room id shows
            // the button at once. Otherwise, if treasure love is enabled, the flag is set and an
            // async query is sent, answered in onQueryAnchorRoomId.
            long roomId = ICoreManagerBase.getCore(ITrueLoveCore.class).getRoomId(uid);
            if (!showTreasureLove) {
                trueloveBtn.setVisibility(View.GONE);
            } else {
                if (roomId > 0) {
                    trueloveBtn.setVisibility(View.VISIBLE);
                } else {
                    // The flag must be set before the query, so that the response handler accepts
                    // the answer.
                    isQueryAnchorRoomId = true;//真爱 新显示逻辑判断
                    ICoreManagerBase.getCore(ITrueLoveCore.class).queryAnchorRoomId(uid);
                }
            }
        }

        // The logged-in user's own medals come from the task core's cache. Any other uid triggers
        // a query whose answer arrives in onPQueryShowedMedalRsp. Only the first medal id is ever
        // shown, resolved with the MOB_DATA_CARD type.
        if (uid == LoginUtil.getUid()) {
            UserMedalInfo userMedalInfo = ICoreManagerBase
                    .getCore(ITaskCore.class)
                    .getCurrentUserMedalInfo();
            if (userMedalInfo != null) {
                List<Uint32> medalIds = userMedalInfo.medalIdList;
                if (medalIds != null && !medalIds.isEmpty()) {
                    String url = ICoreManagerBase.getCore(ITaskCore.class).getMedalIdUrl(medalIds.get(0).intValue(), TaskProtocol.MEDAL_TYPE.MOB_DATA_CARD);
                    setMedalImage(url);
                }
            }
        } else {
            // The query takes a list, so the single uid is wrapped as a one-element Uint32 list
            // and requested with MOB_DATA_ALL.
            List<Uint32> uids = new ArrayList<>();
            uids.add(new Uint32(uid));
            ICoreManagerBase.getCore(ITaskCore.class).queryUserMedalInfo(uids, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onPQueryShowedMedalRsp(ICavalierClient_onPQueryShowedMedalRsp_EventArgs busEventArgs) {
        final List<UserMedalInfo> medalInfoList = busEventArgs.mMedalInfoList;
        // A null list is ignored and leaves the icon as it was.
        if (medalInfoList == null) {
            return;
        }
        // Stops at the first entry whose uid equals mUid, even if that entry has no medals, so
        // later entries for the same uid are never examined. Entries for other users are skipped.
        for (UserMedalInfo info : medalInfoList) {
            if (info.uid != mUid) {
                continue;
            }
            List<Uint32> medalIds = info.medalIdList;
            if (medalIds != null && !medalIds.isEmpty()) {
                String url = ICoreManagerBase.getCore(ITaskCore.class).getMedalIdUrl(medalIds.get(0).intValue(), TaskProtocol.MEDAL_TYPE.MOB_DATA_CARD);
                setMedalImage(url);
            }
            break;
        }
    }

    private void setMedalImage(String medalUrl) {
        // An empty URL leaves the icon's visibility unchanged. Otherwise the icon is made visible
        // and the image is loaded, with xunzhang_default_bitmap as the placeholder.
        if (FP.empty(medalUrl)) {
            return;
        }
        medalwallIcon.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(medalUrl, medalwallIcon, ImageConfig.defaultImageConfig(), R.drawable.xunzhang_default_bitmap);
    }

    /**获取布局文件资源
     */
    @Override
    public int getLayoutResource() {
        // The base class uses this layout, which must contain every id looked up in initView.
        return R.layout.layout_user_info;
    }


    /**
     * 设置主播信息（直播间号）
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setAnchorGuildLiveRoomId() {
        // Needs both the entertainment user info and the room-number TextView; without either,
        // nothing is shown or requested.
        if (entUserInfo == null || mLiveRoomId == null) {
            return;
        }
        // 主播才有'直播间号'
        if (entUserInfo.userType == 1) {
            // Anchors (userType 1) show the first positive id in the order roomId, roomIdLong,
            // topId, subId. For example, roomId 0 and roomIdLong 8800 shows "直播间号:8800". When no
            // id is positive, or the user is not an anchor, a channel-id lookup by mUid is sent
            // instead.
            if (entUserInfo.roomId > 0) {
                mLiveRoomId.setText("直播间号:" + String.valueOf(entUserInfo.roomId));
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else if (entUserInfo.roomIdLong > 0) {
                mLiveRoomId.setText("直播间号:" + String.valueOf(entUserInfo.roomIdLong));
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else if (entUserInfo.topId > 0) {
                mLiveRoomId.setText("直播间号:" + String.valueOf(entUserInfo.topId));
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else if (entUserInfo.subId > 0) {
                mLiveRoomId.setText("直播间号:" + String.valueOf(entUserInfo.subId));
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else {
                ICoreManagerBase.getCore(IMobileLiveCore.class).getChannelIdByUidReq(mUid);
            }
        } else {
            ICoreManagerBase.getCore(IMobileLiveCore.class).getChannelIdByUidReq(mUid);
        }
    }

    @Override
    public void queryUserInfoCallBack(UserInfo userInfo) {
        super.queryUserInfoCallBack(userInfo);
        if (null != userInfo && entUserInfo != null) {
            if (entUserInfo.userType == 1 && !FP.empty(entUserInfo.signOwYY) && StringUtils.safeParseLong(entUserInfo.signOwYY) > 0) {
                return;
            }
        }
    }

    /**贵族特权入口（目前仅娱乐频道） 展示方法
     */
    @Override
    public void noblePrivilegeLayoutShow() {
        // The entry is hidden when there is no noble bean or when its type exceeds the vulgar tag,
        // and shown otherwise. With vulgar tag 3, type 5 hides it and type 2 shows it.
        if (ICoreManagerBase.getCore(INNobleCore.class).getNobleTypeBean() == null) {
            noblePrivilegeLayout.setVisibility(View.GONE);

        } else {
            if (ICoreManagerBase.getCore(INNobleCore.class).getNobleTypeBean().type > ICoreManagerBase.getCore(INNobleCore.class).getVulgarTag()) {
                noblePrivilegeLayout.setVisibility(View.GONE);
            } else {
                noblePrivilegeLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**判断 是否需要显示贵族入口按钮
     * @param isNeed
     */
    @Override
    public void isNeedNobleOpenButton(boolean isNeed) {
        // The plugin config default is true when the key is unset. The stored value must be a
        // Boolean, or the cast throws.
        boolean nobleLayoutEnabled = (Boolean) ICoreManagerBase.getCore(IPluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.NoblePrivilegeLayout.getKey(), true);
        if (isNeed && nobleLayoutEnabled) {
            if (ICoreManagerBase.getCore(INNobleCore.class).getNobleTypeBean() == null) {
                noblePrivilegeLayout.setVisibility(View.GONE);
                return;
            }
            int type = ICoreManagerBase.getCore(INNobleCore.class).getNobleTypeBean().type;
            // This rule is the opposite of noblePrivilegeLayoutShow. Types 1 up to the vulgar tag
            // hide the button, while type 0 and types above the tag show "成为贵族". With vulgar tag
            // 3: type 0 shows, type 2 hides, type 5 shows.
            if (type <= ICoreManagerBase.getCore(INNobleCore.class).getVulgarTag() && type != 0) {
                noblePrivilegeLayout.setVisibility(View.GONE);
            } else {
                noblePrivilegeLayout.setText("成为贵族");
                noblePrivilegeLayout.setVisibility(View.VISIBLE);
            }


            // Runs after the type check and overrides it, hiding the entry whenever the logged-in
            // user is broadcasting on mobile live.
            if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                noblePrivilegeLayout.setVisibility(View.GONE);
            }
        } else {
            noblePrivilegeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 装扮框皮肤地址通过事件发出
     * @param dressupInfo
     */
    @Override
    public void onDressUp(Dressup dressupInfo) {
        // dressupInfo must be non-null. A non-empty "skinUrl" in its extend info is posted on
        // RxBus as CardMessageEvent code 1; a missing key becomes "" and nothing is posted.
        super.onDressUp(dressupInfo);
        if (dressupInfo.getExtendInfo() != null) {
            Map<String, String> extendInfo = dressupInfo.getExtendInfo();
            if (extendInfo == null) return;
            String skinUrl = extendInfo.get("skinUrl") == null ? "" : extendInfo.get("skinUrl");
            if (!StringUtils.isEmpty(skinUrl)) {
                CardMessageEvent event = new CardMessageEvent(1, skinUrl);
                RxBus.getDefault().post(event);
            }
        }
    }

    /**
     * 真爱 新显示逻辑判断
     */
    @BusEvent
    public void onQueryAnchorRoomId(ITrueLoveClient_onQueryAnchorRoomId_EventArgs busEventArgs) {
        // Responses are ignored unless updateView asked for a room id on this view.
        if (!isQueryAnchorRoomId) return;
        // With treasure love off, the button is hidden but the flag stays set, so a later response
        // can still be handled.
        if (!showTreasureLove) {
            trueloveBtn.setVisibility(View.GONE);
            return;
        }
        isQueryAnchorRoomId = false;
        long roomId = busEventArgs.getRoomId();
        Map<String, String> extendInfo = busEventArgs.getExtendInfo();
        String channeltype = "";
        // A missing or empty channeltype leaves the button's visibility unchanged.
        if (null != extendInfo && extendInfo.size() > 0) {
            channeltype = extendInfo.get("channeltype");
        }
        if (!TextUtils.isEmpty(channeltype)) {
            // For type 1 (live) the button is shown only when roomId matches the current channel's
            // topSid; a non-positive roomId changes nothing. For example, roomId 500 with topSid
            // 500 shows it, and with topSid 600 hides it. Any other type shows it for a positive
            // roomId and hides it otherwise.
            int type = StringUtils.safeParseInt(channeltype);
            if (type == 1) { //直播
                if (roomId > 0) {
                    if (roomId == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) {
                        trueloveBtn.setVisibility(View.VISIBLE);
                    } else {
                        trueloveBtn.setVisibility(View.GONE);
                    }

                }
            } else { //语音
                if (roomId > 0) {
                    trueloveBtn.setVisibility(View.VISIBLE);
                } else {
                    trueloveBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the binder that connects the two bus handlers to this view.
     */
    private EventBinder mUserInfoViewSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created on the first bind and reused for every later bind and unbind
        // cycle.
        if (mUserInfoViewSniperEventBinder == null) {
            mUserInfoViewSniperEventBinder = new UserInfoView$$EventBinder();
        }
        mUserInfoViewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped when onEventBind never ran, since no binder exists yet.
        if (mUserInfoViewSniperEventBinder != null) {
            mUserInfoViewSniperEventBinder.unBindEvent();
        }
    }


}
