// Stand-in for the host app's event: the mic card of the channel was queried.
package com.duowan.mobile.entlive.events;

public class IMicCardClient_onQueryMicCard_EventArgs {
}
