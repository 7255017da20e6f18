// Stand-in for the host app's event: open the gift panel (on its package tab or not).
package com.yymobile.core.gift;

public class ShowGiftCompoentEventArgs {
    public final boolean mIsPackageTab;

    public ShowGiftCompoentEventArgs(boolean isPackageTab) {
        mIsPackageTab = isPackageTab;
    }
}
