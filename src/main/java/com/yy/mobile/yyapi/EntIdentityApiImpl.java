/*
 * Implements EntIdentityApi with no members of its own.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.noble.EntIdentityApi;

public class EntIdentityApiImpl implements EntIdentityApi {
}
