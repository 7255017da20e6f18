// Stand-in for the host app's event: the rich-top panel asks to show the gift panel.
package com.duowan.mobile.entlive.events;

public class IRichTopClient_showGift_EventArgs {
}
