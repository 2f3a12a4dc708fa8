package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.vallaren.cloud.R;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** A kit's scanned code leads to its install type and the vehicle it is fitted to, and the cloud binds it there. */
@RunWith(RobolectricTestRunner.class)
public class KitInstallTest {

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
    public void scannedKitIsBoundToTheChosenVehicle() {
        cloud.answer("v3/qrcode", "{\"status\":0,\"data\":{\"qrType\":\"nct\",\"value\":\"EID01\"}}");
        cloud.answer("v3/motor_data/nct_check", "{\"status\":0,\"data\":\"ok\"}");
        cloud.answer("v3/motor_data/nct_bind_types", "{\"status\":0,\"data\":{\"needList\":[{\"name\":\"Moped kit\",\"bind_scooter\":false},"
                + "{\"name\":\"Scooter kit\",\"bind_scooter\":true,\"scooter_list\":[{\"sn\":\"SN01\",\"name\":\"Car A\",\"can_bind\":false,\"reason\":\"bound\"},"
                + "{\"sn\":\"SN02\",\"name\":\"Car B\",\"can_bind\":true}]}]}}");
        cloud.answer("v3/motor_data/nct_bind", "{\"status\":0,\"data\":{\"sn\":\"SN02\",\"prodtype\":\"nct\"}}");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openScanQrCodeDefault(home.get());
        ActivityController<ScanQrCodeActivity> scan = Robolectric.buildActivity(ScanQrCodeActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        scan.get().handleDecode(new Result("KIT:EID01", null, null, BarcodeFormat.QR_CODE), null);
        Intent typesIntent = waitForStart();
        assertEquals("EID01", cloud.lastRequest("v3/motor_data/nct_check").params.get("eid"));

        ActivityController<TyChoseInstallDeviceTypeActivity> types = Robolectric.buildActivity(TyChoseInstallDeviceTypeActivity.class, typesIntent).setup();
        ViewGroup rows = types.get().findViewById(R.id.govaLayout);
        waitFor(() -> rows.getChildCount() == 2);
        tap(types.get().findViewById(R.id.nextTv));   // no type chosen yet
        assertEquals(app.getString(R.string.Text_1149_L), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(rows.getChildAt(1));
        pastDoubleTapGuard();
        tap(types.get().findViewById(R.id.nextTv));

        ActivityController<ChoseInstallDeviceActivity> cars = Robolectric.buildActivity(ChoseInstallDeviceActivity.class,
                forResult(types.get(), ChoseInstallDeviceActivity.class)).setup().visible();
        RecyclerView list = cars.get().findViewById(R.id.recyclerView);
        waitFor(() -> laidOut(list) == 2);
        tap(list.getChildAt(0));   // Car A cannot take the kit
        pastDoubleTapGuard();
        tap(cars.get().findViewById(R.id.confirmTv));
        assertEquals(app.getString(R.string.Text_1152_L), ShadowToast.getTextOfLatestToast());
        tap(list.getChildAt(1));
        pastDoubleTapGuard();
        tap(cars.get().findViewById(R.id.confirmTv));
        waitFor(cars.get()::isFinishing);
        JSONObject bind = JSON.parseObject(cloud.lastRequest("v3/motor_data/nct_bind").body);
        assertEquals("EID01", bind.getString("eid"));
        assertEquals("SN02", bind.getString("belong_sn"));
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(TyBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("SN02", success.getBundleExtra("bundle").getString("sn"));
        cars.pause().stop().destroy();
        types.pause().stop().destroy();
        scan.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    private Intent waitForStart() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screens drop a tap that comes within 200 ms of the last one. */
    static void pastDoubleTapGuard() {
        LockSupport.parkNanos(210_000_000L);
    }

    static Intent forResult(Activity from, Class<?> screen) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                return next.intent;
            }
        }
        return null;
    }

    static int laidOut(RecyclerView list) {
        return list.getChildCount();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
