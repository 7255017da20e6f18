/*
 * An empty implementation of IPluginRenderApi, with no members.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.plugins.IPluginRenderApi;

public class PluginRenderApiImpl implements IPluginRenderApi {
}
