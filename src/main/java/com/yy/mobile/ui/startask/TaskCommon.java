/*
 * Maps a noble type and level to a crown or medal drawable id, where 0 means no icon.
 */
package com.yy.mobile.ui.startask;

import com.yy.live.module.noble.EntIdentityIconSet;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 凡人（新贵族体系）佩戴的皇冠图标
 */
public final class TaskCommon {

    public static int vulgarResIds(int type, int level) {
        // Both values must be positive: (2, 3) gives the crown and (2, 0) gives 0.
        return type > 0 && level > 0 ? R.drawable.ic_vulgar_crown : 0;
    }

    /** 旧贵族（类型 1-7）的勋章图标 */
    public static int vulgarResIds2(int type) {
        return EntIdentityIconSet.getIconResId(type);
    }
}
