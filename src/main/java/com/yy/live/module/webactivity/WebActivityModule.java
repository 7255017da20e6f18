/*
 * Declares no members of its own; its behaviour comes entirely from ELAbsModule.
 */
package com.yy.live.module.webactivity;

import com.yy.live.basic.ELAbsModule;

public class WebActivityModule extends ELAbsModule {
}
