package com.vallaren.cloud.modules.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.Swipe;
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

/** The battery details of a vehicle show what the cloud reports for its battery. */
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
        cloud.answer("v3/motor_data/battery_info/chart", "{\"status\":0,\"data\":{\"items1\":[{\"b\":90,\"m\":20},{\"b\":60,\"m\":40},{\"b\":30,\"m\":60}]}}");
        BatteryDetailsActivity.start(app, "SN17", true);
        ActivityController<BatteryDetailsActivity> controller =
                Robolectric.buildActivity(BatteryDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        BatteryDetailsActivity page = controller.get();
        assertEquals("Blue", ((TextView) page.findViewById(R.id.pageTitleTextView)).getText().toString());
        waitFor(() -> page.findViewById(R.id.batteryNumber) != null);
        assertEquals("SN17", cloud.lastRequest("v3/motor_data/battery_info").params.get("sn"));

        TextView number = page.findViewById(R.id.batteryNumber);
        assertTrue(number.getText().toString().endsWith(" BMS7"));
        assertEquals("80%", ((TextView) page.findViewById(R.id.centralBattery)).getText().toString());

        // the battery's chart shows the cloud's line, and a pull to the right at its start asks for the older page
        View chart = page.findViewById(R.id.battery_line_chart);
        waitFor(() -> ((ViewGroup) chart).getChildCount() == 1);
        Swipe.into(chart);
        assertTrue(chart.getHeight() > 0 && chart.getGlobalVisibleRect(new Rect()));
        Swipe.drag(chart, 400, 0);
        waitFor(() -> "3".equals(String.valueOf(cloud.lastRequest("v3/motor_data/battery_info/chart").params.get("page"))));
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

    @Test
    public void healthRecordsOfEachCompartmentCanBeSeen() throws Exception {
        CarManager.getInstance().getCarBySn("SN17").setDoubleBattery(true);
        cloud.answer("v3/motor_data/battery_info", "{\"status\":0,\"data\":{\"batteryDetail\":true,\"batteries\":{"
                + "\"compartmentA\":{\"bmsId\":\"BMSA\",\"isConnected\":true,\"batteryCharging\":61,\"gradeBattery\":\"86\"},"
                + "\"compartmentB\":{\"bmsId\":\"BMSB\",\"isConnected\":true,\"batteryCharging\":42}}}}");
        StringBuilder records = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            records.append(i > 1 ? "," : "").append("{\"name\":\"Check ").append(i).append("\",\"result\":\"Good\",\"time\":")
                    .append(1700000000000L + i * 86_400_000L).append(",\"color\":\"#22AA44\"}");
        }
        cloud.answer("v3/motor_data/battery_info/health", "{\"status\":0,\"data\":{\"batteries\":{"
                + "\"compartmentA\":{\"bmsId\":\"BMSA\",\"gradeBattery\":86,\"isConnected\":true,\"healthRecords\":[" + records + "]},"
                + "\"compartmentB\":{\"bmsId\":\"BMSB\",\"gradeBattery\":0,\"isConnected\":false}}}}");
        BatteryDetailsActivity.start(app, "SN17", true);
        ActivityController<BatteryDetailsActivity> details =
                Robolectric.buildActivity(BatteryDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        Screens.waitFor(() -> details.get().findViewById(R.id.scoreLayout1) != null && details.get().findViewById(R.id.scoreLayout1).getHeight() > 0);
        Thread.sleep(400);   // past the fast-tap guard (wall clock)
        Screens.tap(Swipe.into(details.get().findViewById(R.id.scoreLayout1)));   // the battery's score opens its health page
        ActivityController<BatteryHealthActivity> health =
                Robolectric.buildActivity(BatteryHealthActivity.class, Screens.started(app, BatteryHealthActivity.class)).setup().visible();
        BatteryHealthActivity page = health.get();
        ViewGroup rows = page.findViewById(R.id.recordContainerLayout);
        Screens.waitFor(() -> rows.getChildCount() == 8);
        for (int i = 0; i < 8; i++) {   // every record scrolls into the window
            assertFullyShown(Swipe.into(rows.getChildAt(i)));
            assertEquals("Check " + (i + 1), ((TextView) rows.getChildAt(i).findViewById(R.id.txt_battery_info_title)).getText().toString());
        }

        // battery B is out of its compartment: its notice replaces the records; back on battery A they show again
        Screens.tap(page.findViewById(R.id.batteryB));
        assertEquals(View.VISIBLE, page.findViewById(R.id.childBatteryHealthError).getVisibility());
        Screens.tap(page.findViewById(R.id.batteryA));
        assertEquals(View.GONE, page.findViewById(R.id.childBatteryHealthError).getVisibility());
        assertFullyShown(page.findViewById(R.id.scoreTv));
        assertEquals("86", ((TextView) page.findViewById(R.id.scoreTv)).getText().toString());   // the cloud's grade, whole
        assertFullyShown(Swipe.into(rows.getChildAt(7)));
        health.pause().stop().destroy();
        details.pause().stop().destroy();
    }

    /** A battery fault that the cloud sends without a colour shows on the health page's warning card. */
    @Test
    public void aFaultWithoutColourShowsOnTheHealthPage() {
        cloud.answer("v3/motor_data/battery_info/health", "{\"status\":0,\"data\":{\"batteries\":{"
                + "\"compartmentA\":{\"bmsId\":\"BMSA\",\"gradeBattery\":70,\"isConnected\":true,"
                + "\"faults\":[{\"name\":\"Cell imbalance\",\"result\":\"Check\"}]}}}}");
        BatteryHealthActivity.Companion.start(app, false, "SN17", 0);
        ActivityController<BatteryHealthActivity> health =
                Robolectric.buildActivity(BatteryHealthActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        BatteryHealthActivity page = health.get();
        TextView fault = page.findViewById(R.id.warningDescTv);
        waitFor(() -> "Cell imbalance".contentEquals(fault.getText()));
        assertEquals("Cell imbalance", fault.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.warningCardLayout).getVisibility());
        assertEquals("Check", ((TextView) page.findViewById(R.id.scoreNumTv)).getText().toString());
        health.pause().stop().destroy();
    }

    /** An NCT vehicle's battery in the tests' dark mode: its range, its number, today's use, the centre battery
     * and the charging settings read on the page's dark ground. */
    @Test
    public void nctDetailsReadOnThePage() {
        CarManager.getInstance().getCarBySn("SN17").setProductType("nct");
        cloud.answer("v3/motor_data/battery_info", "{\"status\":0,\"data\":{\"batteryDetail\":true,\"centreCtrlBattery\":81,\"batteries\":{"
                + "\"compartmentA\":{\"bmsId\":\"BMS7\",\"isConnected\":true,\"batteryCharging\":87,\"energyConsumedTody\":\"1.2\"}}}}");
        cloud.answer("v5/scooter/machine_align", "{\"status\":0,\"data\":{\"sup_charge_power_set\":\"1\"}}");
        BatteryDetailsActivity.start(app, "SN17", true);
        ActivityController<BatteryDetailsActivity> controller =
                Robolectric.buildActivity(BatteryDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        BatteryDetailsActivity page = controller.get();
        waitFor(() -> page.findViewById(R.id.chargingSettingsTv) != null && page.findViewById(R.id.chargingSettingsTv).isShown());
        assertTrue(((TextView) page.findViewById(R.id.batteryNumTv)).getText().toString().endsWith(" BMS7"));
        int behind = ((ColorDrawable) ((View) page.findViewById(R.id.batteryRootView).getParent().getParent()).getBackground()).getColor();
        for (int id : new int[] {R.id.estimatedMileage, R.id.batteryNumTv, R.id.todayPowerConsumeLayoutTv, R.id.centerControlPowerTv,
                R.id.chargingSettingsTv}) {
            assertTrue(ColorUtils.calculateContrast(wordsColour(page.findViewById(id)), behind) >= 4.5);
        }
        controller.pause().stop().destroy();
    }

    /** The colour a view draws its words in. */
    private static int wordsColour(View view) {
        if (view instanceof TextView) return ((TextView) view).getCurrentTextColor();
        int[] colour = new int[1];
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colour[0] = paint.getColor();
            }
        });
        return colour[0];
    }

    private static void assertFullyShown(View view) {
        Rect shown = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && view.getHeight() > 0);
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
