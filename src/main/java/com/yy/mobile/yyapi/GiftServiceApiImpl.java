/*
 * Implements IGiftServiceApi without declaring or overriding any member.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;

public class GiftServiceApiImpl implements IGiftServiceApi {
}
