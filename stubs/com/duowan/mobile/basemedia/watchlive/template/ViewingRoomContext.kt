// Stand-in for the host's live-template framework: what a scene strategy may do to the room it finds a scene
// for, and the room's log tag.
package com.duowan.mobile.basemedia.watchlive.template

interface ViewingRoomContext {
    val TAG: String
    var currentScene: IViewScene<IChannelBaseParam>?

    fun applySceneToRoot(scene: IViewScene<IChannelBaseParam>)
}
