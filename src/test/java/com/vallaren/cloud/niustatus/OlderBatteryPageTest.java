package com.vallaren.cloud.niustatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.CarManager;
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
        CarManager.getInstance().clearCars();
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

    @Test
    public void aCarOpenedFromTheCarListIsShownWithItsOwnType() throws Exception {
        // the current car is a plain one; the page is opened for the user's other car, a central-control one
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN-PLAIN\",\"product_type\":\"native\","
                + "\"isMaster\":true,\"isDefault\":true},{\"sn_id\":\"SN-NCT\",\"product_type\":\"nct\",\"isMaster\":true}]}");
        cloud.answer("v3/motor_data/nct_parameter", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"battery_type\":\"1\",\"voltage\":\"48V\",\"tire_size\":\"10\"}}");
        CarManager.getInstance().loadCarList(false);
        for (long end = System.currentTimeMillis() + 10_000; CarManager.getInstance().getCarBySn("SN-NCT") == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BatteryMessageActivity.class)
                .putExtra("flag", true).putExtra("sn", "SN-NCT").putExtra("name", "Other");
        ActivityController<BatteryMessageActivity> controller = Robolectric.buildActivity(BatteryMessageActivity.class, open).setup().visible();
        TextView voltage = controller.get().findViewById(R.id.my_battery_voltage_value_ty);
        for (long end = System.currentTimeMillis() + 10_000; voltage.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // a central-control car's page shows that car's parameters
        assertEquals("48V", voltage.getText().toString());
        assertEquals("SN-NCT", cloud.lastRequest("v3/motor_data/nct_parameter").params.get("sn"));
        controller.pause().stop().destroy();
    }
}
