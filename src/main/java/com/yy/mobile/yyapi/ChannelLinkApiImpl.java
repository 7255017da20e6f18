/*
 * Implements ChannelLinkApi with an empty body, declaring and overriding nothing.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.ChannelLinkApi;

public class ChannelLinkApiImpl implements ChannelLinkApi {
}
