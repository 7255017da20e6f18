// Stand-in for the host app's event: asks the true-love (fan club) panel to open.
package com.yy.mobile.plugin.main.events;

public class ITrueLoveClient_openTreasure_EventArgs {
}
