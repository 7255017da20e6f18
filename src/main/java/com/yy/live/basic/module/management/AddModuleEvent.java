/*
 * Carries a component name and a module name. Both are fixed at construction and read back through
 * getters, and null arguments are stored as given.
 */
package com.yy.live.basic.module.management;

public class AddModuleEvent {
    private final String mComponent;
    private final String mModule;

    public AddModuleEvent(String component, String module) {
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
