// Stand-in for the host app's event: the room's screen elements are to be hidden (the screen cleared).
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onHideScreenElementsView_EventArgs {
}
