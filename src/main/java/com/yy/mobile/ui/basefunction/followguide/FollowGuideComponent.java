/*
 * Shows a follow prompt bar with the avatar of the anchor currently on the top mic, and tapping
 * anywhere on the bar subscribes to that anchor. A show type, taken from the arguments or from
 * saved state, is passed to LoginFollowGuideManager when the bar is marked shown on resume and
 * when a follow succeeds. It is also attached to the click statistic. The avatar comes from cached
 * user info or, when no cached info exists, from a detail request answered through
 * onRequestDetailUserInfo. A logged-out tap opens the login dialog instead of subscribing. The bar
 * calls hideSelf after a successful subscribe for the same anchor or on leaving the channel.
 */
package com.yy.mobile.ui.basefunction.followguide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.BasicFaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;
import com.yyproto.utils.FP;

import java.util.HashMap;

/**
 * 离开频道频道挽留关注，关注或者进行其它操作后返回直播间引导关注
 */

public class FollowGuideComponent extends Component implements View.OnClickListener {

    public static final String TAG = "FollowGuideComponent";

    /** 展示的类型参数 */
    public static final String SHOW_TYPE_PARAM_KEY = "SHOW_TYPE_PARAM_KEY";
    /**
     * Stays 0 when neither bundle contains the key, since Bundle.getInt defaults to 0.
     */
    private int mShowType = 0;

    private ViewGroup mRootView;
    private RecycleImageView mAnchorImg;
    /**
     * The anchor uid is captured once in init. A value of 0 or less disables the avatar lookup and
     * the subscribe action.
     */
    private long mUid;

    /**
     * The show type is stored in the arguments so a recreated fragment can read it back.
     */
    public static FollowGuideComponent getInstance(int showType) {
        FollowGuideComponent component = new FollowGuideComponent();
        Bundle bundle = new Bundle();
        bundle.putInt(SHOW_TYPE_PARAM_KEY, showType);
        component.setArguments(bundle);
        return component;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so init runs before mShowType is set. Saved state takes
        // precedence over the original arguments.
        if (savedInstanceState != null) {
            mShowType = savedInstanceState.getInt(SHOW_TYPE_PARAM_KEY);
        } else if (getArguments() != null) {
            mShowType = getArguments().getInt(SHOW_TYPE_PARAM_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.layout_live_follow_guide, container, false);
        mAnchorImg = (RecycleImageView) mRootView.findViewById(R.id.img_anchor_head);
        // The whole bar is the click target.
        mRootView.setOnClickListener(this);
        init();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume marks this show type's guide as shown.
        LoginFollowGuideManager.instance().updateFollowGuideShownState(mShowType, true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SHOW_TYPE_PARAM_KEY, mShowType);
    }

    private void init() {
        // This is a snapshot of the top-mic uid. A later change of anchor does not update the bar.
        mUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        if (mUid > 0) {
            UserInfo userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(mUid);
            if (userInfo != null) {
                showAchorIcon(userInfo);
            } else {
                // The answer arrives later through onRequestDetailUserInfo, which filters the
                // response by mUid.
                ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mUid, true);
            }
        }

    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs event) {
        long uid = event.getUserId();
        UserInfo userInfo = event.getInfo();
        boolean isLocalData = event.getIsLocalData();
        CoreError error = event.getError();
        // Replies for other users, replies with an error, and replies without info are ignored.
        if (error == null && userInfo != null && uid > 0 && uid == mUid) {
            showAchorIcon(userInfo);
        }
    }

    private void showAchorIcon(UserInfo userInfo) {
        // URL priority: iconUrl, then the 100x100 URL, then the 144x144 URL. If all three are
        // empty, loadFace gets an empty string along with iconIndex and the default portrait.
        String url = "";
        if (!FP.empty(userInfo.iconUrl)) {
            url = userInfo.iconUrl;
        } else if (!FP.empty(userInfo.iconUrl_100_100)) {
            url = userInfo.iconUrl_100_100;
        } else if (!FP.empty(userInfo.iconUrl_144_144)) {
            url = userInfo.iconUrl_144_144;
        }
        if (mAnchorImg != null) {
            BasicFaceHelper.loadFace(url, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, mAnchorImg, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported before the login check, so taps made while logged out are counted
        // too.
        KeyBehaviorGuideStatistic.reportFollowGuideBarButtonClickEvent(mShowType);
        if (!LoginUtil.isLogined()) {
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }
            return;
        }
        // The statistic map re-reads the top-mic id and the channel's top sid at click time
        // instead of using mUid.
        if (mUid > 0) {
            MLog.info(TAG, "subscribe: mUid = " + mUid);
            ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(mUid);
            HashMap<String, String> map = new HashMap<>();
            map.put("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
            map.put("key2", String.valueOf(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
            CoreFactory.getCore(IHiidoStatisticNewCore.class).sendEventStatistic("10001", "0009", map);
        }

    }

    @BusEvent
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs event) {
        long anchorUid = event.getAnchorUid();
        boolean subscribeSuccess = event.getSuccess();
        String message = event.getErrorMsg();
        // Results for other anchors, failed results, and results arriving when no anchor was
        // captured are ignored.
        if (mUid == 0 || anchorUid != mUid || !subscribeSuccess) {
            return;
        }
        // The manager is told about the successful follow before the notice is shown and the bar
        // hides itself.
        LoginFollowGuideManager.instance().followAnchorSuccess(mShowType);
        SubscribedNotify.instance().subcribedSuceefulNotifyMessage(getContext(),
                SubscribedNotify.TYPE.Subcribe);
        hideSelf();
    }

    /**
     * Leaving the channel hides the bar regardless of the follow state.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs event) {
        hideSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private EventBinder mFollowGuideComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mFollowGuideComponentSniperEventBinder == null) {
            mFollowGuideComponentSniperEventBinder = new FollowGuideComponent$$EventBinder();
        }
        mFollowGuideComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFollowGuideComponentSniperEventBinder != null) {
            mFollowGuideComponentSniperEventBinder.unBindEvent();
        }
    }
}
