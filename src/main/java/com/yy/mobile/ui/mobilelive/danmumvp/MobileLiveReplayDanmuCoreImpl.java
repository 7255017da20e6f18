/*
 * DartsRegister names IMobileLiveReplayDanmuCore as the dependent type of this AbstractBaseCore
 * subclass, which declares no members of its own.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;

@DartsRegister(dependent = IMobileLiveReplayDanmuCore.class)
public class MobileLiveReplayDanmuCoreImpl extends AbstractBaseCore implements IMobileLiveReplayDanmuCore {
}
