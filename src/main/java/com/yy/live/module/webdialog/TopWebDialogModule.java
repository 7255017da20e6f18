/*
 * An empty ELAbsModule subclass; all its behaviour is inherited.
 */
package com.yy.live.module.webdialog;

import com.yy.live.basic.ELAbsModule;

public class TopWebDialogModule extends ELAbsModule {
}
