/*
 * Shows an anchor's personal info card as a centered dialog fragment, 300 by 329 dp in size.
 * onCreate picks a full-screen, no-title theme, and onCreateDialog sets up the window, dimming
 * what is behind it only when the presenter's params ask for it. Once the view exists, it reports
 * an init statistic and posts a creation event with the presenter's uid on RxBus. A personal-info
 * click can be consumed by an intercept, then by a listener, before it falls back to the
 * presenter's work page.
 */
package com.yy.mobile.ui.personalcard.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.personalcard.presenter.AnchorPersonalCardPresenter
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.event.infocard.AnchorInfoCardPopupCreateArgs

/**
 *
 * 主播个人信息卡
 */
@DelegateBind(presenter = AnchorPersonalCardPresenter::class)
class AnchorPersonalCardComponent : BasePersonalCardComponent<AnchorPersonalCardPresenter, AnchorPersonalCardComponent>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The `!!` throws if the superclass returns no dialog.
        val mDialog = super.onCreateDialog(savedInstanceState)!!
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = mDialog.window
        window?.run {
            setWindowAnimations(R.style.slide_shake_animation)
            setBackgroundDrawableResource(R.color.transparent)
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setGravity(Gravity.CENTER)
            setLayout(
                ResolutionUtils.convertDpToPixel(300f, activity).toInt(),
                ResolutionUtils.convertDpToPixel(329f, activity).toInt()
            )
            // The presenter's params are read here, so they must be set before the dialog is
            // built; null params mean no dim.
            val params = presenter.params
            if (params != null && params.hasDimBehind) {
                window.attributes = window.attributes.apply {
                    dimAmount = 0.55f
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                // Clearing the flag makes sure nothing is dimmed when params are null or
                // hasDimBehind is false.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        return mDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.anchorinfocard_layout_corelink, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.reportInitStatistic()

        //主播个人信息卡片创建事件
        val anchorInfocardPopupCreateArgs = AnchorInfoCardPopupCreateArgs(presenter.uid)
        RxBus.getDefault().post(anchorInfocardPopupCreateArgs)
    }

    override fun initUserInfoView() {
        super.initUserInfoView()
        // This card shows the anchor level icon and hides the YY level icon.
        mUserInfoView?.let {
            it.isNeedAnchorLevelIcon(true)
            it.isNeedYYLevelIcon(false)
        }
    }

    /**
     * These statistic hooks are empty, so none of these clicks report anything from this class.
     */
    override fun reportClickStatistic() {}

    override fun privateClickStatistic() {}

    override fun onFollowClickStatistic() {}

    override fun onHeadClickStatistic() {}

    override fun onPersonalInfoClick() {
        // Nothing happens unless the activity is valid and checkNetToast returns true.
        if (ActivityCheckerUtils.isActivityValid(activity) && checkNetToast()) {
            val uid = presenter.uid
            // A true result from the intercept, and then from the listener, stops the click; null
            // or false passes it on to the next step.
            if (mInterceptArgs?.intercept?.onWorkClick(uid) == true) {
                return
            }

            if (mPersonalCardListener?.onWorkClick(uid) == true) {
                return
            }

            presenter.toWorkPage()
        }
    }
}
