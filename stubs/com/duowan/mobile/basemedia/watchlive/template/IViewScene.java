// Stand-in for the host's live-template framework: a scene of the viewing room (a template and its config).
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public interface IViewScene<P extends IChannelBaseParam> {
    String getName();

    Class<? extends ContainerConfig> getConfig();
}
