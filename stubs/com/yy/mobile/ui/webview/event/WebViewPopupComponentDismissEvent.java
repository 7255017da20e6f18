// Stand-in for the host app's event: the host's old web popup was dismissed.
package com.yy.mobile.ui.webview.event;

public class WebViewPopupComponentDismissEvent {
}
