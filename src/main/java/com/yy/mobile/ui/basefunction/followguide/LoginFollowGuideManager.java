package com.yy.mobile.ui.basefunction.followguide;

import android.util.SparseBooleanArray;

import com.yy.mobile.util.log.MLog;

/**
 * 关注引导条的状态：每种展示类型是否正在展示、是否已经引导关注成功
 */
public class LoginFollowGuideManager {
    private static final String TAG = "LoginFollowGuideManager";
    private static final LoginFollowGuideManager INSTANCE = new LoginFollowGuideManager();
    private final SparseBooleanArray mShown = new SparseBooleanArray();
    private final SparseBooleanArray mFollowed = new SparseBooleanArray();

    public static LoginFollowGuideManager instance() {
        return INSTANCE;
    }

    public void updateFollowGuideShownState(int showType, boolean shown) {
        MLog.info(TAG, "updateFollowGuideShownState: showType = %d, shown = %b", showType, shown);
        mShown.put(showType, shown);
    }

    public void followAnchorSuccess(int showType) {
        MLog.info(TAG, "followAnchorSuccess: showType = %d", showType);
        mFollowed.put(showType, true);
        mShown.put(showType, false);
    }
}
