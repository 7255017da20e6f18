// Stand-in for the host app's event: the chat input (with its emotion panel) was closed.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs {
}
