/*
 * Adds no members to BaseModuleEvent, so receivers can only tell it apart by its class.
 */
package com.yy.live.basic.module.event;

public class ModuleGoneEvent extends BaseModuleEvent {
}
