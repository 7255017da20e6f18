/*
 * Module with no members of its own, relying entirely on ELAbsModule.
 */
package com.yy.mobile.ui.gift;

import com.yy.live.basic.ELAbsModule;

public class AnchorHotGiftModule extends ELAbsModule {
}
