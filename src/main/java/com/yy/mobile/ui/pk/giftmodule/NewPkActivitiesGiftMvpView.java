/*
 * View side of the gift PK component. The presenter uses it to show or hide the readying message,
 * logo, PK bar and countdown, and to pass in the full and high pick values. It also draws both
 * anchors' support and pick style, plays the score animation and marks which anchor's layout is
 * current. The last three methods hand the presenter the activity, fragment manager and component.
 */
package com.yy.mobile.ui.pk.giftmodule;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp;
import com.yy.mobile.mvp.MvpView;

/**
 * The gift PK's bar, gift buttons, score animation, logo and banner, as NewPkActivitiesGiftPresent and its
 * consumers drive them.
 */
public interface NewPkActivitiesGiftMvpView extends MvpView {
    void readyingShow(String msg, boolean isShow);

    void showLogo(String logoUrl, int pkMode);

    void hideLogo();

    void showPkBar();

    void hidePkBar();

    void whatViewShow(int pkMode);

    void setFullPicks(long picks);

    void setHighPicks(long picks);

    void progressBgShow(PickInfoRsp pickInfoRsp, ActPickNotice notice);

    void supportsUiShow(AnchorPickInfo anchorOne, AnchorPickInfo anchorTwo, int pkMode);

    void pickStyleUiShow(AnchorPickInfo anchorOne, AnchorPickInfo anchorTwo, int pkMode);

    void pickScoreAnimShow(long value);

    /**
     * isAnchorOne selects which anchor's layout is marked as current.
     */
    void updateCurPickLayoutType(boolean isAnchorOne);

    void countDownShow(String leftTime, int pkMode);

    void reset();

    void showToast(String msg);

    Activity getComponentActivity();

    FragmentManager getComponentFragmentManager();

    NewPkActivitiesGiftComponent getFrgament();
}
