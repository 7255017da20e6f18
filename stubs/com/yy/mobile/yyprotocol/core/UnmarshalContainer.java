// Stand-in for the YY protocol library: reads containers (a uint32 count, then the entries) from an Unpack.
package com.yy.mobile.yyprotocol.core;

import java.util.Map;

public final class UnmarshalContainer {
    private UnmarshalContainer() {
    }

    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> map) {
        for (long n = unpack.popUint32().longValue(); n > 0; n--) {
            map.put(unpack.popString(), unpack.popString());
        }
    }
}
