/*
 * Sets LiveTemplatePresenter's strategy field to a new FindSceneStrategy built by its factory.
 * Spdt.inject runs this from the presenter's onCreate.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy$$SpdtFactory;
import com.unionyy.mobile.spdt.annotation.SpdtKeep;

@SpdtKeep
final class LiveTemplatePresenter$$SpdtInjector {

    public static void inject(LiveTemplatePresenter target) {
        target.strategy = new FindSceneStrategy$$SpdtFactory().create();
    }

}
