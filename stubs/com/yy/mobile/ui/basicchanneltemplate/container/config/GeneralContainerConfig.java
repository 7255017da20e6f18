// Stand-in for the host's live-template framework: the General template's container config.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;

public class GeneralContainerConfig extends GeneralBaseConfig {
}
