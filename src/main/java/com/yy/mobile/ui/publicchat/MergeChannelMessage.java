/*
 * A public-chat message that stands for several merged ChannelMessages. They are held in
 * mergeMsgList in the order added, and index picks the one currently shown.
 */
package com.yy.mobile.ui.publicchat;

import android.widget.TextView;

import com.yymobile.core.channel.ChannelMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 合并后的消息：一条消息展示，轮流显示被合并的每一条（index 为当前显示的一条）
 */
public class MergeChannelMessage extends ChannelMessage {
    /**
     * Shared by all instances, so uniqueId starts at 1 and differs for each message, even when
     * messages are created on different threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong();

    public enum MergeMessageType {
        ENTER
    }

    /** 展示此消息的 TextView 以此为 tag，轮播时只更新仍展示本消息的 TextView */
    public final long uniqueId = NEXT_ID.incrementAndGet();
    public MergeMessageType mergeType;
    public String from;
    public final List<ChannelMessage> mergeMsgList = new ArrayList<>();
    public int index;
    public WeakReference<TextView> spannableTarget;

    public MergeChannelMessage() {
        text = ""; // 显示的内容是 spannable：当前一条被合并消息的
    }

    public void addMergeMessageInfo(ChannelMessage msg) {
        mergeMsgList.add(msg);
    }
}
