/*
 * An empty implementation of GetComponentApi, with no fields, methods or overrides.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.GetComponentApi;

public class GetComponentApiImpl implements GetComponentApi {
}
