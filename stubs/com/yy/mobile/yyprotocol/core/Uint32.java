// Stand-in for the YY protocol library: an unsigned 32-bit value.
package com.yy.mobile.yyprotocol.core;

public class Uint32 {
    private final long value;

    public Uint32(long value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public long longValue() {
        return value;
    }

    public int intValue() {
        return (int) value;
    }
}
