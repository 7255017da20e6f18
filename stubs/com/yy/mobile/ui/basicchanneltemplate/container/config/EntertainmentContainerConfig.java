// Stand-in for the host's live-template framework: the Entertainment template's container config and the static arguments
// it gives its components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;

public class EntertainmentContainerConfig extends EntertainmentBaseConfig {
    public static Bundle setupInteractiveExpand() {
        return new Bundle();
    }
}
