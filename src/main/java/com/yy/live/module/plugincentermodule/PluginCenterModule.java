/*
 * An empty ELAbsModule subclass; all its behaviour is inherited.
 */
package com.yy.live.module.plugincentermodule;

import com.yy.live.basic.ELAbsModule;

public class PluginCenterModule extends ELAbsModule {
}
