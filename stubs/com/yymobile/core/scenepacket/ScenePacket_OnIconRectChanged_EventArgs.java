// Stand-in for the host app's scene-packet event: the scene-packet icon moved on screen.
package com.yymobile.core.scenepacket;

public class ScenePacket_OnIconRectChanged_EventArgs {
}
