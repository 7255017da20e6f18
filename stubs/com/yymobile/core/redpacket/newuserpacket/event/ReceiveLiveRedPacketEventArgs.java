// Stand-in for the host app's event: the server handed this new user a red packet in the live room.
package com.yymobile.core.redpacket.newuserpacket.event;

public class ReceiveLiveRedPacketEventArgs {
}
