/*
 * Implements PluginCenterApi and declares nothing of its own.
 */
package com.yy.yyapi;

import com.yymobile.liveapi.plugincenter.PluginCenterApi;

public class PluginCenterApiImpl implements PluginCenterApi {
}
