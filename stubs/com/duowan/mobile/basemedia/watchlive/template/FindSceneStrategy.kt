// Stand-in for the host's live-template framework: finds the scene of a room for its channel.
package com.duowan.mobile.basemedia.watchlive.template

import io.reactivex.Flowable

interface FindSceneStrategy {
    fun ViewingRoomContext.findScene(param: IChannelBaseParam): Flowable<IViewScene<IChannelBaseParam>>
}
