package com.yy.mobile.ui.mobilelive;

import android.support.v4.app.FragmentActivity;

/**
 * 回放结束页
 */
public class MobileLiveReplayLeaveActivity extends FragmentActivity {
}
