// Stand-in for the host app's scene-packet notice: the channel's scene packet ended.
package com.yymobile.core.scenepacket;

public class ScenePacketCloseNotifyEventArgs {
}
