package com.vallaren.cloud.modules.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J17: the battery details of a vehicle show what the cloud reports for its battery. */
@RunWith(RobolectricTestRunner.class)
public class BatteryDetailsTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN17");
        car.setName("Blue");
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void detailsShowTheBatteryOfTheVehicle() {
        cloud.answer("v3/motor_data/battery_info", "{\"status\":0,\"data\":{\"batteryDetail\":true,\"estimatedMileage\":\"42\","
                + "\"centreCtrlBattery\":80,\"batteries\":{\"compartmentA\":{\"bmsId\":\"BMS7\",\"isConnected\":true,\"batteryCharging\":87}}}}");
        BatteryDetailsActivity.start(app, "SN17", true);
        ActivityController<BatteryDetailsActivity> controller =
                Robolectric.buildActivity(BatteryDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BatteryDetailsActivity page = controller.get();
        assertEquals("Blue", ((TextView) page.findViewById(R.id.pageTitleTextView)).getText().toString());
        waitFor(() -> page.findViewById(R.id.batteryNumber) != null);
        assertEquals("SN17", cloud.lastRequest("v3/motor_data/battery_info").params.get("sn"));

        TextView number = page.findViewById(R.id.batteryNumber);
        assertTrue(number.getText().toString().endsWith(" BMS7"));
        assertEquals("80%", ((TextView) page.findViewById(R.id.centralBattery)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void detailsOfADoubleBatteryVehicleOpen() throws Exception {
        CarManager.getInstance().getCarBySn("SN17").setDoubleBattery(true);
        cloud.answer("v3/motor_data/battery_info", "{\"status\":0,\"data\":{\"batteryDetail\":true,\"batteries\":{"
                + "\"compartmentA\":{\"bmsId\":\"BMSA\",\"isConnected\":true,\"batteryCharging\":61},"
                + "\"compartmentB\":{\"bmsId\":\"BMSB\",\"isConnected\":true,\"batteryCharging\":42}}}}");
        BatteryDetailsActivity.start(app, "SN17", true);
        ActivityController<BatteryDetailsActivity> controller =
                Robolectric.buildActivity(BatteryDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        BatteryDetailsActivity page = controller.get();
        com.vallaren.cloud.Screens.waitFor(() -> page.findViewById(R.id.batteryTabLayout) != null
                && page.findViewById(R.id.batteryTabLayout).getWidth() > 0);
        assertTrue(((TextView) page.findViewById(R.id.batteryNumber)).getText().toString().endsWith(" BMSA"));
        Thread.sleep(400);   // past the fast-tap guard (wall clock)
        com.vallaren.cloud.Screens.tap(page.findViewById(R.id.batteryChargingLayoutB));
        assertTrue(((TextView) page.findViewById(R.id.batteryNumber)).getText().toString().endsWith(" BMSB"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
