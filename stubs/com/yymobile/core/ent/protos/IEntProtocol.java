// Stand-in for the host app's ent protocol: a message of the ent service, marshalled to and from bytes.
package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

public interface IEntProtocol {
    void toString(ByteString bs);

    void unString(ByteString bs);

    Uint32 getMaxType();

    Uint32 getMinType();
}
