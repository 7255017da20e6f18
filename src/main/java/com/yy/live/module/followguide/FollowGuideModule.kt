/*
 * Guides viewers to follow the streamer in two ways: a tip popup above the follow icon after a
 * configured watch time, and a toast plus a subscribe call after a successful gift.
 * onJoinChannelSuccess loads the config once, then startTimer schedules showTips on the main
 * thread. A preference counter, keyed by the date when the module was built, limits tips to three.
 * Gift events reach the module through the event binder bound in init. onDestroyView unbinds it
 * and dismissAll cancels the timer, popup and toast.
 */
package com.yy.live.module.followguide

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * @Description: 关注引导模块
 */
class FollowGuideModule(private val fragment: IFollowGuideFragment, private val isOfficial: Boolean) : EventCompat{
    /**
     * These are set only in the config callback, so startTimer and getRandomTips must not run
     * until hasInitData is true.
     */
    private lateinit var configInfo: ConfigInfo
    private lateinit var configItems: List<ConfigItem>
    private val TAG: String = "FollowGuideModule"
    private var disposable: Disposable? = null
    private var tipsPopupWindow: FollowTipsPopupWindow? = null
    private var toast: Toast? = null
    private var hasInitData: Boolean = false

    /**
     * The key is fixed at construction with a yyyy-MM-dd prefix, so the counter starts over each
     * day, but a module that lives past midnight keeps the old day's key.
     */
    private val FOLLOW_GUIDE_TIPS_SHOW_TIME = "${getDate()}_follow_guide_tips_show_time"
    private val commonPref: CommonPref = CommonPref.instance()

    /**
     * Starting at -1 makes the first timeDef huge, so the first gift event always passes the 1500
     * ms check.
     */
    private var lastShowTime: Long = -1
    private var mFollowGuideModuleSniperEventBinder: EventBinder<FollowGuideModule>? = null

    init {
        onEventBind()
    }

    fun onJoinChannelSuccess() {
        MLog.info(TAG, "onJoinChannelSuccess() invoked.")
        MLog.info(TAG, "follow_guide_tips_show_time: $FOLLOW_GUIDE_TIPS_SHOW_TIME")

        // A tip is scheduled only while fewer than three have been shown under today's key.
        if (getShowTipsTime() < 3) {
            if (hasInitData) {
                startTimer()
            } else {
                // The config is fetched only on the first join; later joins reuse the cached
                // values and just start the timer.
                CommonConfigFactory.getCommonConfig(CommonConfigFactory.FOLLOW_GUIDE_TYPE) {
                    configInfo = it
                    configItems = it.data
                    hasInitData = true
                    startTimer()
                }
            }
        }
    }

    private fun startTimer() {
        MLog.info(TAG, "startTimer() invoked.")
        MLog.info(TAG, "configInfo: $configInfo\nconfigItems: $configItems")

        // The timer emits off the main thread, so observeOn moves showTips to the main thread
        // before it touches views.
        disposable = Observable.timer(configInfo.watchTime.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { showTips() })
    }

    private fun showTips() {
        MLog.info(TAG, "showTips() invoked.")

        // A true result means a tip should not show now.
        if (checkShowCondition()) return

        val context = fragment.provideContext() ?: return

        if (tipsPopupWindow == null) {
            tipsPopupWindow = FollowTipsPopupWindow(context)
        }

        tipsPopupWindow?.let {
            // With no config items this returns from showTips, so nothing is shown or counted.
            it.setGuideTips(getRandomTips() ?: return)
        }

        fragment.getFollowIcon()?.let {
            if (it.visibility == View.VISIBLE) {
                // The counter goes up only when the popup is actually shown; a hidden icon skips
                // both.
                tipsPopupWindow?.showAsDropDown(it, it.width / 2 - 38, 10)
                increaseShowTipsTime()
            }
        }
    }

    fun dismissTips() {
        MLog.info(TAG, "dismissTips() invoked.")

        tipsPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                it.dispose()
            }
        }
    }

    private fun showToastAndFollow() {
        MLog.info(TAG, "showToastAndFollow() invoked.")

        // lastShowTime is updated even when the event is dropped. Events at 0, 1000 and 2000 ms
        // give timeDef values of about now, 1000 and 1000, so only the first gets through.
        var timeDef = System.currentTimeMillis() - lastShowTime
        lastShowTime = System.currentTimeMillis()

        MLog.info(TAG, "timeDef: $timeDef")

        if (timeDef < 1500) {
            return
        }

        (ICoreManagerBase.getCore(ISubscribeCore::class.java)).subscribe(fragment.getUid())

        // The subscribe call has already run, so this check only suppresses the toast, not the
        // follow.
        if (checkShowCondition()) return

        // The toast and its custom layout are built once and reused for later gifts.
        if (toast == null) {
            toast = Toast(fragment.provideContext())
            toast?.let {
                it.view = LayoutInflater.from(fragment.provideContext()).inflate(R.layout.layout_custom_toast, null)
                it.duration = Toast.LENGTH_LONG
            }
        }

        toast?.show()
    }

    private fun cancelToast() {
        MLog.info(TAG, "cancelToast() invoked.")
        toast?.cancel()
    }

    fun dismissAll() {
        disposable?.dispose()
        dismissTips()
        cancelToast()
    }

    /**
     * This is true in landscape, while chat input is shown, or for a logged-in user whose follow
     * status is known and followed.
     */
    private fun checkShowCondition(): Boolean = fragment.isLandscape() ||
            (LoginUtil.isLogined() && fragment.hasQueryFollow()
                    && fragment.isFollowed()) || fragment.isChatInputShow()

    private fun getRandomTips(): String? {
        val itemSize = configItems.size

        if (itemSize > 0) {
            // Picks one configured title at random, with equal odds for each.
            return configItems[Random().nextInt(itemSize)].title
        }

        return null
    }

    private fun getShowTipsTime(): Int {
        return commonPref.getInt(FOLLOW_GUIDE_TIPS_SHOW_TIME, 0)
    }

    private fun increaseShowTipsTime() {
        commonPref.putInt(FOLLOW_GUIDE_TIPS_SHOW_TIME, getShowTipsTime() + 1)
    }

    private fun getDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return sdf.format(Date())
    }

    fun onOrientationChanged(isLandscape: Boolean) {
        MLog.info(TAG, "onOrientationChanged() invoked.")
        // Switching back to portrait does not restart the timer.
        if (isLandscape) {
            dismissAll()
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    fun onSendPaidGift(busEventArgs: IGiftClient_onSendPaidGift_EventArgs) {
        MLog.info(TAG, "onSendPaidGift()${busEventArgs.mResultCode}")

        // Only result code 0 counts, and official channels never trigger the follow toast.
        if (!isOfficial && busEventArgs.mResultCode == 0) {
            if (!fragment.isFollowed()) {
                showToastAndFollow()
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    fun onSendFreeGiftWithError(busEventArgs: IGiftClient_onSendFreeGiftWithError_EventArgs) {
        MLog.info(TAG, "onSendFreeGiftWithError()${busEventArgs.mResultCode}")

        if (!isOfficial && busEventArgs.mResultCode == 0) {
            if (!fragment.isFollowed()) {
                showToastAndFollow()
            }
        }
    }

    override fun onEventBind() {
        if (mFollowGuideModuleSniperEventBinder == null) {
            mFollowGuideModuleSniperEventBinder = `FollowGuideModule$$EventBinder`()
        }
        mFollowGuideModuleSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mFollowGuideModuleSniperEventBinder?.unBindEvent()
    }

    fun onDestroyView() {
        MLog.info(TAG, "onDestroyView() invoked.")
        // Unbinding stops gift events first; dismissAll then disposes the pending timer so
        // showTips cannot fire after teardown.
        onEventUnBind()
        dismissAll()
    }
}
