// Stand-in for the YY protocol library: the bytes of a message.
package com.yy.mobile.yyprotocol.core;

public class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
