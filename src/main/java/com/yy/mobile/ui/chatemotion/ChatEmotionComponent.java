/*
 * Fragment component holding a chat text field and send button. It hides itself on creation and
 * sends text through SendChatPresenter; after a send it clears the field and pops the back stack,
 * undoing the show. onHiddenChanged tracks visibility in mShowing and posts an input-switch event
 * on each change, plus a dismiss event when hiding.
 */
package com.yy.mobile.ui.chatemotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 直播间的聊天输入：输入框和发送按钮，开始时隐藏，由 ShowChatPresenter 显示（入栈，返回键关闭）
 */
public class ChatEmotionComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    private EditText mInput;
    /**
     * Mirrors the last visibility reported, starting false to match the hidden start.
     */
    private boolean mShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSelf();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_chat_input, container, false);
        mInput = view.findViewById(R.id.chat_input_text);
        view.findViewById(R.id.chat_input_send).setOnClickListener(v -> onSend());
        return view;
    }

    private void onSend() {
        // When the presenter rejects the text, for example blank input, nothing changes and the
        // field keeps its text.
        if (new SendChatPresenter(getContext()).onPreSendMessage(mInput.getText().toString())) {
            mInput.setText("");
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Equal values mean visibility actually flipped; repeated calls with the same hidden value
        // post nothing.
        if (mShowing == hidden) {
            mShowing = !hidden;
            RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(mShowing));
            if (!mShowing) {
                RxBus.getDefault().post(new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs());
            }
        }
    }
}
