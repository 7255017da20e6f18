/*
 * Describes an incoming message only. unString unpacks a string-to-string map into extendInfo, and
 * toString writes nothing. The type pair 100 and 1 returned by getMaxType and getMinType
 * identifies the message.
 */
package com.yy.mobile.ui.treasurechest

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.IEntProtocol

/**
 * 宝箱 结束协议，从ent下发。
 */
class TreasureTerminateProtocol : IEntProtocol {
    val extendInfo = hashMapOf<String, String>()
    override fun toString(bs: ByteString) {
        //不需要上传信息
    }

    override fun unString(bs: ByteString) {
        val unpack = Unpack(bs.bytes)
        UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo)
    }

    override fun getMaxType(): Uint32 {
        return Uint32(100)
    }

    override fun getMinType(): Uint32 {
        return Uint32(1)
    }

}
