// Stand-in for the host's necklace: the config of one configured bead (its kind, icon and link), as the host's
// config centre hands it in.
package com.yy.mobile.liveapi.necklace;

public class BeadsConfig {
    public final String key;
    public final String img;
    public final String schemeURL;

    public BeadsConfig(String key, String img, String schemeURL) {
        this.key = key;
        this.img = img;
        this.schemeURL = schemeURL;
    }
}
