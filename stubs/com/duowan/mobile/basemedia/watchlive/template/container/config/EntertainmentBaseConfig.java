// Stand-in for the host's live-template framework: the base container config of the Entertainment template.
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public class EntertainmentBaseConfig extends ContainerConfig {
}
