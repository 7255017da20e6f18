/*
 * Implements GiftBroadcastTranslateApi with an empty class body.
 */
package com.yymobile.core.gift;

import com.yy.mobile.liveapi.gift.GiftBroadcastTranslateApi;

public class GiftBroadcastTranslateApiImpl implements GiftBroadcastTranslateApi {
}
