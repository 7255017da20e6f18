/*
 * Chat model for a live or replay channel, built on the base model with the full chat parser. At
 * init and on every channel join it posts the rule notice, then schedules a 100 ms delayed task
 * that sends the enter-channel text and, in replay mode, requests history. History replies come
 * back through a bus subscription, and each one is re-posted as an ordinary append event. Before
 * parsing, messages are checked against type rules and user settings, and revenue-type messages
 * are also forwarded to the revenue broadcast. The two static fields are shared by all instances
 * and hold channel extend info until the channel is left.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelHistoryMsgEventArgs;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.MergeMessageManager;
import com.yy.mobile.ui.publicchat.PublicChatEventReceiver;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.publicchat.TailManager;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.handler.PublicChatSettingPref;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParser;
import com.yy.mobile.ui.sharebroadcast.ShareMessage;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.LiveRxBus;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.TaskMessage;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.noble.NobleLevelUpgradeChannelMessage;
import com.yymobile.core.truelove.TrueLoveMessage;
import com.yymobile.liveapi.plugincenter.PluginPublicMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class PublicChatLiveModel extends PublicChatBaseModel implements EventCompat {

    private static final String TAG = "PublicChatLiveModel";

    /**
     * Created without an explicit looper, so the model must be constructed on a thread that has a
     * Looper; the delayed work then runs on that thread.
     */
    private Handler handler = new Handler();

    private PublicChatSettingPref settingPref;

    private PublicChatEventReceiver publicChatEventReceiver;

    private MergeMessageManager enterMergeManager;

    /**
     * Static, so all instances share these values. The first non-null values read from the channel
     * extend info are kept until `onLeaveChannelSuccess` clears them.
     */
    private static String tinyVideoResInfo = null;
    private static String from = null;

    private Disposable mHistoryEventDisposable;

    public PublicChatLiveModel() {
        this(0, 1);
    }

    public PublicChatLiveModel(int historyType) {
        this(historyType, 1);
    }

    public PublicChatLiveModel(int historyType, int type) {
        super(historyType, type);
        settingPref = PublicChatSettingPref.Companion.getInstance();
        publicChatEventReceiver = PublicChatEventReceiver.instance();
        enterMergeManager = MergeMessageManager.Companion.getInstance();
    }

    @NonNull
    @Override
    protected PublicChatBaseParser onCreateParser() {
        return new PublicChatParser();
    }


    @Override
    public void initModel(Context context) {
        // The base setup runs first so the parser is ready and events are bound. The shared
        // managers are then registered under the host activity name. The filter and history types
        // are copied into the receiver before its `onCreate`.
        super.initModel(context);


        settingPref.onCreate(generateHostActivityName());
        enterMergeManager.onCreate(generateHostActivityName());
        publicChatEventReceiver.mChatFilterType = getChatFilterType();
        publicChatEventReceiver.mHistoryType = getHistoryType();
        publicChatEventReceiver.onCreate(generateHostActivityName());

        MLog.info(TAG, "post enter notice event");
        RxBus.getDefault().post(new AppendChannelMessageEvent(createRuleNoticeMessage()));

        requestHistoryMsgAndSendEnterMsg();
    }

    private void requestHistoryMsgAndSendEnterMsg() {
        // Clears any pending run first, so repeated init or join calls inside the 100 ms window
        // schedule the requests only once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterChannelTextRequest();
                requestHistoryMsg();
            }
        }, 100);
    }

    @Override
    public void deInitModel() {
        super.deInitModel();
        // The history subscription is disposed and the pending delayed task is removed, so neither
        // can fire after teardown. The shared managers are released under the same host name used
        // in `initModel`.
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            mHistoryEventDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        settingPref.onDestroy(generateHostActivityName());
        publicChatEventReceiver.onDestroy(generateHostActivityName());
        enterMergeManager.onDestroy(generateHostActivityName());
    }



    @Override
    public boolean onInterceptBeforeShow(@NonNull ChannelMessage channelMessage) {
        if (channelMessage instanceof EnterChannelMessage) {
            //合并进场消息
            return enterMergeManager.mergeMessage(channelMessage, MergeChannelMessage.MergeMessageType.ENTER);
        } else if (channelMessage instanceof TrueLoveMessage) {
            return true;
        }
        return super.onInterceptBeforeShow(channelMessage);
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage sourceMessage) {
        if (sourceMessage == null || sourceMessage.text == null) {
            return true;
        }
        boolean showIcon = ParserUtil.isShowIcon(sourceMessage);
        // Enter messages are dropped when the nickname is blank after trimming, when the chat
        // filter type is 2, or when the user has turned off showing arrivals.
        if (sourceMessage instanceof EnterChannelMessage) {
            if (TextUtils.isEmpty(sourceMessage.nickname.trim())) {
                return true;
            }
            if (getChatFilterType() == 2) {
                return true;
            }
            if (!settingPref.getShowApproach()) {
                return true;
            }
        } else if (sourceMessage instanceof TurnTableTurMessage) {
            // Y-group ticket messages are always dropped. Otherwise, channel ticket messages use
            // the plane turntable priority and all other turntable messages use the plain
            // turntable priority.
            if (YGroupTicketFilter.isYGroupTicketMessage(sourceMessage.text)) {
                return true;
            }
            if (!showIcon) {
                return true;
            } else {
                if (ChannelTicketFilter.isChannelTicketMessage(sourceMessage.text)) {
                    PluginBus.INSTANCE.get().
                            post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                    sourceMessage,
                                    PublicChatRevenueController.Priority.PLANE_TURN_TABLE));
                } else {
                    PluginBus.INSTANCE.get().
                            post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                    sourceMessage,
                                    PublicChatRevenueController.Priority.TURN_TABLE));
                }
            }
        } else if (sourceMessage instanceof NobleLevelUpgradeChannelMessage) {
            // No revenue post here; the message is kept only when the icon check passes.
            return !showIcon;
        } else if (sourceMessage instanceof TrueLoveMessage) {
            if (!showIcon) {
                return true;
            } else {
                PluginBus.INSTANCE.get().
                        post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                sourceMessage,
                                PublicChatRevenueController.Priority.TRUE_LOVE));
            }
        } else if (sourceMessage instanceof TaskMessage) {
            if (!showIcon) {
                return true;
            } else {
                PluginBus.INSTANCE.get().
                        post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                sourceMessage,
                                PublicChatRevenueController.Priority.TASK));
            }
        } else if (sourceMessage instanceof TurnChairMessage) {
            if (!showIcon) {
                return true;
            } else {
                PluginBus.INSTANCE.get().
                        post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                sourceMessage,
                                PublicChatRevenueController.Priority.TURN_CHAIR));
            }
        } else if (sourceMessage instanceof PluginPublicMessage) {
            if (!showIcon) {
                return true;
            } else {
                PluginBus.INSTANCE.get().
                        post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                sourceMessage,
                                PublicChatRevenueController.Priority.PLANE));
            }
        } else if (sourceMessage instanceof ShareMessage) {
            // Share and follow messages depend only on the user's settings, not on the icon check.
            if (!settingPref.getShowShare()) {
                return true;
            }
        } else if (sourceMessage instanceof ArGiftUpgradeMessage) {
            if (!showIcon) {
                return true;
            } else {
                PluginBus.INSTANCE.get().
                        post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(
                                sourceMessage,
                                PublicChatRevenueController.Priority.PLANE));
            }
        } else if (sourceMessage.channelMessageType == ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE) {
            if (!settingPref.getShowFollow()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onJoinChannelSuccess() {
        RxBus.getDefault().post(new AppendChannelMessageEvent(createRuleNoticeMessage()));

        requestHistoryMsgAndSendEnterMsg();
        enterMergeManager.onCreate(generateHostActivityName());
    }

    @Override
    public void onLeaveChannelSuccess() {
        // The statics are reset so the next channel reads its own extend info again.
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            mHistoryEventDisposable.dispose();
        }
        enterMergeManager.onDestroy(generateHostActivityName());
        tinyVideoResInfo = null;
        from = null;
    }

    private void enterChannelTextRequest() {
        // Nothing is sent when `isLoginUserMobileLive()` is true. Otherwise the cached extend
        // values are filled only if they are still null, and the request carries a fixed welcome
        // text for song-privilege channels or null for all others.
        if (!ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            HashMap<String, String> extendInfo = ICoreManagerBase.getChannelLinkCore().getExtendInfo();
            if (tinyVideoResInfo == null && extendInfo.containsKey("TinyVideoData")) {
                tinyVideoResInfo = extendInfo.get("TinyVideoData");
            }
            if (from == null && extendInfo.containsKey("channel_from")) {
                from = extendInfo.get("channel_from");
            }
            if (TailManager.getInstatnce().isSongPrivilegeChannel()) {
                ((IPublicChatBroadcastCoreEx) ICoreManagerBase.getCore(IPublicChatBroadcastCore.class)).
                        enterChannelTextRequest("点歌特权用户，欢迎来到直播间", tinyVideoResInfo, from);
            } else {
                ((IPublicChatBroadcastCoreEx) ICoreManagerBase.getCore(IPublicChatBroadcastCore.class)).
                        enterChannelTextRequest(null, tinyVideoResInfo, from);
            }
        }
    }

    private void requestHistoryMsg() {
        // Runs only when the history type equals `REPLAY.type` (1), so the default live type 0
        // skips it. Both cores must be present; the request uses the current channel's top and sub
        // sids.
        if (getHistoryType() == ModelType.REPLAY.type) {
            IChannelLinkCore channelLinkCore = ICoreManagerBase.getChannelLinkCore();
            IChatEmotionCore emotionCore = ICoreManagerBase.getCore(IChatEmotionCore.class);
            if (channelLinkCore != null && emotionCore != null) {
                emotionCore.requestHistoryMsg(channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid);
                subscribeHistoryEvent();
            }
        }
    }

    private void subscribeHistoryEvent() {
        // Does nothing while an earlier subscription is still active, so repeated joins do not
        // stack subscribers.
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            return;
        }
        mHistoryEventDisposable = LiveRxBus.getInstance().register(ReceiveChannelHistoryMsgEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveChannelHistoryMsgEventArgs>() {

                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ReceiveChannelHistoryMsgEventArgs receiveChannelMsgEventArgs) throws Exception {
                        // Replies are handled on the main thread and empty replies are ignored.
                        // Each history entry becomes a `PublicChatMessage` carrying only uid, sid,
                        // nickname and text, and is posted as its own append event in reply order.
                        if (FP.empty(receiveChannelMsgEventArgs.historyTexts)) {
                            return;
                        }
                        for (ReceiveChannelHistoryMsgEventArgs.MsgTextChat msgTextChat : receiveChannelMsgEventArgs.historyTexts) {
                            PublicChatMessage message = new PublicChatMessage();
                            message.uid = msgTextChat.uid;
                            message.sid = msgTextChat.sid;
                            message.nickname = msgTextChat.nickname;
                            message.text = msgTextChat.text;
                            RxBus.getDefault().post(new AppendChannelMessageEvent(message));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ReceiveChannelHistoryMsgEventArgs error"));
    }
}
