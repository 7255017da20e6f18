// Stand-in for the host app's event: a PK started in the channel.
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKStart_EventArgs {}
