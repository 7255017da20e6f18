/*
 * Reveals the chat input fragment through the activity's fragment manager and posts an open
 * broadcast.
 */
package com.yy.mobile.ui.chatemotion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 打开聊天输入：显示直播间的聊天输入组件（入栈，返回键关闭），并广播聊天输入已打开
 */
public class ShowChatPresenter {

    public void showChatComponent(Fragment parentFragment, boolean isLandscape) {
        FragmentManager fm = parentFragment.getActivity().getSupportFragmentManager();
        Fragment input = fm.findFragmentById(R.id.basic_live_chat_emotion_component);
        // The show happens only when the fragment exists and is hidden, so a repeated call adds no
        // second back-stack entry. The broadcast is posted either way, and isLandscape does not
        // affect anything here.
        if (input != null && input.isHidden()) {
            fm.beginTransaction().show(input).addToBackStack(null).commitAllowingStateLoss();
        }
        RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true));
    }
}
