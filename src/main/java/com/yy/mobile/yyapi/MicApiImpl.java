/*
 * Implements IMicApi and declares no members of its own.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.mic.IMicApi;

public class MicApiImpl implements IMicApi {
}
