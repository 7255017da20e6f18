package com.yy.mobile.ui.mobilelive.replay.bean.event;

/**
 * 回放页的视频区域被点击（PluginBus）
 */
public class ReplayVideoFragment_VideoAreaClick_EventArgs {
}
