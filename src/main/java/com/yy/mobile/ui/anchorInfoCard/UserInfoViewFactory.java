/*
 * Builds user info card views through a single enum instance: each call creates a new UserInfoView
 * and hands it the head-click listener, with the one-argument form passing null.
 */
package com.yy.mobile.ui.anchorInfoCard;

import android.content.Context;

import com.yy.mobile.ui.anchorInfoCard.userview.IUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.UserInfoView;

public enum UserInfoViewFactory {
    INSTANCE;
    public IUserInfoView build(Context ctx){
        return build(ctx,null);
    }

    public IUserInfoView build(Context context,IUserInfoView.OnHeadClickListener headIconClickListener){
        IUserInfoView userInfoView = new UserInfoView(context);
        userInfoView.addOnHeadClickListener(headIconClickListener);
        return userInfoView;
    }
}
