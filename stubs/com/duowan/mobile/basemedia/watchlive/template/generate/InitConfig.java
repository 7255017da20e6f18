// Stand-in for the host's live-template framework: where a component goes in one config (priority, container id).
package com.duowan.mobile.basemedia.watchlive.template.generate;

public class InitConfig {
    public final int priority;
    public final int containerId;

    public InitConfig(int priority, int containerId) {
        this.priority = priority;
        this.containerId = containerId;
    }
}
