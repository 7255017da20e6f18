/*
 * Hosts the turntable panel: on creation it pops up TurnTableComponentV2 with the effect resource
 * directory from TurnTableAnimationResManager, and it sets no layout of its own.
 */
package com.yy.mobile.ui.turntable;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.turntable.v2.TurnTableComponentV2;

/**
 * 转盘页：打开转盘面板，面板关闭时页面随之关闭
 */
public class TurnTableAttachedActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTurnTableEffectResRootDir must have run before this, because the getter reads the
        // stored directory with no fallback.
        TurnTableComponentV2.popuComponent(this, TurnTableAnimationResManager.getInstance().getTurnTableEffectResRootDir());
    }
}
