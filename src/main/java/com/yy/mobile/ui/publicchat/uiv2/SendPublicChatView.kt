/*
 * A ConstraintLayout that inflates the send-chat layout and, when its context is a
 * FragmentActivity, binds it to a SendPublicChatModel from getModel. The model's curTipMessage
 * sets the tip text, and isTipCanBeSent switches the send button between sending that text and
 * opening the chat component. Opening the chat component needs parentFragment to be set; while it
 * is null those taps do nothing.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

import kotlinx.android.synthetic.main.layout_send_public_chat.view.*

open class SendPublicChatView : ConstraintLayout {
    companion object {
        const val TAG = "SendPublicChatView"
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    // Stays null when the context is not a FragmentActivity, so every model call here is skipped.
    private var viewModule: SendPublicChatModel? = null

    var parentFragment: Fragment? = null

    @SuppressLint("SetTextI18n")
    private fun init(context: Context) {
        MLog.debug(TAG, "init")
        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_send_public_chat, this)
        // The observers need a LifecycleOwner and getModel needs a FragmentActivity; any other
        // context gets only the inflated layout, with no listeners.
        if (context is FragmentActivity) {
            val onSendMessage = View.OnClickListener {
                // Sends the text the tip view shows now, which is the last non-null curTipMessage.
                viewModule?.onSendMessage(context, rootView.tvChatTips.text.toString())
            }

            val onShowChatComponent = View.OnClickListener {
                parentFragment?.let { viewModule?.onShowChatComponent(it) }
            }

            viewModule = getModel(context)
            MLog.debug(TAG, "viewModule is null?${viewModule == null}")
            viewModule?.let {
                // 当前消息改变
                it.curTipMessage.observe(context, Observer { tipMessage ->
                    if (tipMessage != null) {
                        MLog.info(TAG, "curTipMessage is Changed:$tipMessage")
                        rootView.tvChatTips.text = tipMessage
                    }
                })

                // 按钮状态改变
                it.isTipCanBeSent.observe(context, Observer { canBeSend ->
                    if (canBeSend != null) {
                        MLog.info(TAG, "isTipCanBeSent is Changed:$canBeSend")
                        // The button has no listener until the first non-null value arrives; false
                        // also dims the tip to half opacity below.
                        ivSendChat.setOnClickListener(if (canBeSend) onSendMessage else onShowChatComponent)
                        rootView.tvChatTips.alpha = if (canBeSend) 1f else 0.5f
                        // Context.getDrawable exists only from API 21, so older devices keep the
                        // layout's own button background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rootView.ivSendChat.background = context.getDrawable(if (canBeSend) R.drawable.ic_send_default_public_chat else R.drawable.ic_send_public_chat)
                        }
                    }
                })
            }

            // Tapping anywhere on the view outside the button also opens the chat component.
            rootView.setOnClickListener({
                parentFragment?.let { viewModule?.onShowChatComponent(it) }
            })
        }
    }

    fun onShowChatComponent() {
        parentFragment?.let { viewModule?.onShowChatComponent(it) }
    }

    // The default model is scoped to the activity, so every such view in one activity shares one
    // instance; subclasses may override this.
    protected open fun getModel(ctx: FragmentActivity): SendPublicChatModel
            = ViewModelProviders.of(ctx).get(SendPublicChatViewModule::class.java)
}
