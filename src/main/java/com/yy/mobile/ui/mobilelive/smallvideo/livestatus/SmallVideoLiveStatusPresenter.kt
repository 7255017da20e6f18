/*
 * Shows a button while the user whose short video is on screen is live, and joins that user's
 * channel on click. updateUser records the uid, hides the button and asks the profile core for the
 * profile. The answer comes back as a bus event, which the binder routes to onRequestProfile; that
 * method stores the profile and sets the button's visibility. The constructor installs the click
 * listener and binds events, and onEventUnBind is the call that ends the subscription.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus

import android.content.Context
import android.view.View
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.live.LiveCore.JoinChannelIntent
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore

/**
 * 短视频作者的开播状态：作者正在直播时显示按钮，点击进入作者的直播间
 */
class SmallVideoLiveStatusPresenter(private val context: Context, private val liveStatusBtn: View) : EventCompat {
    private var uid: Long = 0
    private var profile: EntUserInfo? = null
    private var mSmallVideoLiveStatusPresenterSniperEventBinder: EventBinder<SmallVideoLiveStatusPresenter>? = null

    init {
        liveStatusBtn.setOnClickListener {
            // A click before the matching profile arrives does nothing, since profile is still
            // null then.
            profile?.let { JoinChannelIntent.instance(it.topId, it.subId).build().joinChannel(context) }
        }
        onEventBind()
    }

    fun updateUser(uid: Long) {
        this.uid = uid
        // Clearing the old profile and hiding the button keeps a click from joining the previous
        // user's channel while the new request is pending.
        profile = null
        liveStatusBtn.visibility = View.GONE
        ICoreManagerBase.getCore(IProfileCore::class.java).requestProfile(uid)
    }

    @BusEvent(sync = true)
    fun onRequestProfile(args: IProfileClient_onRequestProfile_EventArgs) {
        val info = args.info
        // Results for other users, such as a late answer for a uid that updateUser has since
        // replaced, are dropped by comparing against the current uid.
        if (info == null || info.uid != uid) {
            return
        }
        profile = info
        // Only isLiving == 1 shows the button; any other value hides it.
        liveStatusBtn.visibility = if (info.isLiving == 1) View.VISIBLE else View.GONE
    }

    override fun onEventBind() {
        if (mSmallVideoLiveStatusPresenterSniperEventBinder == null) {
            // The binder is created once and reused across later bind calls.
            mSmallVideoLiveStatusPresenterSniperEventBinder = `SmallVideoLiveStatusPresenter$$EventBinder`()
        }
        mSmallVideoLiveStatusPresenterSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mSmallVideoLiveStatusPresenterSniperEventBinder?.unBindEvent()
    }
}
