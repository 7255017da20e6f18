/*
 * Activity that publishes whether it is open through a static flag that any code in the process
 * can read.
 */
package com.yy.mobile.ui.swivelChair;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 转椅页
 */
public class SwivelChairActivity extends FragmentActivity {
    /** 转椅页已打开 */
    public static boolean isCreateTurnChairAttachedActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set after super.onCreate and cleared before super.onDestroy, and it is one
        // boolean shared by all instances.
        isCreateTurnChairAttachedActivity = true;
    }

    @Override
    protected void onDestroy() {
        isCreateTurnChairAttachedActivity = false;
        super.onDestroy();
    }
}
