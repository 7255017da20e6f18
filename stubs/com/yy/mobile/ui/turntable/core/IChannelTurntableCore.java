// Stand-in for the host's turntable core: a props query is answered by a posted
// IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs.
package com.yy.mobile.ui.turntable.core;

public interface IChannelTurntableCore {
    void queryTools();
}
