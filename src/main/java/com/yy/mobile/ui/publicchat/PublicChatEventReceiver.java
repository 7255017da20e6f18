/*
 * A process-wide singleton that turns public-chat message and user-enter events from the default
 * RxBus into AppendChannelMessageEvent posts. A host calls onCreate with its name to start the two
 * subscriptions and onDestroy with the same name to stop them. The last onCreate decides which
 * host may stop them.
 */
package com.yy.mobile.ui.publicchat;

import android.text.TextUtils;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPublicChatClient_onReceiveMessage_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatClient_onUserEnterChannel_EventArgs;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.util.RxUtils;
import com.yymobile.core.ICoreManagerBase;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 接收直播服务的公屏消息与进场消息，转为 AppendChannelMessageEvent 交给解析流程
 */
public class PublicChatEventReceiver {
    private static final String TAG = "PublicChatEventReceiver";
    private static final PublicChatEventReceiver INSTANCE = new PublicChatEventReceiver();

    public int mChatFilterType;
    public int mHistoryType;
    private String hostActivityName = "";
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static PublicChatEventReceiver instance() {
        return INSTANCE;
    }

    public void onCreate(String host) {
        hostActivityName = host;
        // Clearing first keeps a repeated onCreate from stacking subscriptions, which would post
        // every message twice. The CompositeDisposable stays usable after clear.
        disposables.clear();
        disposables.add(RxBus.getDefault().register(IPublicChatClient_onReceiveMessage_EventArgs.class)
                .subscribe(args -> RxBus.getDefault().post(new AppendChannelMessageEvent(args.getMessage())),
                        RxUtils.errorConsumer(TAG)));
        disposables.add(RxBus.getDefault().register(IPublicChatClient_onUserEnterChannel_EventArgs.class)
                .subscribe(args -> {
                    EnterChannelMessage message = new EnterChannelMessage();
                    message.uid = args.getUid();
                    message.nickname = args.getNickname();
                    message.text = args.getText();
                    // The sid is read from the current channel when the event arrives; it is not
                    // carried by the event.
                    message.sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                    if (args.getTail() != null) {
                        message.tailMap.putAll(args.getTail());
                    }
                    RxBus.getDefault().post(new AppendChannelMessageEvent(message));
                }, RxUtils.errorConsumer(TAG)));
    }

    public void onDestroy(String host) {
        // For example, host A calls onCreate, then host B does; a late onDestroy from A no longer
        // matches, so B keeps receiving.
        if (TextUtils.equals(host, hostActivityName)) {
            disposables.clear();
        }
    }
}
