package com.vallaren.cloud.modules.battery;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import com.vallaren.cloud.common.verification.VerifyCodeManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** A scanned battery is bound to the vehicle picked from the owner's list; its manager page unbinds it after the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BatteryBindTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        LoginShare.getInstance().setUid("u1");
        cloud = CloudStandIn.start();
        CarManager.getInstance().clearCarList();   // cars other tests left have no sku name, which makes the picker wait for a refresh
        for (String sn : new String[]{"SN01", "SN02"}) {
            CarManageBean car = new CarManageBean();
            car.setSn(sn);
            car.setName("Car " + sn);
            car.setSkuName("Sku " + sn);
            car.setProductType("native");
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
        CarShareStore.getInstance().setSn("SN01");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void scannedBatteryIsBoundToThePickedCarAndUnbound() {
        cloud.answer("v3/qrcode", "{\"status\":0,\"data\":{\"qrType\":\"non_smart_batt\",\"value\":\"BMS01\"}}");
        cloud.answer("v5/battery_bind/battery_info/BMS01", "{\"status\":0,\"data\":{\"bms_sku\":\"Lead 48V\"}}");
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openScanQrCodeDefault(home.get());
        ActivityController<ScanQrCodeActivity> scan = Robolectric.buildActivity(ScanQrCodeActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        scan.get().handleDecode(new Result("BATT:BMS01", null, null, BarcodeFormat.QR_CODE), null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        ActivityController<BatteryBindActivity> bind = Robolectric.buildActivity(BatteryBindActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BatteryBindActivity page = bind.get();
        tap(page.findViewById(R.id.bindTv));   // no name yet
        assertEquals(app.getString(R.string.A_51_L), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("v5/battery_bind/bind"));
        tap(page.findViewById(R.id.deviceLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cars = picker.findViewById(R.id.recyclerView);
        cars.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 720, 1280);
        tap(cars.getChildAt(1));
        tap(picker.findViewById(R.id.confirmTv));
        ((EditText) page.findViewById(R.id.batteryNameEt)).setText("Spare");
        tap(page.findViewById(R.id.bindTv));
        waitFor(() -> cloud.lastRequest("v5/battery_bind/unbind_list/SN02") != null);
        JSONObject request = JSON.parseObject(cloud.lastRequest("v5/battery_bind/bind").body);
        assertEquals("SN02", request.getString("sn"));
        assertEquals("BMS01", request.getString("bms_id"));
        assertEquals("Spare", request.getString("nick_name"));

        // the battery's manager page, from the app link the battery card gives
        cloud.answer("v5/battery_bind/battery_detail/BMS01", "{\"status\":0,\"data\":{\"bms_id\":\"BMS01\",\"bms_sku\":\"Lead 48V\",\"belong_sn\":\"SN02\"}}");
        AppLinkRouter.INSTANCE.navigate(app, "niuapp://native/device/batterymanager?bmsid=BMS01&blongsn=SN02", "", false);
        ActivityController<NormalBatteryManagerMainActivity> manager = Robolectric.buildActivity(NormalBatteryManagerMainActivity.class,
                lastStartedOf(NormalBatteryManagerMainActivity.class)).setup();
        waitFor(() -> "Lead 48V".equals(((ButtonLayout) manager.get().findViewById(R.id.carTypeBtn)).getRightTextView().getText().toString()));
        tap(into(manager.get().findViewById(R.id.unbindBtn)));
        shadowOf(Looper.getMainLooper()).idle();   // the dialog takes clicks once attached
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        assertEquals("unbind", lastStartedOf(com.vallaren.cloud.common.verification.SendVerifyCodeActivity.class).getBundleExtra("bundle").getString("action"));
        VerifyCodeManager.Companion.getInstance().notifyCodeReceived("123456");
        waitFor(manager.get()::isFinishing);
        JSONObject unbind = JSON.parseObject(cloud.lastRequest("v5/battery_bind/unbind_battery").body);
        assertEquals("BMS01", unbind.getString("bms_id"));
        assertEquals("123456", unbind.getString("verify_code"));
        manager.pause().stop().destroy();
        bind.pause().stop().destroy();
        scan.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    private Intent lastStartedOf(Class<?> screen) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
