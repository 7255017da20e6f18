/*
 * Implements LiveTemplateConfigApi with an empty class body.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.LiveTemplateConfigApi;

public class LiveTemplateConfigApiImpl implements LiveTemplateConfigApi {
}
