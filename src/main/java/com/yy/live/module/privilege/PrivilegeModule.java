/*
 * Declares no members, so everything it does comes from ELAbsModule.
 */
package com.yy.live.module.privilege;

import com.yy.live.basic.ELAbsModule;

public class PrivilegeModule extends ELAbsModule {
}
