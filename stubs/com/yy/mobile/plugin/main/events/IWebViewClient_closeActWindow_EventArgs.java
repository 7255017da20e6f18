// Stand-in for the host app's event: an H5 page asked to close the window that shows it.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_closeActWindow_EventArgs {
}
