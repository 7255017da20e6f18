// Stand-in for the host app's plug-in table: id and name of each plug-in.
package com.yy.mobile.plugin

object PluginHelper {
    val plugin_live = Pair("pluginunionlive", "直播")
}
