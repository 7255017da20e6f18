/*
 * An empty ELAbsModule subclass; all its behaviour is inherited.
 */
package com.yy.live.module.heart;

import com.yy.live.basic.ELAbsModule;

public class SendHeartModule extends ELAbsModule {
}
