// Stand-in for the host app's mobile-live protocol: the result codes of a live show status answer.
package com.yymobile.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class MobileLiveProtocol {
    private MobileLiveProtocol() {
    }

    public static final class LiveShowStatusRsp {
        public static final Uint32 OK = new Uint32(0);

        private LiveShowStatusRsp() {
        }
    }
}
