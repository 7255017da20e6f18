// Stand-in for the YY protocol library: reads little-endian values (uint32, and strings with a uint16 length) from bytes.
package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class Unpack {
    private final ByteBuffer buffer;

    public Unpack(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public Uint32 popUint32() {
        return new Uint32(buffer.getInt());
    }

    public String popString() {
        byte[] b = new byte[buffer.getShort() & 0xFFFF];
        buffer.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
