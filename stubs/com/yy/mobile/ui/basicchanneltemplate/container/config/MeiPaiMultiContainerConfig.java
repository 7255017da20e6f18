// Stand-in for the host's live-template framework: the MeiPaiMulti template's container config.
package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;

public class MeiPaiMultiContainerConfig extends MeiPaiMultiBaseConfig {
}
