/*
 * Defines a bead whose display is driven by a config entry. It behaves as DefaultBead with the
 * given BeadsConfig and asks its necklace to show it as soon as it is constructed.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle

import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext

/**
 * 以配置项形式控制显示的一类bead
 */
class DynamicBead(necklace: NecklaceContext, contextContainer: InteractiveExpandContext, beadsConfig: BeadsConfig) : DefaultBead(necklace, contextContainer,beadsConfig) {
    init {
        necklace.requestShowSelf()
    }

    class Factory(private val contextContainer: InteractiveExpandContext) : BeadFactory {
        /**
         * Passes the config through unchanged; lifecycle is not used.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): DynamicBead {
            return DynamicBead(necklace,contextContainer,beadsConfig)
        }
    }
}
