/*
 * Shows the anchor header of a live room: the anchor's name and portrait, the online count, and a
 * follow icon used by the follow guide. The anchor uid is fixed in onCreate through
 * onCreateAbstract, which subclasses can override. onViewCreated binds bus events, builds a
 * FollowGuideModule with this fragment as its IFollowGuideFragment, and then asks for user info
 * and follow state. The answers arrive through the bus handlers, which fill the views and the
 * follow fields that the guide reads back.
 */
package com.yy.mobile.ui.programinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.followguide.FollowGuideModule;
import com.yy.live.module.followguide.IFollowGuideFragment;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.Map;

/**
 * 主播信息头：主播昵称、头像、认证标识、在线人数和关注按钮（关注引导提示显示在它下方）
 */
public class ProgramInfoFragment extends Component implements IFollowGuideFragment {
    private static final String TAG = "ProgramInfoFragment";

    /**
     * A value of 0 or less means there is no anchor, and in that case onViewCreated makes no
     * requests.
     */
    protected long mUid;
    protected ImageView mAnchorImg;
    protected ImageView mAuthVImg;
    private TextView mAnchorName;
    private TextView mOnlineCount;
    private View mFollowIcon;
    /**
     * mHasQueryFollow tells "not yet known" apart from mIsFollowed simply being false.
     */
    private boolean mHasQueryFollow;
    private boolean mIsFollowed;
    private FollowGuideModule mFollowGuideModule;
    private IProgramInfoPresenter mIProgramInfoPresenter;
    private EventBinder mProgramInfoFragmentSniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateAbstract(savedInstanceState);
    }

    /**
     * 直播间中显示当前首麦主播
     */
    protected void onCreateAbstract(Bundle savedInstanceState) {
        // Read once, at creation; nothing in this class updates mUid afterwards.
        mUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_info, container, false);
        mAnchorName = view.findViewById(R.id.tv_anchor_name);
        mAnchorImg = view.findViewById(R.id.iv_anchor_portrait);
        mAuthVImg = view.findViewById(R.id.iv_anchor_auth_v);
        mOnlineCount = view.findViewById(R.id.tv_online_count);
        mFollowIcon = view.findViewById(R.id.tv_anchor_follow);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder is kept for the fragment's life and bound before super.onViewCreated, so the
        // subscriptions exist before the requests below are sent.
        if (mProgramInfoFragmentSniperEventBinder == null) {
            mProgramInfoFragmentSniperEventBinder = new ProgramInfoFragment$$EventBinder();
        }
        mProgramInfoFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        // mFollowGuideModule exists only from this point on. onJoinChannelSuccess,
        // onOrientationChanged and onDestroyView use it without a null check. The official-program
        // flag comes from the current channel's topSid.
        mFollowGuideModule = new FollowGuideModule(this, ICoreManagerBase.getCore(IChannelOfficialInfoCore.class)
                .isOfficialProgram(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        // For example, with mUid 0 neither the info request nor the follow query is sent, and the
        // name and portrait are left as inflated.
        if (mUid > 0) {
            refreshAnchorInfo(false, mUid, "ProgramInfoFragment#onViewCreated");
            requestSubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        mFollowGuideModule.onDestroyView();
        super.onDestroyView();
        if (mProgramInfoFragmentSniperEventBinder != null) {
            mProgramInfoFragmentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * 显示已缓存的主播信息；没有缓存或强制刷新时向服务器请求
     */
    public void refreshAnchorInfo(boolean force, long uid, String from) {
        MLog.info(TAG, "refreshAnchorInfo: uid = %d, force = %b, from = %s", uid, force, from);
        IUserCore userCore = ICoreManagerBase.getCore(IUserCore.class);
        // There are three cases. Cached with force false shows the cache and sends nothing. Cached
        // with force true shows the cache, then requests a refresh. With no cache, it requests
        // using force as passed. A reply comes back through onRequestDetailUserInfo.
        UserInfo info = userCore.getCacheUserInfoByUid(uid);
        if (info != null) {
            showAnchorInfo(info);
        }
        if (info == null || force) {
            userCore.requestDetailUserInfo(uid, force);
        }
    }

    /**
     * 查询是否已关注主播
     */
    public void requestSubscribe() {
        // Nothing is queried when logged out or when there is no anchor, so mHasQueryFollow stays
        // false in those cases.
        if (LoginUtil.isLogined() && mUid > 0) {
            ICoreManagerBase.getCore(ISubscribeCore.class).querySubscribe(mUid);
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs eventArgs) {
        UserInfo info = eventArgs.getInfo();
        // Replies for other users are ignored, as are replies that arrive before onCreateView has
        // set the name view.
        if (info != null && info.userId == mUid && mAnchorName != null) {
            showAnchorInfo(info);
        }
    }

    private void showAnchorInfo(UserInfo info) {
        setAnchorName(info.nickName);
        // Without an icon URL the portrait is left unchanged, while the name is set even when it
        // is null.
        if (!StringUtil.isNullOrEmpty(info.iconUrl)) {
            Glide.with(this).load(info.iconUrl).into(mAnchorImg);
        }
    }

    public void setAnchorName(String name) {
        if (mAnchorName != null) {
            mAnchorName.setText(name);
        }
    }

    public void onUpdateOnlineCount(String onlineCount) {
        if (mOnlineCount != null) {
            mOnlineCount.setText(onlineCount);
        }
    }

    public void setProgramInfoPresenter(IProgramInfoPresenter presenter) {
        mIProgramInfoPresenter = presenter;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        mFollowGuideModule.onOrientationChanged(isLandscape);
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        mFollowGuideModule.onJoinChannelSuccess();
    }

    /**
     * 关注查询的结果：本人关注了哪些主播
     */
    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs args) {
        Map<Long, Boolean> friendList = args.getFriendList();
        // Only a result whose anchor uid equals the logged-in uid and whose map contains this
        // anchor updates the fields; other results leave them untouched. For example, a map of
        // mUid to true for the logged-in user sets both flags to true.
        if (args.getAnchorUid() == LoginUtil.getUid() && friendList != null && friendList.containsKey(mUid)) {
            mHasQueryFollow = true;
            mIsFollowed = friendList.get(mUid);
        }
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    /**
     * The getters below answer FollowGuideModule, which receives this fragment in onViewCreated.
     */
    @Override
    public View getFollowIcon() {
        return mFollowIcon;
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public boolean hasQueryFollow() {
        return mHasQueryFollow;
    }

    @Override
    public boolean isFollowed() {
        return mIsFollowed;
    }

    @Override
    public boolean isLandscape() {
        return isLandScapeMode();
    }

    @Override
    public boolean isChatInputShow() {
        // Always false for this fragment.
        return false;
    }
}
