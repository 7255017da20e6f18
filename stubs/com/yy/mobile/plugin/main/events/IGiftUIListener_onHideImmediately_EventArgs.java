// Stand-in for the host app's event: hide the gift panel at once.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideImmediately_EventArgs {}
