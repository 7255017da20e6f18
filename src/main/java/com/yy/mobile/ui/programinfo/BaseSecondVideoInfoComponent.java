/*
 * Tracks the second anchor of a two-stream video view and keeps a subclass's nickname and follow
 * controls in step with that anchor. The lifecycle methods register listeners, read the second
 * stream uid and call requestData. requestData fills the name and follow state from the core
 * caches, or sends requests whose answers come back as bus events. Subscribe and unsubscribe
 * results show toasts only when mCurrentFousUid was set to that uid before the request.
 * Stream-size, audio/video switch, clear-screen and channel join/leave events decide, through
 * showComponentLayout and hideComponentLayout, whether the subclass layout is shown.
 */
package com.yy.mobile.ui.programinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.pop.IGuidePop;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.Map;

/**
 * 主要定义二路视频的关注者信息数据
 */
public abstract class BaseSecondVideoInfoComponent extends Component implements VideoPlayStatusListener {
    public static final String TAG = "BaseSecondVideoInfoComponent";

    //二路uid
    protected long mSecondMicUid;
    //是否处于横屏模式
    protected boolean isLandscape;
    //正在操作的关注的uid
    protected long mCurrentFousUid = -1L;
    /**
     * Starts at STOP, is seeded in onViewCreated, updated by onPlayStatusChanged and set to null
     * in onDestroy; nothing in this class reads it back.
     */
    protected VideoPlayStatus mVideoPlayStatus = VideoPlayStatus.STOP;
    /**
     * Last user info that matched the second uid; parseName returns "" while it is still null, so
     * the follow dialog can get an empty name.
     */
    protected UserInfo mUserInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is added here and removed in onDestroy, so it stays registered while the
        // view is destroyed and recreated.
        VideoPlayStatusEventHandler.getInstance().addVideoPlayStatusListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the base view is created; onConfigurationChanged keeps it current after
        // rotation.
        isLandscape = ActivityUtilKt.isLandScape(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and reused on later view creations. Binding happens before
        // the validity check, so stream-size and switch events can still show the layout later
        // even when no second stream exists yet.
        if (mBaseSecondVideoInfoComponentSniperEventBinder == null) {
            mBaseSecondVideoInfoComponentSniperEventBinder = new BaseSecondVideoInfoComponent$$EventBinder();
        }
        mBaseSecondVideoInfoComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        // With no valid second stream the layout is hidden and the uid and status are not
        // initialised, so mSecondMicUid keeps its earlier value (0 on first creation).
        if (!isSecondStreamInfoValid()) {
            MLog.error(TAG, "onViewCreated: second stream info is not valid ! not lianmai mode !");
            hideComponentLayout();
            return;
        }
        mSecondMicUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        // The status is seeded from the handler because the listener only reports later changes.
        mVideoPlayStatus = VideoPlayStatusEventHandler.getInstance().getVideoPlayStatus(mSecondMicUid);
        requestData();
    }

    /**
     * 判断二路的信息有效性
     */
    protected boolean isSecondStreamInfoValid() {
        long secUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        int streamSize = VideoStreamCompat.getInstance().getVideoStreamListSize();
        MLog.debug(TAG, "isSecondStreamInfoValid: streamSize=%s, secUid=%s", streamSize, secUid);
        // Both conditions are required: uid 200 with a list size of 1 gives false, and a list size
        // of 2 with uid 0 also gives false.
        if (secUid > 0 && streamSize >= 2) {
            return true;
        }
        return false;
    }

    /**
     * 主播信息
     */
    protected void requestData() {
        // The uid is read again on every refresh because the second anchor can change between
        // events.
        mSecondMicUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        queryShowUserInfo();
        queryShowFollowInfo();
    }

    /**
     * 查询并显示主播昵称信息
     */
    protected void queryShowUserInfo() {
        // The two caches are checked separately. A missing profile triggers requestProfile, and
        // missing user info triggers requestDetailUserInfo, whose answer arrives in
        // onRequestDetailUserInfo.
        UserInfo userInfo = ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(mSecondMicUid);
        final EntUserInfo entUserInfo = ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(mSecondMicUid);
        if(null == entUserInfo) {
            ICoreManagerBase.getCore(IProfileCore.class).requestProfile(mSecondMicUid);
        }
        if (userInfo == null) {
            ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mSecondMicUid, false);
        } else {
            mUserInfo = userInfo;
            //设置主播昵称
            setNickName(parseName(userInfo));
        }
    }

    /**
     * 二路昵称
     */
    protected abstract void setNickName(String nickName);

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs eventArgs) {
        long userId = eventArgs.getUserId();
        UserInfo info = eventArgs.getInfo();
        boolean isLocalData = eventArgs.getIsLocalData();
        CoreError error = eventArgs.getError();

        long secUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        MLog.debug(TAG, "onRequestDetailUserInfo  secUid =  " + secUid + " info ="
                + (info == null ? " is null" : info.userId + " : " + info.nickName) + " isLocalData=" + isLocalData + " error = " + error);
        // The check compares against the live stream uid, not mSecondMicUid. Errors, zero ids and
        // answers for other users are ignored, and cached (local) data is accepted the same way as
        // fresh data.
        if (error == null && info != null && info.userId > 0 && info.userId == secUid) {
            mUserInfo = info;
            setNickName(parseName(info));
        }
    }

    /**
     * 拆分昵称
     */
    protected String parseName(UserInfo info) {
        // reserve1 takes priority over nickName, and either one is shortened by
        // StringUtil.shortString with a limit of 6. When both are empty the result is "".
        if (info == null) {
            return "";
        }
        if (!FP.empty(info.reserve1)) {
            return StringUtil.shortString(info.reserve1, 6);
        } else if (!FP.empty(info.nickName)) {
            return StringUtil.shortString(info.nickName, 6);
        }
        return "";

    }

    /**
     * 查询并显示关注
     */
    protected void queryShowFollowInfo() {
        // A logged-out viewer is shown as not following, and no query is sent.
        if (!LoginUtil.isLogined()) {
            setFollowState(false);
            return;
        }
        // A cached answer is applied at once. Otherwise the query is only sent, and the state is
        // left unchanged until a later result calls setFollowState.
        if (ICoreManagerBase.getCore(ISubscribeCore.class).isQuerySubscribeResultHashMap(mSecondMicUid)) {
            boolean isFollowed = ICoreManagerBase.getCore(ISubscribeCore.class).getQuerySubscribeResultHashMap(mSecondMicUid);
            setFollowState(isFollowed);
        } else {
            ICoreManagerBase.getCore(ISubscribeCore.class).querySubscribe(mSecondMicUid);
        }
    }

    /**
     * 关注还是取关 显示或者隐藏view
     */
    protected abstract void setFollowState(boolean isFollowed);

    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs eventArgs) {
        long uid = eventArgs.getAnchorUid();
        Map<Long, Boolean> friendList = eventArgs.getFriendList();

        if (!isSecondStreamInfoValid()) {
            return;
        }
        MLog.debug(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList + " secUid = " + mSecondMicUid);

        // The event's uid must be the logged-in user, and the map is then searched for the second
        // anchor. Example: login uid 100, second uid 200 and map {200:true} give
        // setFollowState(true); a map without 200 changes nothing.
        if (uid == 0 || uid != LoginUtil.getUid()) {
            return;
        }
        if (friendList == null) {
            return;
        }
        // When the logged-in user is the second anchor, this list does not set any follow state.
        if (uid == mSecondMicUid) {
            return;
        }
        // Only the first matching key is applied, then the loop stops.
        for (Map.Entry<Long, Boolean> itr : friendList.entrySet()) {
            if (itr.getKey() == mSecondMicUid) {
                setFollowState(itr.getValue());
                break;
            }
        }
    }

    /**
     * 关注事件
     */
    protected void clickProfileAnchor() {
        // Marks this uid so onSubscribeResult can tell that this component started the request and
        // should show the toast and dialog.
        mCurrentFousUid = mSecondMicUid;
        ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(mSecondMicUid);
    }

    @BusEvent
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs eventArgs) {
        if (!checkActivityValid() || !isSecondStreamInfoValid()) {
            return;
        }
        long anchorUid = eventArgs.getAnchorUid();
        boolean success = eventArgs.getSuccess();
        String errorMsg = eventArgs.getErrorMsg();

        MLog.debug(TAG, "onSubscribeResult: anchorUid=%s, secUid=%s, mCurrentFousUid=%s", anchorUid, mSecondMicUid, mCurrentFousUid);
        // Results for any anchor other than the current second uid are ignored.
        if (anchorUid != mSecondMicUid) {
            return;
        }
        if (mSecondMicUid <= 0 || anchorUid <= 0) {
            return;
        }
        if (success) {
            // When the view is not visible, the method returns before setFollowState, so both the
            // shown state and mCurrentFousUid stay as they were.
            if (!getUserVisibleHint()) {
                return;
            }
            // Toast and dialog appear only for a request started here. Resetting to -1 keeps a
            // later result for the same uid from repeating them.
            if (mCurrentFousUid == mSecondMicUid) {
                mCurrentFousUid = -1L;
                toast("关注成功！");

                // The name comes from mUserInfo, so it is empty if the user info never loaded.
                SubscribedNotifyOpenPushPermissionManager.showSubscribedNotifyDialog(this,
                        mSecondMicUid,
                        parseName(mUserInfo),
                        IGuidePop.Companion.getFROM_FOLLOW());
            }
            setFollowState(true);
        } else {
            if (!getUserVisibleHint()) {
                return;
            }
            if (mCurrentFousUid == mSecondMicUid) {
                mCurrentFousUid = -1L;
                // The message from the result is preferred, with the string resource as the
                // fallback.
                if (!StringUtils.isEmpty(errorMsg)) {
                    SingleToastUtil.showToast(getContext(), errorMsg);
                } else {
                    SingleToastUtil.showToast(getContext(), R.string.str_subscribe_failed);
                }
            }
            setFollowState(false);
        }
    }

    @BusEvent
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs eventArgs) {
        if (!checkActivityValid() || !isSecondStreamInfoValid()) {
            return;
        }
        long anchorUid = eventArgs.getAnchorUid();
        boolean success = eventArgs.getSuccess();

        // Unlike onSubscribeResult, this compares against the live stream uid rather than
        // mSecondMicUid.
        long secUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();

        MLog.debug(TAG, "onUnSubscribeResult: anchorUid=%s, secUid=%s, mCurrentFousUid=%s", anchorUid, mSecondMicUid, mCurrentFousUid);
        if (!isSecondStreamInfoValid() || anchorUid != secUid) {
            return;
        }
        if (secUid <= 0 || anchorUid <= 0) {
            return;
        }
        if (success) {
            if (!getUserVisibleHint()) {
                return;
            }
            if (mCurrentFousUid == secUid) {
                mCurrentFousUid = -1L;
                toast("取消关注成功！");
                // Only a request marked through mCurrentFousUid passes the anchor to
                // unSubscribeAnchor; plain result events just update the state.
                SubscribedNotifyOpenPushPermissionManager.unSubscribeAnchor(anchorUid);
            }
            setFollowState(false);
        } else {
            if (!getUserVisibleHint()) {
                return;
            }
            if (mCurrentFousUid == secUid) {
                mCurrentFousUid = -1L;
                toast("取消关注失败！");
            }
            // On failure the control goes back to the followed state.
            setFollowState(true);
        }
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo playInfo, @Nullable VideoPlayStatus videoPlayStatus) {
        // Null statuses are dropped, so mVideoPlayStatus keeps the last real status.
        if (videoPlayStatus == null) {
            return;
        }

        MLog.info(TAG, "onPlayStatusChanged:" + videoPlayStatus);
        mVideoPlayStatus = videoPlayStatus;
        if (videoPlayStatus == VideoPlayStatus.PLAYING) {
            // Only PLAYING on mic position 1 in a mixed layout shows the layout; no status here
            // hides it.
            if (playInfo.micPos == 1 && playInfo.isMixLayout) {
                showComponentLayout();
            }
        }
    }

    @BusEvent
    public void onVideoStreamSizeChanged(VideoStreamListSizeChangeEvent event) {
        MLog.info(TAG, "onVideoStreamSizeChange called with: event = [" + event + "]");
        // Any change in the list size re-checks validity. Valid means show and refresh, since the
        // second anchor may have changed.
        if (isSecondStreamInfoValid()) {
            showComponentLayout();
            requestData();
        } else {
            hideComponentLayout();
        }
    }

    @BusEvent
    public void onVideoAudioModeSwitch(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs eventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch: eventArgs=" + eventArgs);
        // Without a valid second stream the event is ignored entirely and the layout is left
        // untouched.
        if (!isSecondStreamInfoValid()) {
            return;
        }
        if (eventArgs.isVideoEnable) {
            showComponentLayout();
            requestData();
        } else {
            hideComponentLayout();
        }
    }

    @BusEvent(sync = true)
    public void onSwipeLandScape(ITouchClearScreen_EventArgs evnetArgs) {
        MLog.info(TAG, "onSwipeLandScape: busEventArgs=" + evnetArgs);
        boolean cleanScreen = evnetArgs.getCleanSceen();
        // A false flag means the screen content is being restored. The uid is re-read before the
        // validity check and the refresh.
        if (!cleanScreen) {
            //重置真实的两路中的第二个主播的uid
            mSecondMicUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
            if (isSecondStreamInfoValid()) {
                showComponentLayout();
                requestData();
            } else {
                hideComponentLayout();
            }
        } else {
            hideComponentLayout();
        }
    }

    /**
     * 处理屏幕横竖屏的问题
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = ActivityUtilKt.isLandScape(getActivity());
    }

    public void showLoginDialog() {
        if (!checkActivityValid()) {
            return;
        }
        // Any Throwable from looking up or calling the login API falls back to a toast asking the
        // user to log in.
        try {
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        } catch (Throwable e) {
            Toast.makeText(getActivity(), "登录后才能使用该功能", 0).show();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {
        MLog.debug(TAG, "leaveCurrentChannel:");
        //初始映射数据
        setNickName("");
        setFollowState(false);
        hideComponentLayout();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        // Refreshes and shows the layout without checking isSecondStreamInfoValid; later stream
        // events hide it if no second stream exists.
        requestData();
        showComponentLayout();
    }

    protected abstract void showComponentLayout();

    protected abstract void hideComponentLayout();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the uid and the request mark keeps late results from matching the destroyed
        // component's anchor.
        mSecondMicUid = 0;
        //关注或者取关的标记要重置
        mCurrentFousUid = -1L;
        mVideoPlayStatus = null;
        VideoPlayStatusEventHandler.getInstance().removeVideoPlayStatusListener(this);
    }

    private EventBinder mBaseSecondVideoInfoComponentSniperEventBinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding mirrors the bind in onViewCreated, so bus events stop when the view goes away
        // and the same binder is bound again if the view is recreated.
        if (mBaseSecondVideoInfoComponentSniperEventBinder != null) {
            mBaseSecondVideoInfoComponentSniperEventBinder.unBindEvent();
        }
    }
}
