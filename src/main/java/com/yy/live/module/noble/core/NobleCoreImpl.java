/*
 * Registers an empty INobleCore implementation that only inherits AbstractBaseCore behaviour.
 */
package com.yy.live.module.noble.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.AbstractBaseCore;

@DartsRegister(dependent = INobleCore.class)
public class NobleCoreImpl extends AbstractBaseCore implements INobleCore {
}
