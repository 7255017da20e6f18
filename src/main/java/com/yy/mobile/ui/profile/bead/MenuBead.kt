/*
 * Shows a menu icon as one bead on a necklace bar, with a red dot and a private-message tip
 * attached to it. Tapping the icon opens the slide functions panel and clears this bead's red-dot
 * entry. Tapping the tip opens private chat, or asks the user to log in. The bead hides itself in
 * landscape. The red dot shows only when the activity is valid, the core's slide-menu red-dot list
 * has entries, and the necklace is visible. Lifecycle calls are forwarded to a presenter that
 * holds a reference to this bead.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadTips
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.profile.ui.MenuContext
import com.yy.mobile.util.isLandScape
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore

class MenuBead(val menuContext: MenuContext, necklace: NecklaceContext) : Bead(necklace) {

    companion object {
        const val TAG = "MenuBead"
    }

    /**
     * Null until onCreateView runs, so showRedDot and hideRedDot do nothing before then.
     */
    private var redDot: View? = null

    /**
     * The presenter gets this bead and is started and stopped from onCreate and onDestroy.
     */
    private var menuPresenter: MenuBeadPresenter = MenuBeadPresenter(this)

    /**
     * The lazy value is not synchronized, so it must be read from a single thread.
     */
    private val mBasicFunctionCore by lazy(LazyThreadSafetyMode.NONE) {
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
    }

    /**
     * Null until onCreateView runs, which is why every use goes through a safe call.
     */
    private var privateMsgTip: BeadTips? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // With no activity, no view is created, and redDot and privateMsgTip stay null.
        if(menuContext.activity == null) return null
        val inflater = LayoutInflater.from(menuContext.activity)
        val layoutId = R.layout.icon_interactive_expand_menu
        val parent = FrameLayout(menuContext.activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Inflating with a non-null root attaches the layout to the FrameLayout and returns that
        // FrameLayout. So view is the wrapper, and the red dot is found inside it.
        val view = inflater.inflate(layoutId, parent)
        redDot = view.findViewById<ImageView>(R.id.btn_more_menu_red_dot)
        // Tip shown next to the menu icon; tapping it opens the private chat
        privateMsgTip = object : BeadTips(this, menuContext.activity) {
            override fun getAnchorView(): View = view

            override fun onTipsClick() {
                privateChat()
            }
        }
        return view
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.setOnClickListener {
            mBasicFunctionCore.showSlideFunctionsComponent()
            // The red-dot entry is removed under this bead's TAG after the panel is shown.
            ICoreManagerBase.getCore(IBasicFunctionCore::class.java).removeSlideMenuRedDot(TAG)
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Bead visibility is set from the current orientation before the presenter starts.
        updateIconVisibility(menuContext.activity.isLandScape())
        menuPresenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        menuPresenter.onDestroy()
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateIconVisibility(isLandscape)
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        updateSlideMenuRedDotInfo()
    }

    /**
     * In landscape the bead is hidden, otherwise shown. The red dot is refreshed afterwards
     * because it depends on necklace.isVisible().
     */
    private fun updateIconVisibility(isLandscape: Boolean) {

        if (isLandscape) {
            necklace.requestHideSelf()
        } else {
            necklace.requestShowSelf()
        }
        updateSlideMenuRedDotInfo()
    }

    private fun updateSlideMenuRedDotInfo() {
        if (!menuContext.checkActivityValid()) {
            hideRedDot()
            return
        }
        // A list with two entries and a visible necklace shows the dot. A null or empty list, or a
        // hidden necklace, hides it.
        if (mBasicFunctionCore.slideMenuRedDotList == null || mBasicFunctionCore.slideMenuRedDotList.size <= 0 || !necklace.isVisible()) {
            hideRedDot()
        } else {
            showRedDot()
        }
    }

    val isNecklaceVisible: Boolean
        get() = necklace.isVisible()

    fun showPrivateChatTips() {
        // An already showing tip is left alone rather than shown again.
        if (privateMsgTip?.isShowing() == true) {
            return
        }
        privateMsgTip?.show(10000)
    }

    fun dismissPrivateChatTips() = privateMsgTip?.dismiss()

    fun showRedDot() = redDot?.also { it.visibility = View.VISIBLE }

    fun hideRedDot() = redDot?.also { it.visibility = View.GONE }

    /**
     * If the user is logged in, the presenter's latest chat uid opens the private chat component
     * and a statistic event is sent. Otherwise a login dialog is shown, but only when the activity
     * is valid and the BaseFragmentApi exists. The tip is dismissed in every case.
     */
    internal fun privateChat() {
        if (LoginUtil.isLogined()) {
            val latestChatUid = menuPresenter.getLatestChatUid()
            BasicFunctionViewUtils.showPrivateChatComponent(menuContext.childFragmentManager, latestChatUid)
            val coreHiido = ICoreManagerBase.getCore(IHiidoStatisticCore::class.java)
            coreHiido.sendEventStatistic(LoginUtil.getUid(), "51032", "0010")
        } else if (menuContext.checkActivityValid()) {

            val manager = CoreApiManager.getInstance()
            if (null != manager && null != manager.getApi(BaseFragmentApi::class.java)) {
                manager.getApi(BaseFragmentApi::class.java)!!.showLoginDialog(menuContext.activity)
            }
        }
        privateMsgTip?.dismiss()
    }

    class Factory(private val menuContext: MenuContext) : BeadFactory {
        /**
         * The lifecycle and beadsConfig arguments are ignored; each call builds a new bead.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): MenuBead {
            return MenuBead(menuContext, necklace)
        }
    }
}
