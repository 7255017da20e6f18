// Stand-in for the host's turntable core state: the entry info (coupons, prizes) that the host's service filled in.
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;

public class TurnTableManager {
    public static TurnTableEntryInfo turnTableEntryInfo = new TurnTableEntryInfo();
}
