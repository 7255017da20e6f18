/*
 * Builds the live room's public chat area. On init it inflates a chat layout into the component's
 * view and gives the message list an internal adapter. It then starts a public chat model that
 * pushes whole message snapshots back through setChatData. Each snapshot replaces the shared
 * message list and refreshes the adapter. The adapter draws text rows and announces merged entry
 * messages through an event so they can be updated in place. Dispose shuts the model down and
 * detaches the chat view.
 */
package com.yy.live.module.chatmodule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.model.IPublicChatFlushDataListener;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent;
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView;
import com.yymobile.core.channel.ChannelMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 直播间公屏：公屏消息列表（数据来自 PublicChatLiveModel）和快捷发言条，放在模块层的最上面
 */
public class ChatModule extends ELBasicModule implements IPublicChatFlushDataListener {
    /**
     * This is the single backing list the adapter reads. Every change must be followed by
     * notifyDataSetChanged, or the list view works from a stale count.
     */
    private final List<ChannelMessage> mMessages = new ArrayList<>();
    private final ChatAdapter mAdapter = new ChatAdapter();
    private PublicChatLiveModel mModel;
    private View mChatView;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        // The layout is inflated with the module layer as parent only for layout params. It is
        // then added by hand, so the view is attached exactly once.
        ViewGroup moduleLayer = (ViewGroup) mComponent.getView();
        mChatView = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_module, moduleLayer, false);
        moduleLayer.addView(mChatView);
        ((ListView) mChatView.findViewById(R.id.public_chat_list)).setAdapter(mAdapter);
        ((SendPublicChatView) mChatView.findViewById(R.id.send_public_chat_view)).setParentFragment(mComponent);

        mModel = new PublicChatLiveModel();
        mModel.initModel(mContext);
        // Registers this module as the receiver of setChatData snapshots.
        mModel.setFlushDataListener(this);
    }

    @Override
    public void setChatData(Collection<? extends ChannelMessage> chatDatas) {
        // Replaces rather than appends, because each call carries the full message set. For
        // example, a call with 3 messages after one with 10 leaves exactly 3 rows.
        mMessages.clear();
        mMessages.addAll(chatDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // A second dispose does nothing, because the model is cleared and the chat view removed
        // only inside this branch.
        if (mModel != null) {
            mModel.deInitModel();
            mModel = null;
            ((ViewGroup) mChatView.getParent()).removeView(mChatView);
        }
    }

    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public ChannelMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they are not stable when a snapshot replaces the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are bare TextViews and recycled rows are reused as they are, so every branch
            // below sets the tag again.
            TextView textView = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            ChannelMessage message = getItem(position);
            textView.setText(message.spannable != null ? message.spannable : message.text);
            if (message instanceof MergeChannelMessage) {
                MergeChannelMessage merged = (MergeChannelMessage) message;
                // The tag records which merged message the row last announced. The event fires
                // only when a row starts showing a different merged message, not on every rebind.
                if (!Long.valueOf(merged.uniqueId).equals(textView.getTag())) {
                    // 合并的进场消息：由 MergeMessageManager 轮流显示其中的昵称
                    textView.setTag(merged.uniqueId);
                    // The weak reference lets the event's handler update this row without keeping
                    // a recycled or detached view alive.
                    merged.spannableTarget = new WeakReference<>(textView);
                    RxBus.getDefault().post(new EnterMessageShowEvent(merged));
                }
            } else {
                // Clearing the tag means the event is posted again if this row later shows a
                // merged message.
                textView.setTag(null);
            }
            return textView;
        }
    }
}
