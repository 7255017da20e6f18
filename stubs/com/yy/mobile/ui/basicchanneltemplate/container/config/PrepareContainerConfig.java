// Stand-in for the host's live-template framework: the Prepare template's container config.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;

public class PrepareContainerConfig extends PrepareBaseConfig {
}
