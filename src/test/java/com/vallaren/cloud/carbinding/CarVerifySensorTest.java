package com.vallaren.cloud.carbinding;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.VerifySensorShare;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.cloud.CloudStandIn;

/** Sensor calibration of the older car-management page: start it, poll it, see it done. */
@RunWith(RobolectricTestRunner.class)
public class CarVerifySensorTest {

    private CloudStandIn cloud;
    private ActivityController<CarVerifySensorActivity> controller;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-9", "ref-9", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        cloud.stop();
    }

    @Test
    public void calibrationIsStartedPolledAndShownDone() {
        cloud.answer("cmd/creat", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"cmd-7\"}}");
        cloud.answer("cmd/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"status\":\"complete\"}}");
        // As myinfo.activity.CarManageActivity opens it from its sensor calibration row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarVerifySensorActivity.class);
        intent.putExtra("where from", 2);
        intent.putExtra("verify_sn_value", "SN42");
        controller = Robolectric.buildActivity(CarVerifySensorActivity.class, intent).setup();
        CarVerifySensorActivity screen = controller.get();
        View begin = screen.findViewById(R.id.layout_sensor_verify_begin);
        View processing = screen.findViewById(R.id.layout_sensor_verify_processing);
        View success = screen.findViewById(R.id.layout_sensor_verify_success);
        assertEquals(View.VISIBLE, begin.getVisibility());

        tap(screen.findViewById(R.id.btn_verify_sensor_begin));
        waitUntilVisible(processing);
        CloudStandIn.Request start = cloud.lastRequest("cmd/creat");
        assertNotNull(start);
        assertEquals("calibration_gsensor", start.params.get("type"));
        assertEquals("SN42", start.params.get("sn"));
        assertEquals("tok-9", start.params.get("token"));

        // One tick a second; the tenth polls the command's state.
        for (int second = 0; second < 10; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitUntilVisible(success);
        assertEquals("cmd-7", cloud.lastRequest("cmd/detail").params.get("id"));
        assertEquals(View.GONE, processing.getVisibility());
        assertEquals(0, VerifySensorShare.getInstance().getProgress("SN42"));
    }

    /** Left and opened again mid-run, the screen goes on polling the command it started. */
    @Test
    public void aReopenedScreenPollsTheRunningCalibration() {
        cloud.answer("cmd/creat", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"cmd-8\"}}");
        cloud.answer("cmd/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"status\":\"complete\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarVerifySensorActivity.class);
        intent.putExtra("where from", 2);
        intent.putExtra("verify_sn_value", "SN43");
        ActivityController<CarVerifySensorActivity> first = Robolectric.buildActivity(CarVerifySensorActivity.class, intent).setup();
        tap(first.get().findViewById(R.id.btn_verify_sensor_begin));
        waitUntilVisible(first.get().findViewById(R.id.layout_sensor_verify_processing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        first.pause().stop().destroy();

        controller = Robolectric.buildActivity(CarVerifySensorActivity.class, intent).setup();
        for (int second = 0; second < 10; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitUntilVisible(controller.get().findViewById(R.id.layout_sensor_verify_success));
        assertEquals("cmd-8", cloud.lastRequest("cmd/detail").params.get("id"));
    }

    private static void waitUntilVisible(View view) {
        long end = System.currentTimeMillis() + 20000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
