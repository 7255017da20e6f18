// Stand-in for the host's live-template framework: the base container config of the Prepare template.
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public class PrepareBaseConfig extends ContainerConfig {
}
