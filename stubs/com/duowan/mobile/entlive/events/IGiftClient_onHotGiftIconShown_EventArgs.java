// Stand-in for the host app's event: the hot-gift icon was shown.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onHotGiftIconShown_EventArgs {}
