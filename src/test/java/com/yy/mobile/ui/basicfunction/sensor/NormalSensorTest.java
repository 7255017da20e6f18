package com.yy.mobile.ui.basicfunction.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/**
 * The room's NormalSensor turns the room with the rotation-vector sensor. Its package is instrumented so that its
 * guard (one change per 30 ms) runs on the looper's clock (with the leave helper's: one sandbox for both).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.yy.mobile.ui.basicfunction.sensor", "com.yy.mobile.ui.leavechannel"})
public class NormalSensorTest {
    private ActivityController<LiveTemplateActivity> controller;
    private ShadowSensorManager sensors;
    // One sensor object is both added to the manager and named as the source of every event.
    private final Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);

    @Before
    public void theDeviceHasARotationSensor() {
        TemplateRoomTest.startPlugin();
        SensorManager manager = (SensorManager) BasicConfig.getInstance().getAppContext()
            .getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        // Added before any room opens, so the room can find it.
        sensors.addSensor(rotation);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private LiveTemplateActivity open(int autoRotate) {
        // The auto-rotate setting is written before the room opens: 1 on, 0 off.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION, autoRotate);
        controller = TemplateRoomTest.open("16777217", 80, 81);
        return controller.get();
    }

    /**
     * The device held for a second with its top at the given side: x = 1 is landscape (270 degrees), y = 1 portrait;
     * z = 1 with x = y = 0 is the device laid flat.
     */
    private void hold(float x, float y, float z) {
        // Values x, y, z followed by two zeros.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[] {x, y, z, 0, 0}).build());
        // A second on the looper clock is well past the 30 ms guard, so each hold counts as a
        // fresh change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void withAutoRotateOnTheRoomTurnsToLandscapeStaysWhenLaidFlatAndTurnsBack() {
        LiveTemplateActivity room = open(1);
        hold(1, 0, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        // Laid flat, the room keeps landscape rather than going back to portrait.
        hold(0, 0, 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());

        hold(0, 1, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
    }

    @Test
    public void withAutoRotateOffTheRoomStays() {
        LiveTemplateActivity room = open(0);
        hold(1, 0, 0);
        // UNSPECIFIED means the room never requested an orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, room.getRequestedOrientation());
    }
}
