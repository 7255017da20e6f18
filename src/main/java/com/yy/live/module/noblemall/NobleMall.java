/*
 * Declares no members; everything it does is inherited from ELAbsModule.
 */
package com.yy.live.module.noblemall;

import com.yy.live.basic.ELAbsModule;

public class NobleMall extends ELAbsModule {
}
