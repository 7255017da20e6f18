// Stand-in for the host app's event: the user logged out (posted by the host's sign-in service).
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLogout_EventArgs {
}
