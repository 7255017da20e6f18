// Stand-in for the host app's scene-packet notice: the user opened the scene packet, with its animation.
package com.yymobile.core.scenepacket;

public class ScenePacketOpenNotifyEventArgs {
    public final String svgaUrl;

    public ScenePacketOpenNotifyEventArgs(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }
}
