/*
 * Shows a centered, dimmed, frameless popup that hosts a web page in a child WebView fragment,
 * built from the URL passed under H5_URL. The companion's show checks that the dialog core exists
 * and that the DialogLinkManager's activity is valid, then gets a FragmentActivity from it. It
 * then reuses the fragment already registered under the tag, or creates a new one, merges the
 * bundle into that fragment's arguments and shows it. Once the view exists, a key listener can
 * swallow back presses while setIntercepted(true) is in effect. A close event posted from the web
 * page dismisses the dialog, and that event is wired up through a binder in onEventBind and
 * onEventUnBind.
 */
package com.yy.mobile.ui.treasurechest

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.yymobile.core.ICoreManagerBase

class TreasureChestH5Dialog : BasePopupComponent() {

    // 是否拦截返回键
    private var mIntercepted = false

    /**
     * Created on the first bind and kept afterwards, so later onEventBind calls reuse the same
     * binder, and unbinding leaves it ready for the next bind.
     */
    private var mTreasureChestH5DialogSniperEventBinder: EventBinder<TreasureChestH5Dialog>? = null

    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MLog.info(TAG, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches are ignored, so the popup only goes away through dismiss or key
        // handling.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            // With FLAG_DIM_BEHIND, 0.4 darkens the screen behind the popup to 40%. The
            // transparent background leaves only the inflated layout visible.
            window.setDimAmount(0.4f)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is already in place when onCreateDialog builds the dialog
        // afterwards.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result of the super call is not used. The layout is inflated with attachToRoot false
        // because the DialogFragment attaches the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_fragment_treasure_chest, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addOnLayoutChangeListener(TreasureChestH5DialogLayoutLogger())
        // Without arguments, or if the API returns no fragment, nothing is added and the container
        // stays empty.
        if (arguments != null) {
            val url = arguments!!.getString(H5_URL)
            val jsonData = null
            MLog.info(TAG, "url:$url, jsonData: $jsonData")
            val api = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
            val fragment = api.createWebViewFragment(url, true, null, false)
            if (fragment != null) {
                val ft = childFragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the add go through even after the host's state has
                // been saved, instead of throwing.
                ft.add(R.id.treasure_chest_h5_container, fragment).commitAllowingStateLoss()
            }
        }

        // Only the ACTION_DOWN of KEYCODE_BACK is consumed, and only while intercepted. The up
        // event and every other key return false, so the dialog's default key handling still runs.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (mIntercepted) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    /**
     * The key listener reads the flag at key time, so a change applies from the next back press.
     */
    fun setIntercepted(flag: Boolean) {
        mIntercepted = flag
        MLog.info(TAG, "setIntercepted: mIntercepted = $flag")
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        MLog.info(TAG, "onDismiss")
    }

    /**
     * 收到H5唤起native关闭Dialog
     */
    @BusEvent(sync = true)
    fun recieveCloseActWindow(busEventArgs: IWebViewClient_closeActWindow_EventArgs) {
        MLog.info(TAG, "recieveCloseActWindow: showState: ${getDialog().isShowing}")
        // The isShowing check means an event that arrives while the dialog is not showing leaves
        // it alone.
        if (getDialog().isShowing) {
            dismiss()
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mTreasureChestH5DialogSniperEventBinder == null) {
            mTreasureChestH5DialogSniperEventBinder = `TreasureChestH5Dialog$$EventBinder`()
        }
        mTreasureChestH5DialogSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mTreasureChestH5DialogSniperEventBinder?.unBindEvent()
    }

    companion object {
        const val TAG = "TreasureChestH5Dialog"

        const val H5_URL = "H5_URL"

        /**
         * Returns null, after logging, if the core is missing, the manager is null, its activity
         * check fails, or its context is not a FragmentActivity. Otherwise it returns the fragment
         * that was shown.
         */
        fun show(bundle: Bundle, dialogLinkManager: DialogLinkManager?): Fragment? {
            val dialogManagerCore = ICoreManagerBase.getCore(IDialogLinkManagerCore::class.java)
            if (dialogManagerCore == null) {
                MLog.error(TAG, "IDialogLinkManagerCore:NULL")
                return null
            }
            dialogLinkManager?.let {
                if (!dialogLinkManager.checkActivityValid()) {
                    MLog.error(TAG, "DialogLinkManager checkActivityValid:false")
                    return null
                }

                val context = dialogLinkManager.mContext.get()
                return if (context != null && context is FragmentActivity) {
                    showInternal(context, context.supportFragmentManager, bundle, TreasureChestH5Dialog::class.java, TAG)
                } else {
                    MLog.error(TAG, "getCurrentFragmentActivity context:NULL")
                    null
                }
            }
            MLog.error(TAG, "DialogLinkManager:NULL")
            return null
        }

        private fun showInternal(act: Activity?, manager: FragmentManager?, bundle: Bundle?, cls: Class<out PopupComponent>?, tag: String?): Fragment? {
            var f: Fragment?
            if (act == null || act.isFinishing) {
                MLog.error(TAG, "[showInternal] act == null || act.isFinishing")
                return null
            }

            // Activity.isDestroyed only exists from API 17, so older devices are checked only for
            // isFinishing.
            if (Build.VERSION.SDK_INT >= 17 && act.isDestroyed) {
                MLog.error(TAG, "[showInternal] Build.VERSION.SDK_INT >= 17 && act.isDestroyed")
                return null
            }

            if (manager == null || cls == null) {
                MLog.error(TAG, "[showInternal] manager == null || cls == null")
                return null
            }
            // Looking up by tag first means a second show call on the same manager reuses the
            // existing popup rather than stacking a new instance.
            f = manager.findFragmentByTag(tag)
            if (f == null) {
                if (bundle != null) {
                    f = Fragment.instantiate(act, cls.canonicalName, bundle)
                } else {
                    f = Fragment.instantiate(act, cls.canonicalName)
                }
            }
            // For a reused fragment, the new bundle overwrites matching keys; for example, a new
            // H5_URL replaces the old one. For a newly instantiated fragment, this repeats keys
            // that were already set. If arguments is null, nothing is merged.
            if (bundle != null) {
                val arguments = f?.arguments
                arguments?.putAll(bundle)
            }
            (f as PopupComponent).show(manager, tag)
            return f
        }
    }
}
