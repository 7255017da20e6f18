// Stand-in for the host app's slip-channel (swipe to the next channel) parameters.
package com.yymobile.core.channel.slipchannel;

public class SlipParam {
}
