// Stand-in for the host app's event: hide the gift guide.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideGiftGuid_EventArgs {}
