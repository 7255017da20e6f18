/*
 * Registers an empty IExtendLayoutCore implementation that adds nothing beyond AbstractBaseCore.
 */
package com.yy.live.module.extend;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.AbstractBaseCore;

@DartsRegister(dependent = IExtendLayoutCore.class)
public class ExtendLayoutCoreImpl extends AbstractBaseCore implements IExtendLayoutCore {
}
