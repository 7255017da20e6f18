/*
 * An empty BaseModuleEvent subclass; receivers distinguish it only by its type.
 */
package com.yy.live.basic.module.event;

public class ModuleVisibleEvent extends BaseModuleEvent {
}
