/*
 * An event base carrying an ordered list of component/module pairs. addTargetModule appends a pair
 * without checking for duplicates, and getTargets returns the stored list itself.
 */
package com.yy.live.basic.module.event;

import java.util.LinkedList;
import java.util.List;

/**
 * desc: 发给指定组件内指定模块的事件，模块名为 "*" 时命中该组件的全部模块
 */
public abstract class BaseModuleEvent {
    private final List<TargetModuleIdentification> mTargets = new LinkedList<>();

    public void addTargetModule(String component, String module) {
        mTargets.add(new TargetModuleIdentification(component, module));
    }

    public List<TargetModuleIdentification> getTargets() {
        return mTargets;
    }

    public static class TargetModuleIdentification {
        private final String mComponent;
        private final String mModule;

        /**
         * Package-private, so outside code adds targets only through addTargetModule.
         */
        TargetModuleIdentification(String component, String module) {
            mComponent = component;
            mModule = module;
        }

        public String getComponent() {
            return mComponent;
        }

        public String getModule() {
            return mModule;
        }
    }
}
