// Stand-in for the host app's H5 push: a push of the ent service for one business's H5 page, with its extras.
package com.yymobile.core.h5push;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.Map;

public class H5PushRsp implements IEntProtocol {
    public final String biz;
    public final Map<String, String> extendInfo;

    public H5PushRsp(String biz, Map<String, String> extendInfo) {
        this.biz = biz;
        this.extendInfo = extendInfo;
    }

    @Override
    public void toString(ByteString bs) {
    }

    @Override
    public void unString(ByteString bs) {
    }

    @Override
    public Uint32 getMaxType() {
        return new Uint32(3141);
    }

    @Override
    public Uint32 getMinType() {
        return new Uint32(1);
    }
}
