// Stand-in for the host's live-template framework: a scene with its container config and the template plug-in
// that brings it (none for the host's own scenes).
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;

public final class Scene implements IViewScene<IChannelBaseParam> {
    public static final Scene PREPARE = new Scene("prepare", PrepareBaseConfig.class, null, "准备");

    private final String name;
    private final Class<? extends ContainerConfig> config;
    final String pluginId;
    final String alias;

    Scene(String name, Class<? extends ContainerConfig> config, String pluginId, String alias) {
        this.name = name;
        this.config = config;
        this.pluginId = pluginId;
        this.alias = alias;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<? extends ContainerConfig> getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return name;
    }
}
