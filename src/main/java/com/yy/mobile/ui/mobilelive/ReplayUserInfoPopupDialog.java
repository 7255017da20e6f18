/*
 * A dialog fragment that shows a compact profile card for one user id during replay playback, with
 * follow, profile and content-panel actions. Each time it resumes it fires requests to several
 * core services. The answers come back as bus events, each filtered against mUid, and each fills
 * one part of the card: nickname, portrait, signature, location, verification badge, fan count,
 * follow state, and the short-video and replay counts. Clicks can start a follow, open the full
 * profile, or expand a content panel held in a child fragment. The layout switches between a
 * portrait container and a landscape container based on orientation and on showingId.
 */
package com.yy.mobile.ui.mobilelive;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayNum_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onRequestLiveShowStatus_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResultWithContext_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserInfoClient_onQupaiInfoRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.common.MobileLiveNoDataFragment;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.pop.IGuidePop;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.provincecity.ProvinceCityUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.authv.IAuthVCore;
import com.yymobile.core.ent.v2.EntContextV2;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveInfo;
import com.yymobile.core.mobilelive.MobileLiveProtocol;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.IUserInfoCore;
import com.yymobile.core.user.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared mutable state, mostly mUid, the follow flags and showingId, is read and written both by
 * lifecycle callbacks and by bus handlers declared with sync = true.
 */
public class ReplayUserInfoPopupDialog extends DialogFragment implements EventCompat, View.OnClickListener {

    /**
     * Used both as the log tag and as a public tag constant.
     */
    public static final String TAG = "REPLAY_USER_INFO_POPUP_DIALOG";
    public static final String EXTRA_UID = "extra_uid";

    private static final String TAG_QUPAI = "TAG_QUPAI";
    private static final String TAG_TIEBA = "TAG_TIEBA";

    /**
     * Id of the user shown; 0 means no id was supplied, and most handlers ignore responses while
     * it is 0.
     */
    private long mUid;
    /**
     * True when the shown user is the viewer, compared against the logged-in uid or, when not
     * logged in, the anonymous uid; used by onLoginSucceed to follow the viewer's new uid.
     */
    private boolean isMyself = false;
    private EntUserInfo mEntUserInfo;
    private UserInfo mUserInfo;

    /**
     * isFollowed is the confirmed subscription state; isFollowing is true only while a subscribe
     * request is in flight and drives the progress spinner in updateFollowState.
     */
    private boolean isFollowed = false;
    private boolean isFollowing = false;
    /**
     * Local fan count, set by either fan-count response and bumped by one after a successful
     * subscribe.
     */
    private int fansCount = 0;
    /**
     * View id of the expanded content tab header (layout_qupai or layout_tieba), or 0 when no
     * panel is open.
     */
    private int showingId = 0;
    private boolean isShowing;
    private boolean isAnonymousUser;

    private ViewGroup mRootView;

    private CircleImageView mPortraitIv;
    private RecycleImageView mAuthVIv;
    private TextView mNicknameTv;
    private TextView mFansCountTv;
    private TextView mFollowTv;
    private ProgressBar mPbFollowing;
    private View mCloseView;
    private TextView mSignTv;
    private View mDividerView;
    private TextView mLocationTv;

    private View mQupaiHeadView;
    private View mTiebaHeadView;
    private TextView mQupaiCountTv;
    private TextView mTiebaCountTv;
    private RadioButton rbQupai;
    private RadioButton rbTieba;
    private View indicatorView1;
    private View indicatorView2;
    /**
     * 回放个数
     */
    private int mAnchorReplayCount;


    private TextView mLandscapeTitle;

    /**
     * Created lazily in onEventBind and reused across bind cycles.
     */
    private EventBinder mReplayUserInfoPopupDialogSniperEventBinder;

    // 窗口属性
    private int mWidth;
    private int mHeight;

    /**
     * 竖屏下的容器
     */
    private LinearLayout mPortraitContainer;

    /**
     * 横屏容器
     */
    private FrameLayout mLandscapContainer;

    private int mOrientation;
    /**
     * Token returned by subscribeWithContext; onSubscribeResultWithContext handles only results
     * whose packet app data equals it.
     */
    private String mScribeWithContext;
    private IMobileLiveCore mobileLiveCore;

    @Override
    public void onEventBind() {
        // Creates the binder once, so repeated bind calls reuse the same instance.
        if (mReplayUserInfoPopupDialogSniperEventBinder == null) {
            mReplayUserInfoPopupDialogSniperEventBinder = new ReplayUserInfoPopupDialog$$EventBinder();
        }
        mReplayUserInfoPopupDialogSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Nothing to unbind if binding never happened.
        if (mReplayUserInfoPopupDialogSniperEventBinder != null) {
            mReplayUserInfoPopupDialogSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Stores the uid in the arguments bundle so it survives fragment recreation by the framework.
     */
    public static ReplayUserInfoPopupDialog newInstance(long uid) {
        ReplayUserInfoPopupDialog fragment = new ReplayUserInfoPopupDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the core manager; onDestroy removes the registration.
        ICoreManagerBase.addClient(this);

        // Arguments take priority; the saved state is only consulted when no arguments exist, and
        // mUid stays 0 if neither has the key.
        if (getArguments() != null) {
            mUid = getArguments().getLong(EXTRA_UID, mUid);
        } else if (savedInstanceState != null) {
            mUid = savedInstanceState.getLong(EXTRA_UID, mUid);
        }
        // initData resets all per-user state, so this must run before any request is made.
        initData(mUid);

        // Portrait width is 95% of the screen width, e.g. 1080 px gives (int)(1080 * 0.95) = 1026
        // px; height wraps content.
        mWidth = (int) (ResolutionUtils.getScreenWidth(BasicConfig.getInstance().getAppContext()) * 0.95f);
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        mobileLiveCore = ICoreManagerBase.getCore(IMobileLiveCore.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only bound here, and their contents are filled later by initView and the bus
        // handlers.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_mobile_live_user_info_popup, container, false);

        mPortraitIv = (CircleImageView)mRootView.findViewById(R.id.iv_portrait);

        mAuthVIv = (RecycleImageView)mRootView.findViewById(R.id.iv_auth_v);
        mNicknameTv = (TextView)mRootView.findViewById(R.id.tv_nickname);
        mFansCountTv = (TextView)mRootView.findViewById(R.id.tv_fans_count);
        mFollowTv = (TextView)mRootView.findViewById(R.id.tv_follow);
        mPbFollowing = (ProgressBar)mRootView.findViewById(R.id.pb_following);
        mCloseView = mRootView.findViewById(R.id.iv_close);
        View landscapeClose = mRootView.findViewById(R.id.iv_landscape_close);
        mSignTv = (TextView)mRootView.findViewById(R.id.tv_sign);
        mDividerView = mRootView.findViewById(R.id.view_divider);
        mLocationTv = (TextView)mRootView.findViewById(R.id.tv_location);

        mQupaiHeadView = mRootView.findViewById(R.id.layout_qupai);
        mTiebaHeadView = mRootView.findViewById(R.id.layout_tieba);
        mQupaiCountTv = (TextView)mRootView.findViewById(R.id.tv_qupai_count);
        mTiebaCountTv = (TextView)mRootView.findViewById(R.id.tv_tieba_count);
        rbQupai = (RadioButton) mRootView.findViewById(R.id.rb_qupai);
        rbTieba = (RadioButton) mRootView.findViewById(R.id.rb_tieba);

        mLandscapeTitle = (TextView)mRootView.findViewById(R.id.tv_landscape_title);

        mPortraitIv.setOnClickListener(this);
        mFollowTv.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mQupaiHeadView.setOnClickListener(this);
        mTiebaHeadView.setOnClickListener(this);
        mLandscapeTitle.setOnClickListener(this);
        // All clickable views share this fragment as listener and are told apart by id in onClick.
        landscapeClose.setOnClickListener(this);

        indicatorView1 = mRootView.findViewById(R.id.view_indicator_1);
        indicatorView2 = mRootView.findViewById(R.id.view_indicator_2);

        mPortraitContainer = (LinearLayout) mRootView.findViewById(R.id.portrait_container);
        mLandscapContainer = (FrameLayout) mRootView.findViewById(R.id.landscape_container);

        return mRootView;
    }

    /**
     * 某些小的view 在某些条件下动态变化
     */
    private void initView() {
        updateFollowState();

        if(isAnonymousUser) {
            mSignTv.setText(R.string.mobile_live_sign_not_login);
            mSignTv.setVisibility(View.VISIBLE);
        }

        if(mUserInfo != null) {
            // Passing the cached record with a null error routes it through the same path as a
            // server response, so the card fills before the network answers.
            onRequestDetailUserInfo(mUserInfo.userId, mUserInfo, true, null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog's content is set, which DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Matching flag and mask sets only the fullscreen bit.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout starts in portrait form, so only a landscape start needs an explicit switch
        // here.
        mOrientation = getActivity().getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            onOrientationChanged(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies mWidth and mHeight to the window; this is the only place the window size is
        // applied, so width changes from rotation take effect here.
        checkWindowSize(false);
        isShowing = true;
        // Requests are reissued on every resume, so returning to the dialog refreshes all counts.
        requestData();
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    public void onDestroy() {
        ICoreManagerBase.removeClient(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the uid when the fragment is rebuilt without arguments.
        outState.putLong(EXTRA_UID, mUid);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Updates mWidth and swaps containers. The window itself is only resized when checkWindowSize
     * next runs in onResume.
     */
    public void onOrientationChanged(boolean isLandscape) {
        if (isLandscape) {
            // Landscape uses a fixed width of 355 dp converted to pixels for this activity.
            mWidth = (int) ResolutionUtils.convertDpToPixel(355, getActivity());

            // The landscape container is shown only while a content panel is open; with nothing
            // open, the portrait container stays as it is.
            if (showingId != 0) {
                changeLandscapeMode();

                String title = "";
                int titleCount = 0;

                if (showingId == R.id.layout_qupai) {
                    title = getResources().getString(R.string.short_video);
                    // The count is read back from the count label, which onQupaiInfoRsp or
                    // onGetReplayNum filled with integer text.
                    titleCount = Integer.parseInt(mQupaiCountTv.getText().toString());
                } else if (showingId == R.id.layout_tieba) {
                    title = getResources().getString(R.string.mobile_live_user_info_tab_replay);
                    titleCount = Integer.parseInt(mTiebaCountTv.getText().toString());
                }

                CharSequence spanText = getLandscapeTitle(title, titleCount);
                mLandscapeTitle.setText(spanText);
            }
        } else {
            // Back in portrait, the width returns to 95% of the screen and the portrait container
            // is always restored, closing the landscape title view.
            mWidth = (int) (ResolutionUtils.getScreenWidth(BasicConfig.getInstance().getAppContext()) * 0.95f);
            changeProtraitMode();
        }
    }

    /**
     * 横屏模式
     */
    private void changeLandscapeMode() {
        mPortraitContainer.setVisibility(View.GONE);
        mLandscapContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 竖屏模式
     */
    private void changeProtraitMode() {
        mPortraitContainer.setVisibility(View.VISIBLE);
        mLandscapContainer.setVisibility(View.GONE);
    }



    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_follow) {
            // Once followed, the button does nothing; unfollowing is not offered here.
            if (isFollowed) return;
            if (LoginUtil.isLogined()) {
                // A subscription is only sent when the profile has loaded. The statistic and the
                // delayed refresh still run without it.
                if (mEntUserInfo != null) {
                    mScribeWithContext = ICoreManagerBase.getCore(ISubscribeCore.class).subscribeWithContext(mUid);
                    // Marks the request in flight so updateFollowState shows the spinner instead
                    // of the button.
                    isFollowing = true;
                }

                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1905", "0001");

                // Refreshes the button 500 ms later so the spinner from isFollowing appears; the
                // final state comes from onSubscribeResultWithContext.
                mFollowTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateFollowState();
                    }
                }, 500);
            } else {
                ((BasePluginEntLiveActivity)getActivity()).showLoginDialog();
            }
        } else if (viewId == R.id.iv_close || viewId == R.id.iv_landscape_close) {
            hide();
        } else if (viewId == R.id.layout_qupai) {
            toggleContent(v.getId());

            // 拍客
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1905", "0002");
        } else if (viewId == R.id.layout_tieba) {
            toggleContent(v.getId());

            // 回放
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1905", "0009");
        } else if (viewId == R.id.tv_landscape_title) {
            // The landscape title carries the id of the open tab as its tag (set in
            // toggleContent), so clicking it toggles that same tab closed.
            toggleContent((Integer)v.getTag());
        } else if (viewId == R.id.iv_portrait) {
            // Navigation is skipped when the host activity is gone or finishing; isDestroyed
            // exists only from API 17, so older devices check only the first two conditions.
            if(getActivity() == null || getActivity().isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()))) {
                return;
            }

            if(mEntUserInfo == null) {
                // Only logged: navigation goes ahead with mUid even when the profile never loaded.
                MLog.warn(TAG, "toProfile uid:" + mUid + ", mEntUserInfo:null");
            }

            NavigationUtilApi navigationUtil = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
            navigationUtil.toProfile(getContext(), mUid, 0);
        }
    }

    public void hide() {
        MLog.info(TAG, "hide " + mUid);
        // Clears both tab buttons before dismissing, so no tab appears selected if the same
        // instance is shown again.
        if (rbQupai != null && rbTieba != null) {
            rbQupai.setChecked(false);
            rbTieba.setChecked(false);
        }
        // The state-loss variant lets the dialog close even after the activity has saved its
        // state.
        super.dismissAllowingStateLoss();
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        long userId = busEventArgs.getUid();
        MLog.info(TAG, "onLoginSucceed userId = " + userId);
        // When the card shows the viewer, the displayed uid switches to the newly logged-in uid
        // and the anonymous flag is recomputed, then everything is requested again.
        if (isMyself) {
            mUid = userId;
            isAnonymousUser = ICoreManagerBase.getLoginCore().isAnonymousUser(mUid);
        }
        requestData();
    }

    @BusEvent(sync = true)
    public void onRequestLiveShowStatus(IMobileLiveClient_onRequestLiveShowStatus_EventArgs busEventArgs) {
        int result = busEventArgs.getResult();
        MobileLiveInfo info = busEventArgs.getInfo();
        onRequestLiveShowStatus(result, info);
    }

    /**
     * Shows the live show's location only when the info belongs to mUid and the location is
     * non-empty; otherwise the label keeps its current text.
     */
    public void onRequestLiveShowStatus(int result, MobileLiveInfo info) {
        MLog.info(TAG, "onRequestLiveShowStatus info=" + info);
        if (info == null) {
            return;
        }
        if (info.anchorUid == mUid && info.location != null && info.location.length() > 0) {
            mLocationTv.setText(info.location);
        }
    }

    @BusEvent(sync = true)
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs busEventArgs) {
        EntUserInfo info = busEventArgs.getInfo();

        MLog.info(TAG, "onRequestProfile info=" + info);
        if (info == null) {
            return;
        }
        // The uid must be non-zero and match. userType 1 selects the anchor branch of
        // requestFollowInfo, so follow and fan data are only queried once the profile is known.
        if (info.uid == mUid && mUid != 0) {
            mEntUserInfo = info;
            requestFollowInfo(info.userType == 1);
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        long userId = busEventArgs.getUserId();
        UserInfo info = busEventArgs.getInfo();
        boolean isLocalData = busEventArgs.getIsLocalData();
        CoreError error = busEventArgs.getError();
        onRequestDetailUserInfo(userId, info, isLocalData, error);
    }

    /**
     * Shared by the bus event and by initView's cached replay. A record is applied only for the
     * current non-zero uid, with data present and no error.
     */
    public void onRequestDetailUserInfo(long userId, UserInfo info, boolean isLocalData, CoreError error) {
        MLog.info(TAG, "onRequestDetailUserInfo userId=" + userId + ",isLocalData=" + isLocalData);
        if (mUid == userId && mUid != 0 && info != null && error == null) {
            mUserInfo = info;
            // A gender other than female or male leaves any existing drawable in place.
            if (info.gender == Gender.Female) {
                mNicknameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_personal_female, 0);
            } else if (info.gender == Gender.Male) {
                mNicknameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_personal_male, 0);
            }
            mNicknameTv.setText(info.nickName);
            String url = FaceHelperFactory.getFriendHeadUrl(info.iconUrl_100_100,info.iconIndex);
            // The portrait view's tag holds the last loaded URL, so an identical URL does not
            // reload the image on each response.
            if (url != null && !url.equals(mPortraitIv.getTag())) {
                FaceHelperFactory.loadFace(info.iconUrl_100_100,info.iconIndex,FaceHelperFactory.FaceType.FriendFace, mPortraitIv, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
                mPortraitIv.setTag(url);
            }

            // The signature is shown when non-empty, but an empty one never hides an already
            // visible label.
            if (info.signature != null && info.signature.length() > 0) {
                mSignTv.setVisibility(View.VISIBLE);
                mSignTv.setText(info.signature);
            }

            // In effect, the current live show's location is used when that show belongs to this
            // user and has a non-empty location. Otherwise, for area code 156 with non-negative
            // province and city indexes, a "province city" label is built from the lookup utility.
            if(mUid == mobileLiveCore.getCurrentMobileLiveInfo().anchorUid
                    && (mUid != mobileLiveCore.getCurrentMobileLiveInfo().anchorUid
                        || !TextUtils.isEmpty(mobileLiveCore.getCurrentMobileLiveInfo().location))) {
                onRequestLiveShowStatus(MobileLiveProtocol.LiveShowStatusRsp.OK.intValue(), mobileLiveCore.getCurrentMobileLiveInfo());
            } else if (info.area == 156) {
                if (info.province >=0 && info.city >= 0) {
                    mLocationTv.setText(ProvinceCityUtil.instance(getActivity()).getProvince(info.province) + " " + ProvinceCityUtil.instance(getActivity()).getCity(info.province, info.city));
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onGetAuthVList(IAuthVClient_onGetAuthVList_EventArgs busEventArgs) {
        int resultCode = busEventArgs.getResultCode();
        HashMap<Long, Uint32> authVInfo = busEventArgs.getAuthVInfo();

        // Requires result code 0 and a non-empty map.
        if (resultCode == 0
                && authVInfo != null && authVInfo.size() > 0) {
            if(authVInfo.containsKey(mUid)) {
                // A value of 1 or 2 selects one of two badge images; any other value leaves the
                // badge view untouched.
                if(authVInfo.get(mUid).intValue() == 1) {
                    ImageLoader.loadImageResource(R.drawable.common_portrait_auth_v_1, mAuthVIv, ImageConfig.fullImageConfig());
                    mAuthVIv.setVisibility(View.VISIBLE);
                } else if(authVInfo.get(mUid).intValue() == 2) {
                    ImageLoader.loadImageResource(R.drawable.common_portrait_auth_v_10, mAuthVIv, ImageConfig.fullImageConfig());
                    mAuthVIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onQupaiInfoRsp(IUserInfoClient_onQupaiInfoRsp_EventArgs busEventArgs) {
        int result = busEventArgs.getResult();
        long uid = busEventArgs.getUid();
        String url = busEventArgs.getUrl();
        Map<String, String> contentInfo = busEventArgs.getContentInfo();
        MLog.info(TAG, "onQupaiInfoRsp result=" + result + ", uid=" + uid + ",url=" + url + ",contentInfo=" + contentInfo);
        // Ignores failed responses and responses for other users. Without a content map the label
        // keeps its previous text.
        if (result == 0 && uid == mUid) {
            if (contentInfo != null && contentInfo.size() > 0) {
                int count = StringUtils.safeParseInt(contentInfo.get("count"));
                mQupaiCountTv.setText(Integer.toString(count));
            }
        }
    }

    @BusEvent(sync = true)
    public void onGetReplayNum(IMobileLiveClient_onGetReplayNum_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        int count = busEventArgs.getCount();
        MLog.info(TAG, "onGetReplayNum  uid=" + uid + ",count=" + count);
        // The stored replay count decides in toggleContent which panel the replay tab opens.
        if (uid == mUid) {
            mAnchorReplayCount = count;
            mTiebaCountTv.setText(Integer.toString(mAnchorReplayCount));
        }
    }

    @BusEvent(sync = true)
    public void onQueryFansNum(IProfileClient_onQueryFansNum_EventArgs busEventArgs) {
        int result = busEventArgs.getResult();
        long anchorId = busEventArgs.getAnchorUid();
        int count = busEventArgs.getCount();
        MLog.info(TAG, "onQueryFansNum result=" + result + ", anchorId=" + anchorId + ",count=" + count);
        // Requires success, a matching anchor and a non-negative count; this is the anchor-side
        // fan count path from requestFollowInfo.
        if (result == 0 && anchorId == mUid && count >= 0) {
            fansCount = count;
            updateFansCount();
        }
    }

    @BusEvent(sync = true)
    public void onSubscribeResultWithContext(ISubscribeClient_onSubscribeResultWithContext_EventArgs busEventArgs) {
        long anchorUid = busEventArgs.getAnchorUid();
        boolean success = busEventArgs.getSuccess();
        EntContextV2 entContext = busEventArgs.getEntContext();

        // Only handles the result of this dialog's own subscribe request, matched by the token
        // stored in onClick against the app data of the returned packet.
        if (mScribeWithContext != null && mScribeWithContext.equals(entContext.getMobPacket().head.getAppData())) {
            MLog.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);
            if (anchorUid == mUid && mUid != 0) {
                if (success) {
                    isFollowed = true;
                    isFollowing = false;
                    // The fan count is raised locally instead of being queried again.
                    fansCount++;
                    updateFansCount();
                    updateFollowState();
                    ((BasePluginEntLiveActivity)getActivity()).toast(R.string.str_subscribe_succed);
                    // Offers the push-permission prompt after following, passing an empty nickname
                    // when detail info has not loaded.
                    SubscribedNotifyOpenPushPermissionManager.showSubscribedNotifyDialog(this, mUid, mUserInfo != null ? mUserInfo.nickName : "", IGuidePop.Companion.getFROM_FOLLOW());
                } else {
                    // On failure only the spinner is cleared; isFollowed stays false, so the
                    // button can be tapped again.
                    isFollowing = false;
                    updateFollowState();
                    ((BasePluginEntLiveActivity)getActivity()).toast(R.string.str_subscribe_failed);
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onUserFansNumRsp(IArtistClient_onUserFansNumRsp_EventArgs busEventArgs) {
        int result = busEventArgs.getResult();
        long uid = busEventArgs.getUid();
        int count = busEventArgs.getCount();
        MLog.info(TAG, "onUserFansNumRsp result=" + result + ",uid=" + uid + ",count=" + count);
        // Same filter as onQueryFansNum, for the non-anchor path of requestFollowInfo.
        if (result == 0 && uid == mUid && count >= 0) {
            fansCount = count;
            updateFansCount();
        }
    }


    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs busEventArgs) {
        long uid = busEventArgs.getAnchorUid();
        Map<Long, Boolean> friendList = busEventArgs.getFriendList();

        MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);
        // Accepts only batch results for the logged-in viewer, since requestFollowInfo queries
        // with the viewer's uid as the first argument.
        if (uid != 0 && uid == LoginUtil.getUid() && friendList != null) {
            for (Map.Entry<Long, Boolean> entry : friendList.entrySet()) {
                // The Long key is unboxed for the comparison; processing stops at the first entry
                // for mUid, and a map without it leaves isFollowed unchanged.
                if (entry.getKey() == mUid) {
                    isFollowed = entry.getValue();
                    updateFollowState();
                    return;
                }
            }
        }
    }


    private void updateFollowState() {
        // Bus events can arrive before onCreateView, when the views are still null.
        if(mFollowTv == null) {
            return;
        }

        // No follow button for anonymous viewers or on the viewer's own card.
        if (isAnonymousUser || (mUid != 0 && mUid == LoginUtil.getUid())) {
            mFollowTv.setVisibility(View.GONE);
            return;
        }
        if (isFollowing) {
            mPbFollowing.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space so the spinner shown in its place does not shift
            // the layout.
            mFollowTv.setVisibility(View.INVISIBLE);
        } else {
            if (isFollowed) {
                mPbFollowing.setVisibility(View.GONE);
                mFollowTv.setText(R.string.str_gallery_guanzhu);
                mFollowTv.setTextColor(BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.txt_color_four));
                mFollowTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mFollowTv.setCompoundDrawablePadding(0);
                mFollowTv.setBackgroundResource(R.color.transparent);


            } else {
                mPbFollowing.setVisibility(View.GONE);
                mFollowTv.setText(R.string.str_gallery_no_guanzhu);
                mFollowTv.setTextColor(BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.txt_color_two));
                mFollowTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.living_icon_follow_new, 0, 0, 0);
                mFollowTv.setCompoundDrawablePadding(BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.mobile_live_user_info_pop_follow_drawable_padding));
                mFollowTv.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            }
            // The padding is reapplied in both styles because setBackgroundResource can replace
            // the padding with the new background's.
            int padding = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.mobile_live_user_info_pop_follow_padding);
            mFollowTv.setPadding(padding, 0, padding, 0);
            mFollowTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新粉丝个数
     */
    private void updateFansCount() {
        // The format string takes the integer count, e.g. fansCount 12 fills the format with 12.
        mFansCountTv.setText(getString(R.string.str_mobile_live_fans_count_format, fansCount));
    }

    /**
     * Opens the panel for a tab header id or closes it when the same id is already open. The panel
     * is a child fragment found by tag in layout_content; opening in portrait hides the signature,
     * divider and location, while in landscape it shows the landscape container and title.
     */
    private void toggleContent(int id) {
        FragmentManager fm = getChildFragmentManager();
        Fragment qupaiFragment = fm.findFragmentByTag(TAG_QUPAI);
        Fragment tiebaFragment = fm.findFragmentByTag(TAG_TIEBA);

        Fragment toShow = null;
        String showTag = null;
        RadioButton rb = null;

        // 横屏的相关属性
        String title = "";
        int titleCount = 0;

        if (id == R.id.layout_qupai) {
            showTag = TAG_QUPAI;
            rb = rbQupai;

            title = getResources().getString(R.string.short_video);
            titleCount = Integer.parseInt(mQupaiCountTv.getText().toString());
        } else if (id == R.id.layout_tieba) {
            // The replay tab uses the no-data fragment when the replay count is 0, reusing an
            // existing fragment found under TAG_TIEBA.
            if (mAnchorReplayCount == 0) {
                if (tiebaFragment == null) {
                    toShow = new MobileLiveNoDataFragment();
                } else {
                    toShow = tiebaFragment;
                }
            }
            showTag = TAG_TIEBA;
            rb = rbTieba;

            title = getResources().getString(R.string.mobile_live_user_info_tab_replay);
            titleCount = Integer.parseInt(mTiebaCountTv.getText().toString());
        }
        // Nothing happens unless a fragment to show and its radio button were both chosen.
        if (toShow == null || rb == null) {
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        // Clicking the open tab again hides its panel and restores the portrait content. The
        // signature reappears only if the cached user has one.
        if (id == showingId) {
            ft.hide(toShow);
            changeProtraitMode();
            // 恢复竖屏时的布局
            if (mUserInfo != null) {
                if (mUserInfo.signature != null && mUserInfo.signature.length() > 0) {
                    mSignTv.setVisibility(View.VISIBLE);
                }
            }
            mDividerView.setVisibility(View.VISIBLE);
            mLocationTv.setVisibility(View.VISIBLE);

            rb.setChecked(false);
            showingId = 0;
            // While a panel is open, touches outside do not close the dialog; closing the panel
            // restores this.
            getDialog().setCanceledOnTouchOutside(true);
        } else {
            // Other tab panels are hidden rather than removed, so they keep their state for later.
            if (toShow != qupaiFragment && qupaiFragment != null) {
                ft.hide(qupaiFragment);
            }
            if (toShow != tiebaFragment && tiebaFragment != null) {
                ft.hide(tiebaFragment);
            }
            // Order matters: a detached fragment is reattached, one never added is added under its
            // tag so findFragmentByTag sees it next time, and an added but hidden one is simply
            // shown.
            if (toShow.isDetached()) {
                ft.attach(toShow);
            } else if (!toShow.isAdded()) {
                ft.add(R.id.layout_content, toShow, showTag);
            } else if (toShow.isHidden()) {
                ft.show(toShow);
            }

            // 竖屏模式下
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                changeProtraitMode();
                // 隐藏不需要的
                mSignTv.setVisibility(View.GONE);
                mDividerView.setVisibility(View.GONE);
                mLocationTv.setVisibility(View.GONE);
            } else {
                // 横屏模式布局
                changeLandscapeMode();
                CharSequence spanText = getLandscapeTitle(title, titleCount);
                mLandscapeTitle.setText(spanText);
            }
            // Stores the open tab id for the landscape title's click handler.
            mLandscapeTitle.setTag(id);
            rbQupai.setChecked(false);
            rbTieba.setChecked(false);
            rb.setChecked(true);
            showingId = id;
            getDialog().setCanceledOnTouchOutside(false);
        }
        // The transaction is not added to the back stack, so the commit returns a negative id and
        // the pending transactions run at once, before the indicators are updated.
        if (ft.commitAllowingStateLoss() < 0) {
            fm.executePendingTransactions();
        }
        updateIndicatorView();
    }

    /**
     * 生成横屏模式的文字信息
     */
    private SpannableStringBuilder getLandscapeTitle(String title, int titleCount) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(title);
        spanText.append("(");
        spanText.append(String.valueOf(titleCount));
        spanText.append(")");

        spanText.setSpan(new ForegroundColorSpan(0xffff8900),
                title.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    /**
     * 更新指示标
     */
    private void updateIndicatorView() {
        // showingId 0 hides both indicators; otherwise the indicator under the open tab gets the
        // selected image and the other gets the unselected one.
        if (showingId == 0) {
            indicatorView1.setVisibility(View.GONE);
            indicatorView2.setVisibility(View.GONE);
        }

        if (showingId == 0) {
            indicatorView1.setVisibility(View.GONE);
            indicatorView2.setVisibility(View.GONE);
        } else if (showingId == R.id.layout_qupai) {
            indicatorView1.setVisibility(View.VISIBLE);
            indicatorView2.setVisibility(View.VISIBLE);

            indicatorView1.setBackgroundResource(R.drawable.ind_live_user_selected);
            indicatorView2.setBackgroundResource(R.drawable.ind_live_user_unselect);
        } else if (showingId == R.id.layout_tieba) {
            indicatorView1.setVisibility(View.VISIBLE);
            indicatorView2.setVisibility(View.VISIBLE);

            indicatorView1.setBackgroundResource(R.drawable.ind_live_user_unselect);
            indicatorView2.setBackgroundResource(R.drawable.ind_live_user_selected);
        }
    }

    /**
     * Anonymous viewers get no requests at all. Responses come back through the bus handlers
     * above.
     */
    private void requestData() {
        if(isAnonymousUser) {
            return;
        }

        // A cached profile skips the network and goes straight to the follow queries; otherwise
        // onRequestProfile triggers them when the profile arrives.
        mEntUserInfo = ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(mUid);
        if (mEntUserInfo == null) {
            ICoreManagerBase.getCore(IProfileCore.class).requestProfile(mUid);
        } else {
            requestFollowInfo(mEntUserInfo.userType == 1);
        }
        // The cached user info is kept for initView to render immediately, while a fresh detail
        // request still goes out.
        mUserInfo = ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(mUid);
        ICoreManagerBase.getUserCore().requestDetailUserInfo(mUid, true);
        ICoreManagerBase.getCore(IUserInfoCore.class).requestQupaiInfo(mUid);
        ICoreManagerBase.getCore(IMobileLiveCore.class).getReplayNum(mUid);
        ICoreManagerBase.getCore(IAuthVCore.class).querySingerAuthVInfo(mUid, null);
    }

    /**
     * Anchors use the subscription and profile fan-count services. Other users use a batch query
     * keyed by the viewer's uid, plus the artist fan-count service. Their answers arrive in
     * onQueryFansNum or onUserFansNumRsp and in onQueryBookAnchorBatchResult.
     */
    private void requestFollowInfo(boolean isAnchor) {
        MLog.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + mUid);
        if (isAnchor) {
            ICoreManagerBase.getCore(ISubscribeCore.class).querySubscribe(mUid);
            ICoreManagerBase.getCore(IProfileCore.class).queryFansNum(mUid);
        } else {
            List<Long> uids = new ArrayList<>();
            uids.add(mUid);
            ICoreManagerBase.getCore(ISubscribeCore.class).queryBookAnchorBatchReq(LoginUtil.getUid(), uids);
            ICoreManagerBase.getCore(IArtistCore.class).queryUserFansNum(mUid);
        }
    }

    private void checkWindowSize(boolean showAnimation) {
        try {
            Window window = getDialog().getWindow();
            // The layout is only changed when the size differs, avoiding a relayout on every
            // resume.
            if (window.getAttributes().width != mWidth
                    || window.getAttributes().height != mHeight) {
                window.setLayout(mWidth, mHeight);
                window.setGravity(Gravity.CENTER);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "checkWindowSize error! " + e);
        }
    }

    /**
     * Resets every per-user field for the given uid. It has to run before requestData, because
     * requestData reads isAnonymousUser.
     */
    private void  initData(long uid) {
        MLog.info(TAG, "initData uid = " + uid);
        this.mUid = uid;
        showingId = 0;
        this.isAnonymousUser = ICoreManagerBase.getLoginCore().isAnonymousUser(uid);
        // Logged-in viewers are compared with their login uid, others with their anonymous uid.
        isMyself = (LoginUtil.isLogined()) ? (mUid == LoginUtil.getUid()) : (mUid == LoginUtil.getAnoymousUid());
        mUserInfo = null;
        mEntUserInfo = null;
        mAnchorReplayCount = 0;
        isFollowing = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, the private child fragment manager field is cleared by reflection,
            // so the next getChildFragmentManager call builds a new one. If the field cannot be
            // found or set, this is only logged.
            Field f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
            f.set(this, null);
        } catch (Throwable t) {
            MLog.error(TAG, "Error getting mChildFragmentManager field" + t);
        }
    }
}
