package com.vallaren.cloud.modules.tirepressure;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.event.NiuStatusUpdateEvent;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.ChoseInstallDeviceActivity;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataManager;
import com.vallaren.cloud.modules.tirepressure.fragment.TireMonitorDayFragment;
import com.vallaren.cloud.modules.tirepressure.fragment.TireMonitorOnTimeFragment;
import com.vallaren.cloud.modules.tirepressure.fragment.TireMonitorWeekFragment;
import com.vallaren.cloud.modules.tirepressure.view.SegmentedSeekBar;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.cloud.CloudStandIn;

/** A scanned tire sensor is bound to the rear wheel of the vehicle picked from the list; a refused bind is retried from its dialog. */
@RunWith(RobolectricTestRunner.class)
public class TireBindTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void scannedSensorIsBoundToTheRearWheel() throws Exception {
        cloud.answer("v3/qrcode", "{\"status\":0,\"data\":{\"qrType\":\"tireg\",\"value\":\"TG01\"}}");
        cloud.answer("v5/tire_gauge/isbind", "{\"status\":0,\"data\":{\"isbind\":false,\"devicetype\":\"tire\",\"device_version\":\"v1\",\"mac\":\"C0:11:22:33:44:77\"}}");
        cloud.answer("v5/tire_gauge/scooter_list", "{\"status\":0,\"data\":[{\"sn\":\"SN31\",\"name\":\"Car A\",\"can_bind\":true},"
                + "{\"sn\":\"SN32\",\"name\":\"Car B\",\"can_bind\":true}]}");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openScanQrCodeDefault(home.get());
        ActivityController<ScanQrCodeActivity> scan = Robolectric.buildActivity(ScanQrCodeActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        tap(scan.get().findViewById(R.id.txt_capture_select_pic));   // the sensor's QR code from a gallery picture
        Intent picker = shadowOf(scan.get()).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        shadowOf(scan.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture("TG:TG01"))));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("TG:TG01", cloud.lastRequest("v3/qrcode").params.get("content"));

        ActivityController<TireBindActivity> bind = Robolectric.buildActivity(TireBindActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TireBindActivity page = bind.get();
        waitFor(() -> page.findViewById(R.id.rlUnSelectedCar).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.rlUnSelectedCar));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        ActivityController<ChoseInstallDeviceActivity> cars = Robolectric.buildActivity(ChoseInstallDeviceActivity.class, chooser.intent).setup();
        RecyclerView list = cars.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 1);
        tap(list.getChildAt(1));
        tap(cars.get().findViewById(R.id.confirmTv));
        shadowOf(page).receiveResult(chooser.intent, shadowOf(cars.get()).getResultCode(), shadowOf(cars.get()).getResultIntent());
        tap(page.findViewById(R.id.tvAfter));

        cloud.answer("v5/tire_gauge/bind", "{\"status\":1402,\"desc\":\"sensor offline\"}");
        tap(page.findViewById(R.id.btnBind));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn) != null);
        cloud.answer("v5/tire_gauge/bind", CloudStandIn.SUCCESS);
        cloud.answer("v5/tire_gauge/bind_res", "{\"status\":0,\"data\":{\"isok\":true}}");   // the sensor reports the bind
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));   // retry
        waitFor(page::isFinishing);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("v5/tire_gauge/bind").body);
        assertEquals("SN32", sent.getString("sn"));
        assertEquals("TG01", sent.getString("device_id"));
        assertEquals("rear", sent.getString("postion"));
        assertEquals(2, cloud.requests().stream().filter(r -> r.path.equals("v5/tire_gauge/bind")).count());
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(TirePressureBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        cars.pause().stop().destroy();
        bind.pause().stop().destroy();
        scan.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The monitoring page's settings save a new pressure unit (saving stays off until something changes); its info button opens the tips,
     *  and the owner opens the rear sensor's manager from the live page (its button had no picture and was 0 px). */
    @Test
    public void unitAndThresholdsAreSavedAndTipsOpen() throws Exception {
        CarManageBean car = new CarManageBean();
        car.setSn("SN31");
        car.setMaster(true);
        CarManager.getInstance().addCar(car);
        cloud.answer("v5/tire_gauge/status", "{\"status\":0,\"data\":{"
                + "\"front\":{\"deviceid\":\"TG01\",\"device_version\":\"tire_gauge_v2\",\"pressure_unit\":\"bar\",\"temperature_unit\":\"c\",\"pressure_min\":2.2},"
                + "\"rear\":{\"deviceid\":\"TG02\",\"device_version\":\"tire_gauge_v2\",\"pressure_unit\":\"bar\",\"temperature_unit\":\"c\",\"pressure_min\":2.2}}}");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openTirePressureMonitoring(home.get(), "SN31");   // the vehicle card's tire-pressure entry
        ActivityController<TirePressureMonitoringActivity> monitor = Robolectric.buildActivity(TirePressureMonitoringActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        tap(monitor.get().findViewById(R.id.ibtnSetting));
        ActivityController<TireUnitSettingActivity> settings = Robolectric.buildActivity(TireUnitSettingActivity.class,
                shadowOf(monitor.get()).getNextStartedActivity()).setup();
        TireUnitSettingActivity page = settings.get();
        waitFor(() -> cloud.requests().stream().filter(r -> r.path.equals("v5/tire_gauge/status")).count() == 2);
        for (int i = 0; i < 50; i++) {   // the second answer is on its way back: let it reach the page
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View save = page.findViewById(R.id.base_titlebar_right);
        assertFalse(save.isEnabled());   // nothing changed yet

        tap(page.findViewById(R.id.tvUnitPsi));
        assertTrue(save.isEnabled());
        tap(save);
        waitFor(() -> cloud.lastRequest("v5/tire_gauge/set_units") != null);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("v5/tire_gauge/set_units").body);
        assertEquals("SN31", sent.getString("sn"));
        assertEquals("psi", sent.getString("pressure_unit"));
        assertEquals(2.2f, sent.getFloatValue("pressure_min"), 0.001f);
        assertEquals(3.0f, sent.getFloatValue("pressure_max"), 0.001f);   // the 0.8 bar span above the minimum
        waitFor(() -> app.getString(R.string.PN_109).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        tap(monitor.get().findViewById(R.id.ibtnInfo));
        assertEquals(TireMaintainTipsActivity.class.getName(), shadowOf(monitor.get()).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(600);   // the sensor manager's fast-tap guard (wall clock)
        tap(monitor.get().findViewById(R.id.afterConnectView).findViewById(R.id.ivManagerDevice));   // the live page's rear sensor
        Intent manager = shadowOf(monitor.get()).getNextStartedActivity();
        assertEquals(TireDeviceManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals("SN31", manager.getBundleExtra("bundle").getString("sn"));
        assertEquals("rear", manager.getBundleExtra("bundle").getString("index"));
        settings.pause().stop().destroy();
        monitor.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The settings page shows the stored range, its minimum up to the 0.8 bar span above it. */
    @Test
    public void theSettingsShowTheStoredRange() throws Exception {
        cloud.answer("v5/tire_gauge/status", "{\"status\":0,\"data\":{"
                + "\"front\":{\"deviceid\":\"TG01\",\"device_version\":\"tire_gauge_v2\",\"pressure_unit\":\"bar\",\"temperature_unit\":\"c\",\"pressure_min\":2.2}}}");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        TireUnitSettingActivity.Companion.start(home.get(), "SN31");
        ActivityController<TireUnitSettingActivity> settings = Robolectric.buildActivity(TireUnitSettingActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        SegmentedSeekBar range = settings.get().findViewById(R.id.tireRangeView);
        waitFor(() -> range.getLeftProgress() == 2.2f);
        assertEquals(3.0f, range.getRightProgress(), 0.001f);
        settings.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The day and week pages show a statistic's highest and lowest temperature in the sensor's unit, as its average. */
    @Test
    public void dayAndWeekTemperaturesAreInTheSensorsUnit() {
        cloud.answer("v5/tire_gauge/statistics", "{\"status\":0,\"data\":[{\"item_id\":\"d1\",\"avg_tire_pressure\":2.2,"
                + "\"max_tire_pressure\":2.4,\"min_tire_pressure\":2.0,\"avg_temperature\":20,\"max_temperature\":30,\"min_temperature\":10}]}");
        ActivityController<TirePressureMonitoringActivity> monitor = openMonitor("front", "f");
        for (Class<?> page : new Class<?>[]{TireMonitorDayFragment.class, TireMonitorWeekFragment.class}) {
            View temperature = page(monitor, page).findViewById(R.id.temperatureBefore);
            waitFor(() -> "68".equals(((TextView) temperature.findViewById(R.id.value)).getText().toString()));
            assertEquals("86", ((TextView) temperature.findViewById(R.id.max)).getText().toString());
            assertEquals("50", ((TextView) temperature.findViewById(R.id.min)).getText().toString());
        }
        monitor.pause().stop().destroy();
    }

    /** The week page's columns are labelled with their weeks' first and last days. */
    @Test
    public void weekColumnsShowTheirDays() {
        long start = 1_700_000_000_000L, end = start + 6 * 86_400_000L;
        cloud.answer("v5/tire_gauge/statistics", "{\"status\":0,\"data\":[{\"item_id\":\"w1\",\"avg_tire_pressure\":2.2,"
                + "\"max_tire_pressure\":2.4,\"min_tire_pressure\":2.0,\"time_stamps\":" + start + ",\"time_stamps2\":" + end + "}]}");
        ActivityController<TirePressureMonitoringActivity> monitor = openMonitor("front", "c");
        RecyclerView chart = page(monitor, TireMonitorWeekFragment.class).findViewById(R.id.tireMonitorBefore).findViewById(R.id.recyclerView);
        waitFor(() -> chart.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder column = chart.getAdapter().createViewHolder(chart, chart.getAdapter().getItemViewType(0));
        chart.getAdapter().bindViewHolder(column, 0);
        assertEquals(DateUtils.formatDate(start, "dd") + "-" + DateUtils.formatDate(end, "dd"),
                ((TextView) column.itemView.findViewById(R.id.tvDate)).getText().toString());
        monitor.pause().stop().destroy();
    }

    /** The rear tire's day page selects its newest day when that day's temperature stayed below zero. */
    @Test
    public void theRearDayPageSelectsAFrostyDay() {
        cloud.answer("v5/tire_gauge/statistics", "{\"status\":0,\"data\":[{\"item_id\":\"d1\",\"avg_tire_pressure\":2.2,"
                + "\"max_tire_pressure\":2.4,\"min_tire_pressure\":2.0,\"avg_temperature\":-5,\"max_temperature\":-2,\"min_temperature\":-8}]}");
        ActivityController<TirePressureMonitoringActivity> monitor = openMonitor("rear", "c");
        View pressure = page(monitor, TireMonitorDayFragment.class).findViewById(R.id.pressureAfter);
        waitFor(() -> "2.2".equals(((TextView) pressure.findViewById(R.id.value)).getText().toString()));
        monitor.pause().stop().destroy();
    }

    /** Two status updates in a row from the vehicle, the front sensor's battery normal: the low-battery icon stays hidden. */
    @Test
    public void aNormalBatteryKeepsTheLowBatteryIconHidden() {
        ActivityController<TirePressureMonitoringActivity> monitor = openMonitor("front", "c");
        View connect = page(monitor, TireMonitorOnTimeFragment.class).findViewById(R.id.beforeConnectView);
        waitFor(() -> app.getString(R.string.A_116_C_16).equals(((TextView) connect.findViewById(R.id.tvPosition)).getText().toString()));
        sendFrontReadings(4000L, 5000L);
        assertEquals(View.GONE, connect.findViewById(R.id.ivBattery).getVisibility());
        TirePressureDataManager.Companion.getInstance().stop(app);
        monitor.pause().stop().destroy();
    }

    /** A live reading after the loaded ones is told to the chart as a new point at its end. */
    @Test
    public void aLiveReadingIsAddedToTheChart() {
        cloud.answer("v5/tire_gauge/statistics", "{\"status\":0,\"data\":[{\"tire_pressure\":2.2,\"time_stamps\":3000},"
                + "{\"tire_pressure\":2.1,\"time_stamps\":2000},{\"tire_pressure\":2.0,\"time_stamps\":1000}]}");
        ActivityController<TirePressureMonitoringActivity> monitor = openMonitor("front", "c");
        RecyclerView chart = page(monitor, TireMonitorOnTimeFragment.class).findViewById(R.id.tireMonitorBefore).findViewById(R.id.lineView);
        waitFor(() -> chart.getAdapter().getItemCount() == 3);
        List<Integer> inserted = new ArrayList<>();
        chart.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        sendFrontReadings(4000L);
        assertEquals(List.of(3), inserted);
        TirePressureDataManager.Companion.getInstance().stop(app);
        monitor.pause().stop().destroy();
    }

    /** The monitoring page of car SN31 with one v2 sensor, TG01, on the given wheel. */
    private ActivityController<TirePressureMonitoringActivity> openMonitor(String wheel, String temperatureUnit) {
        CarManageBean car = new CarManageBean();
        car.setSn("SN31");
        CarManager.getInstance().addCar(car);
        cloud.answer("v5/tire_gauge/status", "{\"status\":0,\"data\":{\"" + wheel + "\":{\"deviceid\":\"TG01\","
                + "\"device_version\":\"tire_gauge_v2\",\"pressure_unit\":\"bar\",\"temperature_unit\":\"" + temperatureUnit + "\"}}}");
        Intent intent = new Intent(app, TirePressureMonitoringActivity.class).putExtra("sn", "SN31");
        return Robolectric.buildActivity(TirePressureMonitoringActivity.class, intent).setup();
    }

    private static View page(ActivityController<TirePressureMonitoringActivity> monitor, Class<?> page) {
        for (Fragment fragment : monitor.get().getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    /** The vehicle's status updates, as the tire card starts them, each with a front reading of normal battery. */
    private static void sendFrontReadings(long... times) {
        TirePressureDataManager.Companion.getInstance().bindCar("SN31", "tire_gauge_v2", "TG01", "");
        TirePressureDataManager.Companion.getInstance().start(RuntimeEnvironment.getApplication());
        for (long time : times) {
            StatusUpdatedBean status = new StatusUpdatedBean();
            status.setFrontWheelPressure(2.3f);
            status.setFrontWheelUpdateTimestamp(time);
            EventBus.getDefault().post(NiuStatusUpdateEvent.statusUpdateEvent(status));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A PNG of the QR code that holds the text, as a phone's gallery would hand it over. */
    private static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
