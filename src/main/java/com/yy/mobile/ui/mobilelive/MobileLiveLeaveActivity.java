/*
 * Builds its whole screen from a single TextView whose text comes from the launching intent.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.yymobile.core.mobilelive.MobileLiveConstant;

/**
 * 离开直播页：被踢出（或隐私原因）时显示其原因，直播结束转回放时显示错误信息
 */
public class MobileLiveLeaveActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView message = new TextView(this);
        // The kick-off flag chooses the extra: true reads the kick-off message, while false or
        // absent reads the general error message. A missing string extra leaves the view empty.
        message.setText(intent.getBooleanExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFFLEAVE, false)
                ? intent.getStringExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFF_ERRORMSG)
                : intent.getStringExtra(MobileLiveConstant.MOBILE_LIVE_ERROR_MSG));
        setContentView(message);
    }
}
