/*
 * Runnable that shows the scene packet tip of a SceneGiftBead, with a listener that opens the gift
 * panel. It does nothing when tipsIntercept returns true.
 */
package com.yy.mobile.ui.profile.bead

import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.scenepacket.IScenePacketCore

internal class TipsShowDelayRunnable internal constructor(private val bead: SceneGiftBead) : Runnable {

    override fun run() {
        if (bead.tipsIntercept()) {
            return
        }
        // Scene type 0 skips the icon-tips step, but the tip itself is still shown.
        if (bead.mSceneType != 0) {
            ICoreManagerBase.getCore(IScenePacketCore::class.java).ensureIconTipsShown(bead.mSceneType)
        }
        bead.showScenePacketTip(bead.mTipStr, bead.mTipShowDuration, OpenGiftPanelClickListener())
    }
}
