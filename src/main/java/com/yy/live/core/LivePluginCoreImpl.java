/*
 * Registered with Darts as the ILivePluginCore implementation. It declares no members of its own
 * beyond those of AbstractBaseCore.
 */
package com.yy.live.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.mobilelive.ILivePluginCore;

@DartsRegister(dependent = ILivePluginCore.class)
public class LivePluginCoreImpl extends AbstractBaseCore implements ILivePluginCore {
}
