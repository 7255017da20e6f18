/*
 * An empty ELAbsModule subclass; all its behaviour is inherited.
 */
package com.yy.live.module.actMedal;

import com.yy.live.basic.ELAbsModule;

public class ActMedalModule extends ELAbsModule {
}
