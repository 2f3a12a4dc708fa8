package com.vallaren.cloud.modules.tirepressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.vallaren.cloud.R;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import com.vallaren.cloud.modules.carmanager.ChoseInstallDeviceActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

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

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J18: a scanned tire sensor is bound to the rear wheel of the vehicle picked from the list; a refused bind is retried from its dialog. */
@RunWith(RobolectricTestRunner.class)
public class TireBindTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void scannedSensorIsBoundToTheRearWheel() {
        cloud.answer("v3/qrcode", "{\"status\":0,\"data\":{\"qrType\":\"tireg\",\"value\":\"TG01\"}}");
        cloud.answer("v5/tire_gauge/isbind", "{\"status\":0,\"data\":{\"isbind\":false,\"devicetype\":\"tire\",\"device_version\":\"v1\",\"mac\":\"C0:11:22:33:44:77\"}}");
        cloud.answer("v5/tire_gauge/scooter_list", "{\"status\":0,\"data\":[{\"sn\":\"SN31\",\"name\":\"Car A\",\"can_bind\":true},"
                + "{\"sn\":\"SN32\",\"name\":\"Car B\",\"can_bind\":true}]}");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openScanQrCodeDefault(home.get());
        ActivityController<ScanQrCodeActivity> scan = Robolectric.buildActivity(ScanQrCodeActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        scan.get().handleDecode(new Result("TG:TG01", null, null, BarcodeFormat.QR_CODE), null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        ActivityController<TireBindActivity> bind = Robolectric.buildActivity(TireBindActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TireBindActivity page = bind.get();
        waitFor(() -> page.findViewById(R.id.rlUnSelectedCar).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.rlUnSelectedCar).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        ActivityController<ChoseInstallDeviceActivity> cars = Robolectric.buildActivity(ChoseInstallDeviceActivity.class, chooser.intent).setup();
        RecyclerView list = cars.get().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).performClick();
        cars.get().findViewById(R.id.confirmTv).performClick();
        shadowOf(page).receiveResult(chooser.intent, shadowOf(cars.get()).getResultCode(), shadowOf(cars.get()).getResultIntent());
        page.findViewById(R.id.tvAfter).performClick();

        cloud.answer("v5/tire_gauge/bind", "{\"status\":1402,\"desc\":\"sensor offline\"}");
        page.findViewById(R.id.btnBind).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn) != null);
        cloud.answer("v5/tire_gauge/bind", CloudStandIn.SUCCESS);
        cloud.answer("v5/tire_gauge/bind_res", "{\"status\":0,\"data\":{\"isok\":true}}");   // the sensor reports the bind
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();   // retry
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

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
