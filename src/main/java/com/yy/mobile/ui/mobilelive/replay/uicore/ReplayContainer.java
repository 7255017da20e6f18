package com.yy.mobile.ui.mobilelive.replay.uicore;

/**
 * 回放页的组件容器，其组件由 {@link ReplayContainerConfig} 给出
 */
public class ReplayContainer {
}
