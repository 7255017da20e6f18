/*
 * Supplies the MEIPAI flavor's scene lookup by asking the core manager for a
 * FindSceneStrategyDelegate and passing it the receiver context and the parameter. When no
 * delegate is registered, the returned Flowable emits a RuntimeException instead of a scene.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.IViewScene
import com.duowan.mobile.basemedia.watchlive.template.ViewingRoomContext
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Flowable

/**
 * MEIPAI flavor strategy; forwards to the plugin's [FindSceneStrategyDelegate] or fails if the plugin isn't loaded.
 */
@SpdtActual(MEIPAI::class)
class MeiPaiAudienceFindSceneStrategy : FindSceneStrategy {
    override fun ViewingRoomContext.findScene(param: IChannelBaseParam): Flowable<IViewScene<IChannelBaseParam>> {
        val stub = ICoreManagerBase.getCore(FindSceneStrategyDelegate::class.java)
        // The failure is delivered through the stream rather than thrown, so callers see a missing
        // plugin in onError.
        return stub?.findScene(this, param)
                ?: Flowable.error(RuntimeException("Plugin MEIPAI load fail!"))
    }

    interface FindSceneStrategyDelegate {
        fun findScene(context: ViewingRoomContext, param: IChannelBaseParam): Flowable<IViewScene<IChannelBaseParam>>
    }
}
