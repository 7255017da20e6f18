/*
 * Declares nothing of its own; its behaviour is inherited from ELAbsModule.
 */
package com.yy.live.module.commonfuncnotice;

import com.yy.live.basic.ELAbsModule;

public class CommonFuncNoticeModule extends ELAbsModule {
}
