/*
 * An ELAbsModule subclass with no body; it behaves exactly as its base.
 */
package com.yy.live.module.comfessionwallmodule;

import com.yy.live.basic.ELAbsModule;

public class ConfessionWallModule extends ELAbsModule {
}
