// Stand-in for the host app's event: signing in failed (posted by the host's sign-in service).
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLoginFail_EventArgs {
}
