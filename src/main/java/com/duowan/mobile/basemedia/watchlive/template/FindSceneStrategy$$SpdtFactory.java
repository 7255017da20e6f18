/*
 * Picks the FindSceneStrategy implementation for the running build flavor. create() reads Spdt's
 * current flavor and returns a new MeiPaiAudienceFindSceneStrategy for MEIPAI, or a new
 * AudienceFindSceneStrategy for any other flavor.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtKeep;
import com.yy.mobile.ui.ylink.AudienceFindSceneStrategy;
import com.yy.mobile.ui.ylink.MeiPaiAudienceFindSceneStrategy;

import org.jetbrains.annotations.Nullable;

@SpdtKeep
public final class FindSceneStrategy$$SpdtFactory implements SpdtExpectToActualFactory<FindSceneStrategy> {
    @Nullable
    @Override
    public FindSceneStrategy create() {
        Class<? extends SpdtFlavor> flavorCls = Spdt.currentFlavor().getClass();
        // This compares exact classes, so a subclass of MEIPAI takes the default branch. Each call
        // builds a fresh object, so create() never returns null despite the annotation.
        if (flavorCls == MEIPAI.class) {
            return new MeiPaiAudienceFindSceneStrategy();
        } else {
            return new AudienceFindSceneStrategy();
        }
    }
}
