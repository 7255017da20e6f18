/*
 * An empty ELAbsModule subclass, so all its behaviour comes from the base class.
 */
package com.yy.live.module.treasure;

import com.yy.live.basic.ELAbsModule;

public class TreasureModule extends ELAbsModule {
}
