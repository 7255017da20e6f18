// Stand-in for the host app's event: a PK is going on in the channel (on joining it).
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKGoing_EventArgs {}
