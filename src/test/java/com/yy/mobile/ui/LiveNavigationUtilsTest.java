/*
 * Opens screens straight through LiveNavigationUtils from a plain Robolectric host and reads back
 * what was started. The swivel chair starts once, and a second call made while its screen exists
 * starts nothing; the replay leave screen receives the given ReplayLeaveInfo as an extra under
 * mobile_live_leave_info_key.
 */
package com.yy.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screens that LiveNavigationUtils opens apart from the host's commands (those are in PluginEntryPointTest). */
@RunWith(RobolectricTestRunner.class)
public class LiveNavigationUtilsTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Consumes the next started intent and fails unless it targets the given screen.
     */
    private Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void swivelChairOpensOnlyOnce() {
        LiveNavigationUtils.toSwivelChairActivity(host);
        ActivityController<SwivelChairActivity> chair =
            Robolectric.buildActivity(SwivelChairActivity.class, started(SwivelChairActivity.class)).setup();
        LiveNavigationUtils.toSwivelChairActivity(host);

        assertNull(shadowOf(host).getNextStartedActivity());
        // The chair screen is destroyed so it is not left open for later tests.
        chair.destroy();
    }

    @Test
    public void replayLeaveScreenOpensWithItsInfo() {
        ReplayLeaveInfo info = new ReplayLeaveInfo();
        LiveNavigationUtils.toMobileLiveReplayLeaveActivity(host, info);
        // The extra must be the very ReplayLeaveInfo passed in, checked by identity.
        assertSame(info, started(MobileLiveReplayLeaveActivity.class).getSerializableExtra("mobile_live_leave_info_key"));
    }
}
