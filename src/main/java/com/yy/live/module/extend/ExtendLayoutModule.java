/*
 * Declares no members; everything it does is inherited from ELAbsModule.
 */
package com.yy.live.module.extend;

import com.yy.live.basic.ELAbsModule;

public class ExtendLayoutModule extends ELAbsModule {
}
