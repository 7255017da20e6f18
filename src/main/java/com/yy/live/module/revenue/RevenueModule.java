/*
 * An empty ELAbsModule subclass, so all its behaviour comes from the base class.
 */
package com.yy.live.module.revenue;

import com.yy.live.basic.ELAbsModule;

public class RevenueModule extends ELAbsModule {
}
