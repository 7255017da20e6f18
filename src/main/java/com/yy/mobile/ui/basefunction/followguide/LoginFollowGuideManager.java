/*
 * Process-wide singleton that starts the follow guide and keeps per-show-type state in two sparse
 * boolean maps. showFollowGuide adds a FollowGuideComponent over the activity's content view.
 * updateFollowGuideShownState and followAnchorSuccess then record shown and followed flags keyed
 * by showType.
 */
package com.yy.mobile.ui.basefunction.followguide;

import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;

import com.yy.mobile.util.log.MLog;

/**
 * 关注引导条：在直播间中显示，并记录每种展示类型是否正在展示、是否已经引导关注成功
 */
public class LoginFollowGuideManager {
    private static final String TAG = "LoginFollowGuideManager";
    private static final LoginFollowGuideManager INSTANCE = new LoginFollowGuideManager();
    private final SparseBooleanArray mShown = new SparseBooleanArray();
    private final SparseBooleanArray mFollowed = new SparseBooleanArray();

    public static LoginFollowGuideManager instance() {
        return INSTANCE;
    }

    /** 在直播间页面上显示 showType 类型的关注引导条 */
    public void showFollowGuide(FragmentActivity activity, int showType) {
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // at the cost of the add not surviving a state restore.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FollowGuideComponent.getInstance(showType), FollowGuideComponent.TAG)
                .commitAllowingStateLoss();
    }

    public void updateFollowGuideShownState(int showType, boolean shown) {
        MLog.info(TAG, "updateFollowGuideShownState: showType = %d, shown = %b", showType, shown);
        mShown.put(showType, shown);
    }

    public void followAnchorSuccess(int showType) {
        MLog.info(TAG, "followAnchorSuccess: showType = %d", showType);
        // A success marks the type followed and also clears its shown flag; for example, type 2
        // becomes followed=true, shown=false.
        mFollowed.put(showType, true);
        mShown.put(showType, false);
    }
}
