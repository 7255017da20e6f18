// Stand-in for the host app's channel state.
package com.yymobile.core.channel;

public enum ChannelState {
    No_Channel,
    In_Channel
}
