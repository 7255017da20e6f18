/*
 * Supplies beads with the host FragmentActivity and a validity check for it.
 */
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentActivity;

/**
 * 互动扩展区（necklace）里的 bead 所在的页面
 */
public interface InteractiveExpandContext {
    FragmentActivity getActivity();

    boolean checkActivityValid();
}
