/*
 * Declares nothing beyond BaseModuleEvent; its class alone separates it from the other module
 * events.
 */
package com.yy.live.basic.module.event;

public class ModuleInvisibleEvent extends BaseModuleEvent {
}
