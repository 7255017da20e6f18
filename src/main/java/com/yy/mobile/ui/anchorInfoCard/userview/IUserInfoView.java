/*
 * Contract for the header of a user info card. Callers feed it a uid, an avatar URL and extra
 * string data. They switch the individual badges and buttons on or off and register head-click
 * listeners, whose true return stops the default profile opening. Follower counts are adjusted
 * locally through addSubscribe and cencelSubscribe rather than re-queried.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.view.View;

import com.yy.mobile.image.RecycleImageView;

import java.util.Map;

/**
 * 个人信息卡的用户信息头部
 */
public interface IUserInfoView {
    /** 头像点击，返回 true 表示已处理，不再打开个人主页 */
    interface OnHeadClickListener {
        boolean onClick(View v);
    }

    int getLayoutResource();

    /** 头部的布局 */
    View getRootView();

    void setExtendData(Map<String, String> data);

    void updateView(long uid, String headUrl);

    void updateSpeakForbidIv();

    void onAnchorLvIcon(int level);

    void setAnchorGuildLiveRoomId();

    String getNikeName();

    void isNeedNobleOpenButton(boolean isNeed);

    void isNeedYYLevelIcon(boolean isNeed);

    void isNeedContribution(boolean need);

    void isNeedAnchorLevelIcon(boolean isNeed);

    void addOnHeadClickListener(OnHeadClickListener listener);

    RecycleImageView getDressUpView();

    /** 关注后粉丝数 +1 */
    void addSubscribe();

    /** 取消关注后粉丝数 -1 */
    void cencelSubscribe();

    void setTreasureAnchorCard();

    void showTreasureLove(boolean showTreasureLove);

    void deInit();
}
