// Stand-in for the host app's event: the gift icon of the room moved.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftIconChangeNotify_EventArgs {}
