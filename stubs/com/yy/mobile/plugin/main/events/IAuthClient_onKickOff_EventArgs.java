// Stand-in for the host app's event: the account was signed in elsewhere and kicked off (posted by the sign-in service).
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onKickOff_EventArgs {
}
