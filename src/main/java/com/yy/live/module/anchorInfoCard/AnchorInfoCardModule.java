/*
 * Declares no members, so everything it does comes from ELAbsModule.
 */
package com.yy.live.module.anchorInfoCard;

import com.yy.live.basic.ELAbsModule;

public class AnchorInfoCardModule extends ELAbsModule {
}
