/*
 * Subclass of ELAbsModule that declares no members and relies entirely on what it inherits.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.live.basic.ELAbsModule;

public class GiftComponentModule extends ELAbsModule {
}
