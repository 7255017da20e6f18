/*
 * Stores one slip parameter for the XIAOMI and MEIPAI builds, and the setter and getter pass it
 * through unchanged.
 */
package com.yy.yyapi

import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.XIAOMI
import com.yymobile.core.channel.slipchannel.SlipParam
import com.yymobile.core.slipchannel.ISlipChannelCore

/**
 * 小米、美拍渠道特有serviceImpl
 */
@SpdtActual(values = [XIAOMI::class, MEIPAI::class])
class MiSlipChannelCoreImpl : ISlipChannelCore {
    companion object {
        /**
         * Held in the companion object, so all instances share one value, which is null until set.
         */
        private var slip: SlipParam? = null
    }

    override fun getSlipParam(): SlipParam? {
        return slip
    }

    override fun setSlipParam(param: SlipParam?) {
        slip = param
    }
}
