/*
 * Adds the host's child FragmentManager to what InteractiveExpandContext gives beads.
 */
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentManager;

/**
 * 更多菜单 bead 所在的页面：私聊面板放进它的子 FragmentManager
 */
public interface MenuContext extends InteractiveExpandContext {
    FragmentManager getChildFragmentManager();
}
