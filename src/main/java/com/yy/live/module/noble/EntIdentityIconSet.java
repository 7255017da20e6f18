/*
 * Maps a level to a drawable by its position in a fixed table.
 */
package com.yy.live.module.noble;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 贵族等级（1-7）对应的图标
 */
public final class EntIdentityIconSet {
    private static final int[] ICONS = {R.drawable.ic_noble_level_1, R.drawable.ic_noble_level_2,
            R.drawable.ic_noble_level_3, R.drawable.ic_noble_level_4, R.drawable.ic_noble_level_5,
            R.drawable.ic_noble_level_6, R.drawable.ic_noble_level_7};

    public static int getIconResId(int level) {
        // Levels outside 1 to 7 give 0. For example, level 3 reads ICONS[2].
        return level >= 1 && level <= ICONS.length ? ICONS[level - 1] : 0;
    }
}
