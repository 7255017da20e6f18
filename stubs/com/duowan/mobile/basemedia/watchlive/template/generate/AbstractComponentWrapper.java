// Stand-in for the host's live-template framework: the base of the generated XComponentWrapper classes, which
// create a component and say, per config, its priority and container.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.Map;

public abstract class AbstractComponentWrapper<T extends IComponent> {
    protected final int mPriority;
    protected Map<Class<? extends ContainerConfig>, InitConfig> mConfigs;

    public AbstractComponentWrapper(int priority) {
        mPriority = priority;
    }

    public abstract T creatInstance(Bundle bundle);

    public abstract Bundle getConfigBundle(ContainerConfig config);

    public InitConfig getInitConfig(Class<? extends ContainerConfig> config) {
        return mConfigs == null ? null : mConfigs.get(config);
    }
}
