/*
 * Adds two route entries to the map it is given, mapping path strings to the service classes
 * behind them.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.alibaba.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.ui.profile.bead.SendGiftService;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService;

import java.util.Map;

/**
 * 插件的路由表：@Route 的 path -> 类
 */
public class PluginEntryPoint$$PluginInitalizer implements IPluginInitalizer {
    @Override
    public void loadInto(Map<String, Class<?>> routes) {
        // put overwrites, so any earlier entry with the same path is replaced.
        routes.put("/Gift/Send", SendGiftService.class);
        routes.put("/TinyVideo/Queue/Default", DefaultSmallVideoQueueRepoService.class);
    }
}
