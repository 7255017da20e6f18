// Stand-in for the SVGAPlayer library: a loaded animation file (its bytes; this stand-in renders no frames).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
