/*
 * The plugin bus is built, and registered with EventApi under BUS_NAME, only when get() first
 * runs.
 */
package com.yy.mobile.plugin.pluginunionlive

import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.RxBus

/**
 * 插件内的事件总线，以 "plugin_pluginunionlive" 注册到 EventApi
 */
object PluginBus {
    const val BUS_NAME = "plugin_pluginunionlive"

    private val bus: RxBus by lazy { RxBus(BUS_NAME).also { EventApi.registerPluginBus(BUS_NAME, it) } }

    fun get(): RxBus = bus
}
