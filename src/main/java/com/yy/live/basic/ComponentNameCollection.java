/*
 * Holds the component name string that ELModulesFactory.createModules compares against to decide
 * which modules to build.
 */
package com.yy.live.basic;

public final class ComponentNameCollection {
    public static final String LiveComponent = "com.yy.live.livetemplate.LiveComponent";
}
