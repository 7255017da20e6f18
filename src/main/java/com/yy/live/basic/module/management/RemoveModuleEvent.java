/*
 * Holds a component name and a module name, both set once in the constructor and never changed. A
 * null argument is kept as it is.
 */
package com.yy.live.basic.module.management;

public class RemoveModuleEvent {
    private final String mComponent;
    private final String mModule;

    public RemoveModuleEvent(String component, String module) {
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
