/*
 * The DartsRegister annotation names IRnFragmentCore as the dependent type of this empty
 * AbstractBaseCore subclass.
 */
package com.yy.live.module.reactnativeAction;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.rn.IRnFragmentCore;

@DartsRegister(dependent = IRnFragmentCore.class)
public class RnFragmentCoreImpl extends AbstractBaseCore implements IRnFragmentCore {
}
