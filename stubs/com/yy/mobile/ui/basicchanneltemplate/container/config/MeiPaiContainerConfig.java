// Stand-in for the host's live-template framework: the MeiPai template's container config.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;

public class MeiPaiContainerConfig extends MeiPaiBaseConfig {
}
