/*
 * An empty ELAbsModule subclass; all its behaviour is inherited.
 */
package com.yy.live.module.startask;

import com.yy.live.basic.ELAbsModule;

public class StarTaskModule extends ELAbsModule {
}
