// Stand-in for the host app's event: the live room screen is to close.
package com.duowan.mobile.entlive.events;

public class LiveActivityFinshEventArgs {
}
