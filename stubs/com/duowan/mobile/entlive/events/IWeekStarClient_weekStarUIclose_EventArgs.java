// Stand-in for the host app's event: the week-star chest panel closed.
package com.duowan.mobile.entlive.events;

public class IWeekStarClient_weekStarUIclose_EventArgs {
}
