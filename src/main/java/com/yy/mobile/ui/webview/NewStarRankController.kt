/*
 * Shows a small web page overlay in the corner of a channel screen and keeps it in step with
 * channel events. init adds a fixed-size container to the root view, kept invisible, and adds a
 * web fragment into it whose URL carries the current anchor, subchannel and top channel ids. Bus
 * events remove and re-add the fragment when the top channel or the top mic user changes, and
 * remove it when the channel is left. The container becomes visible only after a page finishes
 * loading in portrait, and orientation changes hide or show it. init must run before any event or
 * orientation call, because those calls force-unwrap the container.
 */
package com.yy.mobile.ui.webview

import android.content.Context
import android.content.res.Configuration
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.help.WebViewEventListener
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.utils.DensityUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore

class NewStarRankController : EventCompat {
    private var mSelfContainer: RelativeLayout? = null
    /**
     * Container size in pixels, set in the init block: a width of 64dp and a height 4dp taller.
     */
    private var containerWidth: Int
    private  var containerHeight: Int

    private var marginTop: Int = 0
    private var marginLeft: Int = 0

    private var mContext: Context? = null
    private var mFm: FragmentManager? = null
    private var wvFragment: BaseLinkFragment<*, *>? = null
    /**
     * Set once a transaction adding or attaching the fragment has been committed, and cleared by
     * hideNewStarRankWebView, so show and hide each act only once per state.
     */
    private var wvFragmentIsAdd = false

    private var mNewStarRankControllerSniperEventBinder: EventBinder<NewStarRankController>? = null
    /**
     * Top channel id recorded at init or at the last switch; updateCurrentChannelMicQueue compares
     * it to tell a channel switch from a mic change.
     */
    private var mCurrentTopsid: Long = 0

    /**
     * The generated binder is created only once, then bound to this instance.
     */
    override fun onEventBind() {
        if( mNewStarRankControllerSniperEventBinder == null) {
            mNewStarRankControllerSniperEventBinder =  `NewStarRankController$$EventBinder`()
        }
        mNewStarRankControllerSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mNewStarRankControllerSniperEventBinder?.unBindEvent()
    }

    /**
     * Converts dp to px through the app context; at density 2 the container is 128x136px with a
     * top margin of 152px and a left margin of 16px.
     */
    init {
        containerWidth = DensityUtil.dip2px(BasicConfig.getInstance().appContext, 64f)
        containerHeight = containerWidth + DensityUtil.dip2px(BasicConfig.getInstance().appContext, 4f)
        marginTop = DensityUtil.dip2px(BasicConfig.getInstance().appContext, 76f)
        marginLeft = DensityUtil.dip2px(BasicConfig.getInstance().appContext, 8f)
    }

    fun init(mContext: Context, rootView: ViewGroup, fm: FragmentManager) {
        MLog.info(TAG, "------------->init")
        this.mContext = mContext
        mFm = fm

        mSelfContainer = RelativeLayout(mContext)
        // The id is required because showNewStarRankWebView adds the fragment into the view with
        // this id.
        mSelfContainer?.id = R.id.newstarrank_webview_id

        val lp = RelativeLayout.LayoutParams(containerWidth, containerHeight)
        lp.topMargin = marginTop
        lp.leftMargin = marginLeft

        rootView.addView(mSelfContainer, lp)
        // The container stays hidden until onPageFinished reveals it.
        mSelfContainer!!.visibility = View.INVISIBLE

        mCurrentTopsid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        showNewStarRankWebView()

        ICoreManagerBase.addClient(this)
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        MLog.info(TAG, "------------->onJoinChannelSuccess")
    }

    @BusEvent(sync = true)
    fun updateCurrentChannelMicQueue(busEventArgs: IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {
        val oldTopUid = busEventArgs.oldTopUid
        val newTopUid = busEventArgs.newTopUid
        val changeTop = busEventArgs.changeTop
        val currentTopSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid;
        // Since show returns early while the flag is set, this branch only re-adds the fragment if
        // it had already been removed, for example by onLeaveCurrentChannel.
        if ((mCurrentTopsid != currentTopSid) && changeTop) {
            // 换频道拿到数据需要处理一下
            MLog.info(TAG, "joinchannelsuccess changetop = " + changeTop)
            mCurrentTopsid = currentTopSid
            mSelfContainer!!.visibility = View.INVISIBLE
            showNewStarRankWebView()
        } else if (oldTopUid != newTopUid && changeTop) {
            // 更新top版
            mSelfContainer!!.visibility = View.INVISIBLE
            // Hiding clears the flag, so the following show builds a new fragment whose URL holds
            // the new top mic id.
            hideNewStarRankWebView()
            showNewStarRankWebView()
        }
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(eventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        hideNewStarRankWebView()
    }

    fun onDestory() {
        ICoreManagerBase.removeClient(this)
    }

    fun onResume() {

    }

    fun onPause() {

    }
    /**
     * 竖屏和横屏
     * @param isLanscape 是否横屏
     */
    fun onOrientationChange(isLanscape: Boolean) {
        // GONE also frees the layout space in landscape; portrait always makes the container
        // visible, even before a page has loaded.
        if (isLanscape){
            mSelfContainer!!.visibility = View.GONE
        }else{
            mSelfContainer!!.visibility = View.VISIBLE
        }
    }

    private fun hideNewStarRankWebView() {
        if (wvFragment != null && wvFragmentIsAdd) {
            wvFragmentIsAdd = false
            val ft = mFm!!.beginTransaction()
            ft.remove(wvFragment!!)
            // commitAllowingStateLoss lets the removal go through even after the host's state is
            // saved.
            ft.commitAllowingStateLoss()
        }
    }

    private fun showNewStarRankWebView() {
        // Official program channels get no overlay.
        if (isChannelOfficial()) {
            return
        }
        if (wvFragmentIsAdd) {
            return
        }

        // Replaces wvFragment on every call. If the API is absent, the old or null fragment stays,
        // and a null one throws inside the try, so the failure is logged and the flag stays false.
        createWebViewFragment()
        try {
            val ft : FragmentTransaction= mFm!!.beginTransaction()
            // A detached fragment is reattached; one neither detached nor added is added under
            // TAG.
            if ( wvFragment!!.isDetached ){
                ft.attach(wvFragment!!)
            }else{
                if( !wvFragment!!.isAdded)
                {
                    ft.add(R.id.newstarrank_webview_id, wvFragment!!,TAG)
                }
            }
            ft.commitAllowingStateLoss()
            // Set only after a successful commit, so a failed attempt is retried by the next show.
            wvFragmentIsAdd = true
        } catch (e: Exception) {
            MLog.info(TAG, e.toString())
        }
    }
    /**
     * 创建WebViewFragment
     */
    private fun createWebViewFragment() {
        val listener = object : WebViewEventListener() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                MLog.info(TAG,"onPageFinished " + url)
                // The container is revealed only when not in landscape, matching
                // onOrientationChange.
                if (mContext?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    mSelfContainer!!.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                MLog.info(TAG, "onPageFinished "  +failingUrl + ", errorCode = " + errorCode)
            }

            override fun onViewCreated(view: View?) {
                super.onViewCreated(view)
                MLog.info(TAG, "onViewCreated")
            }
        }

        if(CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) != null) {
            wvFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java).createWebViewFragment(createUrlMethod(), true, listener, false)
        }
        // The local name shadows the field; pull-to-refresh is turned off only if the fragment
        // implements the interface.
        val wvFragment = wvFragment as? IWebViewFragmentInterface
        wvFragment?.setEnablePullRefresh(false)
    }

    private fun isChannelOfficial() : Boolean{
        val currentTopSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid;
        return ICoreManagerBase.getCore(IChannelOfficialInfoCore::class.java).isOfficialProgram(currentTopSid)
    }

    /**
     * Appends ids to the base URL; with anchor 100, subSid 200 and topSid 300, the result ends in
     * "&zuid=100&lid=200&sid=300".
     */
    private fun createUrlMethod():String{
        val currentAnchorId = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        val currentSsid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
        val currentTopSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        val newUrl = NewStarRankUrl + "&zuid=" + currentAnchorId + "&lid=" + currentSsid + "&sid=" +currentTopSid
        return newUrl
    }

    companion object {
        val TAG = "NewStarRankController"
        private val NewStarRankUrl = "https://activity.example/egg/index?id=416&env=online&yy=1"
    }
}
