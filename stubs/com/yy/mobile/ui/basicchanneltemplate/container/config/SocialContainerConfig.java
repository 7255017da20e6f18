// Stand-in for the host's live-template framework: the Social template's container config and the static arguments
// it gives its components.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;

public class SocialContainerConfig extends SocialBaseConfig {
    public static Bundle setupChatComponent() {
        return new Bundle();
    }

    public static Bundle setupInteractiveExpand() {
        return new Bundle();
    }
}
