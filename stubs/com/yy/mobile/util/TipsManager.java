// Stand-in for the host app's tips manager: a tip's interceptors are asked before its delay and before it shows;
// an OnlyOnceInterceptor stops a tip once it is marked shown under its tag (CommonPref).
package com.yy.mobile.util;

import com.yy.mobile.util.pref.CommonPref;

public class TipsManager {
    public interface ShowTipInterceptor {
        boolean interceptBeforeDelay();

        boolean interceptBeforeShow();
    }

    public abstract static class OnlyOnceInterceptor implements ShowTipInterceptor {
        protected abstract String getTag();

        @Override
        public boolean interceptBeforeDelay() {
            return CommonPref.instance().getBoolean(getTag(), false);
        }

        @Override
        public boolean interceptBeforeShow() {
            return CommonPref.instance().getBoolean(getTag(), false);
        }
    }
}
