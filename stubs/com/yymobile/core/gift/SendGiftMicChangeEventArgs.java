// Stand-in for the host app's event: the gift target (the mic user) changed while sending a gift.
package com.yymobile.core.gift;

public class SendGiftMicChangeEventArgs {
}
