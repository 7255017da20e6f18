// Stand-in for the host app's event: an activity web window opened over the room.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_openActWindow_EventArgs {}
