/*
 * View side of the pick activity component. The presenter uses it to show or hide the readying
 * message, logo, PK bar and countdown, and to draw both anchors' picks and the progress
 * background. It also updates a single side after a pick, with its button and an increase
 * animation, and resets or releases the view. The last three methods hand the presenter the
 * activity, fragment manager and component.
 */
package com.yy.mobile.ui.pk;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickRsp;
import com.yy.mobile.mvp.MvpView;

/**
 * The pick activity's bar, buttons, logo and banner, as NewPkActivitiesPresent drives them.
 */
public interface NewPkActiviesMvpView extends MvpView {
    void readyingShow(String msg, boolean isShow);

    void activitiesLogoShow(String logoUrl, int pkMode);

    void hideLogoIcon();

    void showPkBar();

    void hidePkBar();

    void whatViewShow(int pkMode);

    void progressBgShow(PickInfoRsp pickInfoRsp, ActPickNotice notice);

    void picksUiShow(AnchorPickInfo anchorOne, AnchorPickInfo anchorTwo, int pkMode);

    /**
     * isAnchorOne selects whether the first or the second anchor's side is updated.
     */
    void picksSingleUiShow(boolean isAnchorOne, int pickLayout, long pickCount);

    void pickBtnUiShow(PickRsp pickRsp, int pickLayout, boolean isAnchorOne);

    void pickBtnDisable(int pkMode);

    void increasePickAnim(boolean isAnchorOne, int pickLayout);

    void countDownShow(String leftTime, int pkMode);

    void reset();

    void release();

    void showToast(String msg);

    Activity getComponentActivity();

    FragmentManager getComponentFragmentManager();

    NewPkActivitiesComponent getFrgament();
}
