/*
 * Declares the calls a presenter uses to drive the treasure chest entrance: timer text,
 * visibility, the chest animation, H5, toast and ticket dialogs, and navigation, plus reading
 * orientation and a Context back.
 */
package com.yy.mobile.ui.treasurechest;

import android.content.Context;

import com.yy.mobile.mvp.MvpView;

public interface ITreasureChestComponent extends MvpView {

    void updateTimerView(String unformatString);

    void setTimerVisibility(boolean isTimeShow);

    void setComponentVisibility(boolean show);

    void showRollResultDialog(String rollResultH5BaseUrl);

    /**
     * followTrue becomes follow=1 or follow=0 in the dialog URL built by the implementation.
     */
    void showUnfinishedDialog(String unfinishedDialogBaseUrl, boolean followTrue);

    void showIntroduceDialog(String introduceDialogBaseUrl);

    void showToast(String toastInfo);

    void startTreasureAnimation();

    void stopTreasureAnimation();

    boolean isLandScape();

    void showH5Dialog(String h5Address);

    void showObtainTicketDialog();

    Context getMContext();

    void navigation(String url);

    void setIntercept(boolean isIntercept);

}
