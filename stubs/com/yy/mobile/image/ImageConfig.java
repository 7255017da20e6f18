// Stand-in for the host app's image library: how an image is loaded (the default: as it is).
package com.yy.mobile.image;

public class ImageConfig {
    private static final ImageConfig DEFAULT = new ImageConfig();

    public ImageConfig() {
    }

    /** An image loaded at that size. */
    public ImageConfig(int width, int height) {
    }

    public static ImageConfig defaultImageConfig() {
        return DEFAULT;
    }

    public static ImageConfig fullImageConfig() {
        return DEFAULT;
    }

    public static ImageConfig smallImageConfig() {
        return DEFAULT;
    }
}
