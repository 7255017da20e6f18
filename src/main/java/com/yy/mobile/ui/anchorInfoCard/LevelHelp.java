/*
 * Maps an anchor level to a drawable id: one level icon for any positive level, otherwise 0.
 */
package com.yy.mobile.ui.anchorInfoCard;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 主播等级图标
 */
public final class LevelHelp {
    private LevelHelp() {
    }

    public static int getZhuBoDrawable(int level) {
        return level > 0 ? R.drawable.ic_zhubo_level : 0;
    }
}
