// Stand-in for the host app's event: the entertainment room switches to its plan-B template or back.
package com.yy.mobile.yyapi.event;

public class ChangEntTemplate {
    private final boolean mIsToPlanB;

    public ChangEntTemplate(boolean isToPlanB) {
        mIsToPlanB = isToPlanB;
    }

    public boolean isToPlanB() {
        return mIsToPlanB;
    }
}
