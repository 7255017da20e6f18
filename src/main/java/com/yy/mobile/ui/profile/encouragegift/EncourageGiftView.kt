/*
 * Shows an encourage-gift icon and count from an inflated layout, and sends that gift when the
 * encourage text is tapped. Each constructor runs init, which binds the view only when the context
 * is a FragmentActivity. In that case it gets a view model scoped to that activity and observes
 * its gift config to load the icon and set the count. Taps go to the view model when the user is
 * logged in, or open a login dialog otherwise.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.GiftUIClientController
import com.yy.mobile.util.log.MLog

import kotlinx.android.synthetic.main.layout_encourage_send_gift.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class EncourageGiftView : ConstraintLayout {

    private var viewModel: EncourageGiftViewModule? = null

    constructor(context: Context?) : super(context) {
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context!!)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    @SuppressLint("SetTextI18n")
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_encourage_send_gift, this)
        // Outside a FragmentActivity the layout is still inflated, but no observers or click
        // handler are set and viewModel stays null.
        if (context is FragmentActivity) {
            val updateGiftInfo = fun(it: GiftConfigRepository.EncourageGiftInfo?) {
                // A null config value is ignored, so the last shown icon and count stay on screen.
                it?.let {
                    MLog.info(TAG, "giftConfigInfo changed:$it")
                    Glide.with(context).load(it.image).apply(RequestOptions.placeholderOf(R.drawable.lr_ic_default_gift)).into(view.ivGiftIcon)
                    // For a count of 3 the text reads "X3".
                    view.tvGiftCount.text = "X" + it.count
                }
            }
            val onIsGiftSend = fun(it: Boolean) {
            }
            // Scoped to the activity, so every view of this type in the same activity shares one
            // instance and its state.
            viewModel = ViewModelProviders.of(context).get(EncourageGiftViewModule::class.java)
            viewModel?.isGiftSent?.observe(context, Observer {
                it?.let { onIsGiftSend(it) }
            })
            // The activity is the lifecycle owner, so updates stop when the activity is destroyed,
            // not when this view is detached.
            viewModel?.giftConfigInfo?.observe(context, Observer {
                updateGiftInfo(it)
            })
            view.tvEncourage.onClick {
                // A logged-out user gets the login dialog instead, and this handler does not send
                // the gift afterwards.
                if (LoginUtil.isLogined()) {
                    viewModel?.onClickSendGift()
                } else {
                    LoginUtil.showLoginDialog(context)
                }
            }
            GiftUIClientController.instance(context as Activity)
        }
    }

    companion object {
        const val TAG = "EncourageGiftViewModule"
    }

}
