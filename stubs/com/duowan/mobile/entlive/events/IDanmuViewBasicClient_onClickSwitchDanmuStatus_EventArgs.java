// Stand-in for the host app's event: the danmu switch was tapped on the game template.
package com.duowan.mobile.entlive.events;

public class IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs {}
