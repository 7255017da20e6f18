/*
 * init has an empty body, so calling it has no effect.
 */
package com.yy.mobile.plugin.pluginunionlive;

/**
 * 插件启动后延后执行的任务
 */
public class DelayTaskImplLive {

    public void init() {
    }
}
