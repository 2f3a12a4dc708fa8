package com.vallaren.cloud.niustatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.niustatus.activity.BatteryMessageActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.cloud.CloudStandIn;

/** The older battery page: the car's battery reading and its day's power curve from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class OlderBatteryPageTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void showsTheCarsBatteryReading() throws Exception {
        cloud.answer("motoinfo/batteryinfo", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"batteryCharging\":48,\"connected\":true,"
                + "\"estimatedMileage\":\"31\",\"totalPoint\":10,\"items\":[{\"x\":0,\"y\":50,\"z\":1},{\"x\":1,\"y\":49,\"z\":1},{\"x\":2,\"y\":48,\"z\":0}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BatteryMessageActivity.class)
                .putExtra("flag", true).putExtra("sn", "STANDIN0001").putExtra("name", "Scooter");
        ActivityController<BatteryMessageActivity> controller = Robolectric.buildActivity(BatteryMessageActivity.class, open).setup().visible();
        TextView charge = controller.get().findViewById(R.id.battery_vessel);
        for (long end = System.currentTimeMillis() + 10_000; charge.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("48", charge.getText().toString());
        assertEquals("31", ((TextView) controller.get().findViewById(R.id.vehicle_estimat_distance_des)).getText().toString());
        assertEquals("STANDIN0001", cloud.lastRequest("motoinfo/batteryinfo").params.get("sn"));
        controller.pause().stop().destroy();
    }
}
