// Stand-in for the host app's event: the channel's PK stopped.
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKStop_EventArgs {}
