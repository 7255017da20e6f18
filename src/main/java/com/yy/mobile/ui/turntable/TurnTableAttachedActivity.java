package com.yy.mobile.ui.turntable;

import android.support.v4.app.FragmentActivity;

/**
 * 转盘页
 */
public class TurnTableAttachedActivity extends FragmentActivity {
}
