// Stand-in for the host app's event: the room's screen elements are to be shown again (posted by IBasicFunctionCore).
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onShowScreenElementsView_EventArgs {
}
