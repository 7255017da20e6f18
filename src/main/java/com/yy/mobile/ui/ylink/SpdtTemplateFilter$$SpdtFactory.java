/*
 * Gives a new DefaultTemplateFilter when Spdt's current flavor is of one of the two classes
 * checked, and null otherwise. Classes are compared with ==, so a subclass of either flavor also
 * gets null.
 */
package com.yy.mobile.ui.ylink;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory;
import com.unionyy.mobile.spdt.annotation.LAOTIE;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtKeep;
import com.unionyy.mobile.spdt.annotation.XIAOMI;

import org.jetbrains.annotations.Nullable;

@SpdtKeep
public final class SpdtTemplateFilter$$SpdtFactory implements SpdtExpectToActualFactory<SpdtTemplateFilter> {
    @Nullable
    @Override
    public SpdtTemplateFilter create() {
        Class<? extends SpdtFlavor> flavorCls = Spdt.currentFlavor().getClass();
        if (flavorCls == XIAOMI.class || flavorCls == LAOTIE.class) {
            return new DefaultTemplateFilter();
        } else {
            return null;
        }
    }
}
