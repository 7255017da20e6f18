/*
 * Implements ScreenRotationApi with an empty body and no overrides.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.ScreenRotationApi;

public class ScreenRotationApiImpl implements ScreenRotationApi {
}
