/*
 * Drives the rotating hint text in a live channel's public chat input, and handles sending a hint
 * and opening the chat panel. Joining a different channel resets the flags and cancels the old
 * loop and config request. It then fetches a deduplicated hint list for the current anchor and
 * starts a ten-second interval. The interval first shows the fixed default hint, then random
 * configured hints. The text and whether it may be sent go out through two LiveData values, and
 * onCleared disposes both subscriptions.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.support.v4.app.Fragment

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.ui.BaseLiveViewModule
import com.yy.mobile.ui.chatemotion.SendChatPresenter
import com.yy.mobile.ui.chatemotion.ShowChatPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Random
import java.util.concurrent.TimeUnit

open class SendPublicChatViewModule : BaseLiveViewModule(), SendPublicChatModel {

    companion object {
        /**
         * Shown at tick 0 of every loop and marked as not sendable.
         */
        const val defaultTips = "说点什么吧～"
        const val defaultTipsCanBeSent = false
    }

    override val TAG = "SendPublicChatViewModule"
    /**
     * Holds only the current interval loop; clear() leaves it usable, so startLoopMessage can
     * restart the loop any number of times.
     */
    private var mCompositeDisposable = CompositeDisposable()
    private var mChatConfigDisposable: Disposable? = null
    private var mCurChannel: ChannelInfo? = null
    /**
     * Stays null until the config request succeeds; until then, ticks after zero change nothing.
     */
    private var mConfigMessageList: List<String>? = null

    override val curTipMessage: LiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = defaultTips
        }
    }

    override val isTipCanBeSent: LiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = defaultTipsCanBeSent
        }
    }

    /**
     * 点击发送聊天组件
     */
    var isClickedShowChatComponent = false

    /**
     * 聊天组件是否展示，用于安卓数据上报
     */
    var isReportShow = false

    init {
        registerJoinChannelSuc {
            MLog.info(TAG, "onJoinChannelSuccess:$it")
            // A repeated join for the same top and sub channel returns here, so the running loop
            // is kept.
            if (it.topSid == mCurChannel?.topSid && it.subSid == mCurChannel?.subSid) return@registerJoinChannelSuc
            mCurChannel = ChannelInfo()
            mCurChannel!!.apply {
                topSid = it.topSid
                subSid = it.subSid
            }

            onJoinChannelSuccess()
        }
    }

    protected fun onJoinChannelSuccess() {
        MLog.info(TAG, "onJoinChannelSuc")
        isReportShow = false
        // Reset before the check below, so in that check only the chat error result can end the
        // setup.
        isClickedShowChatComponent = false
        mCompositeDisposable.clear()
        mChatConfigDisposable?.dispose()

        if (ICoreManagerBase.getCore(IChatEmotionCore::class.java).getErrorResultForInvalidChat() != null || isClickedShowChatComponent) {
            //错误不做请求和循环展示
            return
        }

        // The loop starts without waiting for this request; tick 0 shows only the default, so a
        // list that arrives within ten seconds is used from tick 1.
        mChatConfigDisposable = requestConfig(mChannelCore.currentTopMicId)
                .subscribe(Consumer {
                    if (it != null) {
                        // Duplicates are removed so the retry loop in getNextRandomMessage can
                        // find an entry that differs from the shown one.
                        mConfigMessageList = it.distinct()
                    }
                }, RxUtils.errorConsumer(TAG))

        startLoopMessage(true)
    }

    protected open fun requestConfig(anchorUid: Long): Single<List<String>> =
            ChatTipsConfigRepository.getConfigTips(anchorUid)

    /**
     * 开始循环展示配置轮询(定时轮转)
     */
    protected open fun startLoopMessage(isFirstLoop: Boolean = false) {
        MLog.info(TAG, "startLoopMessage")
        mCompositeDisposable.clear()
        // Emits 0, 1, 2… every ten seconds from subscription, observed on the main thread because
        // LiveData.value is set there.
        val disposable = Observable.interval(0,
                10,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it == null) return@Consumer
                    // Example: tick 0 at 0s shows the default. At 10s, on a first loop after the
                    // user opened the chat panel, the loop stops, except in the MEIPAI flavor.
                    // Otherwise that tick, like every later one, shows a random configured hint.
                    when {
                        it == 0L -> onTipChanged(defaultTips, false)
                        //首次轮播时若已打开文字聊天组件，则停止轮播（美拍除外）
                        it == 1L && isClickedShowChatComponent && isFirstLoop && Spdt.currentFlavor() !is MEIPAI ->
                            mCompositeDisposable.clear()
                        else -> {
                            mConfigMessageList?.apply {
                                val newMessage = getNextRandomMessage(this)
                                if (newMessage != null) onTipChanged(newMessage, true)
                            }
                        }
                    }

                },
                        RxUtils.errorConsumer(TAG))
        mCompositeDisposable.add(disposable)
    }

    /**
     * 从配置列表中随机获取下一个适合展示的注释
     *
     * @return 当还存在多条可用注释时，返回一个新的注释
     *          没有可用或只有一条时，返回该注释或者null
     */
    private fun getNextRandomMessage(configList: List<String>): String? {
        // An empty list gives null, so the tip is left unchanged; a single entry is returned even
        // if it is already showing.
        if (configList.size <= 1) return configList.firstOrNull()

        var newMessage: String

        // With two or more distinct entries, draws repeat until one differs from the current text;
        // with two entries, each draw matches with chance one half.
        do {
            newMessage = configList[Random().nextInt(configList.size)]
        } while (newMessage == curTipMessage.value)

        return newMessage

    }

    /**
     * The casts hold because both lazy properties build MutableLiveData.
     */
    private fun onTipChanged(tip: String, canSent: Boolean) {
        MLog.info(TAG, "onTipChanged, tip:$tip, canSent:$canSent")
        (curTipMessage as MutableLiveData<String>).value = tip
        (isTipCanBeSent as MutableLiveData<Boolean>).value = canSent

        // Only configured hints count as shown for reporting; the default hint never sets
        // isReportShow.
        if (canSent) {
            isReportShow = true
            SendPublicChatHiidoStatic.onTipsShow()
        }
    }

    /**
     * 点击发送
     */
    override fun onSendMessage(context: Context, message: String) {
        SendPublicChatHiidoStatic.onTipsClicked()

        // The click is counted before the check, but success only after it passes.
        if (isPassCheck(context)) {
            SendPublicChatHiidoStatic.onTipsSendSuc()

            //yylive的发送消息的逻辑
            val presenter = SendChatPresenter(context)
            presenter.onPreSendMessage(message)
            // Restarts with isFirstLoop false, so the default shows at once and tick 1 never stops
            // the loop.
            startLoopMessage()
        }

    }

    override fun onShowChatComponent(parentFragment: Fragment) {
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(parentFragment.context)
            return
        }
        // Read at tick 1 of a first loop to stop the rotation.
        isClickedShowChatComponent = true
        // The panel is shown only while the fragment has a context.
        parentFragment.context?.apply {
            val showChatPresenter = ShowChatPresenter()
            showChatPresenter.showChatComponent(parentFragment, isLandScape(parentFragment.activity))
        }
    }

    /**
     * 发送前校验：未登录时弹出登录框，
     * 存在不可发言的错误信息时提示该信息并返回false
     */
    protected open fun isPassCheck(context: Context): Boolean {
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(context)
            return false
        }
        val errorTxt = ICoreManagerBase.getCore(IChatEmotionCore::class.java).getErrorResultForInvalidChat()
        // The error text is toasted, and the false result skips the send.
        errorTxt?.apply {
            SingleToastUtil.showToast(this)
        }
        MLog.info(TAG, "isPassCheck:${errorTxt == null}")
        return errorTxt == null
    }

    override fun onCleared() {
        mCompositeDisposable.clear()
        mChatConfigDisposable?.dispose()
        super.onCleared()
    }
}
