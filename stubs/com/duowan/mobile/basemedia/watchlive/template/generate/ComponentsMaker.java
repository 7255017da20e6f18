// Stand-in for the host's live-template framework: for a config, creates each component that the registry lists
// through its wrapper and adds it to the wrapper's container for that config, higher priority first; on a change
// of config it removes the components that the new config doesn't list.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentsMaker {
    private final ComponentsFactory factory;
    private final Map<Class<? extends IComponent>, IComponent> placed = new LinkedHashMap<>();

    public ComponentsMaker(ComponentsFactory factory) {
        this.factory = factory;
        factory.initClzMap();
    }

    public void make(FragmentManager fm, final Class<? extends ContainerConfig> config, ComponentRoot root) {
        List<Class<? extends IComponent>> listed = factory.mConfigToComponentMap.get(config);
        if (listed == null) {
            listed = Collections.emptyList();
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Iterator<Map.Entry<Class<? extends IComponent>, IComponent>> it = placed.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Class<? extends IComponent>, IComponent> e = it.next();
            if (!listed.contains(e.getKey())) {
                transaction.remove((Fragment) e.getValue());
                it.remove();
            }
        }
        List<AbstractComponentWrapper<?>> wrappers = new ArrayList<>();
        for (Class<? extends IComponent> clz : listed) {
            Class<? extends AbstractComponentWrapper> wrapperClz = factory.mComponentWrappers.get(clz);
            if (placed.containsKey(clz) || wrapperClz == null) {
                continue;
            }
            AbstractComponentWrapper<?> wrapper = newInstance(wrapperClz);
            if (wrapper.getInitConfig(config) == null) {
                MLog.warn("ComponentsMaker", "%s has no place in %s", clz.getSimpleName(), config.getSimpleName());
            } else {
                wrappers.add(wrapper);
            }
        }
        Collections.sort(wrappers, new Comparator<AbstractComponentWrapper<?>>() {
            @Override
            public int compare(AbstractComponentWrapper<?> a, AbstractComponentWrapper<?> b) {
                return b.getInitConfig(config).priority - a.getInitConfig(config).priority;
            }
        });
        Class<? extends ContainerConfig> extended = factory.mConfigExtendMap.get(config);
        ContainerConfig instance = newInstance(extended != null ? extended : config);
        for (AbstractComponentWrapper<?> wrapper : wrappers) {
            IComponent component = wrapper.creatInstance(wrapper.getConfigBundle(instance));
            component.setTemplate(root);
            transaction.add(wrapper.getInitConfig(config).containerId, (Fragment) component);
            placed.put(component.getClass(), component);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Places the components of the config that the registry gives a screen's component container. */
    public void makeContainer(FragmentManager fm, Class<?> container, ComponentRoot root) {
        make(fm, factory.mContainerToConfigMap.get(container), root);
    }

    public IComponent findComponent(Class<? extends IComponent> clz) {
        return placed.get(clz);
    }

    private static <T> T newInstance(Class<? extends T> clz) {
        try {
            return clz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
