/*
 * A single shared holder for the turntable effect resource directory: setTurnTableEffectResRootDir
 * fixes it under the app's files directory, and the getter returns its path.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.config.BasicConfig;

import java.io.File;

/**
 * 转盘动效资源：下载到应用目录下的 turntable
 */
public class TurnTableAnimationResManager {
    private static final TurnTableAnimationResManager INSTANCE = new TurnTableAnimationResManager();
    private File mRootDir;

    public static TurnTableAnimationResManager getInstance() {
        return INSTANCE;
    }

    public void setTurnTableEffectResRootDir() {
        mRootDir = new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "turntable");
    }

    /**
     * Call only after setTurnTableEffectResRootDir; until then the directory field is null.
     */
    public String getTurnTableEffectResRootDir() {
        return mRootDir.getPath();
    }
}
