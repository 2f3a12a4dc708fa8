package com.vallaren.cloud.modules.carmanager;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.OTABean;
import app.event.MainThreadEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** From the hub's firmware entry: the check finds an update with notes, a low battery holds the upgrade, then it runs, its status asked by the update's id, and the result page reports success. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeResultTest {

    private final List<Integer> codes = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Subscribe
    public void onEvent(MainThreadEvent event) {
        codes.add(event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        for (String sn : new String[]{"SN15", "SN16"}) {
            CarManageBean car = new CarManageBean();
            car.setSn(sn);
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void checkFindsAnUpdateThatRunsToSuccess() {
        cloud.answer("v5/scooter/detail", "{\"status\":0,\"data\":{\"sn_id\":\"SN16\",\"isMaster\":true}}");
        cloud.answer("motorota/getfirmwareversion", "{\"status\":0,\"data\":{\"sn\":\"SN16\",\"nowVersion\":\"1.0.1\","
                + "\"version\":\"1.0.2\",\"otaDescribe\":\"<b>Brake</b> light fix\",\"needUpdate\":true,\"supportUpdate\":true}}");
        NavigationUtils.openCarManagerMain(app, "SN16");
        ActivityController<CarManagerMainActivity> hub = Robolectric.buildActivity(CarManagerMainActivity.class, started(CarManagerMainActivity.class)).setup();
        KitInstallTest.pastDoubleTapGuard();
        waitFor(hub.get().findViewById(R.id.otaUpgradeBtn)::isShown);   // the row shows once the vehicle's details are in
        tap(into(hub.get().findViewById(R.id.otaUpgradeBtn)));
        ActivityController<OTANoUpdateActivity> check = Robolectric.buildActivity(OTANoUpdateActivity.class, waitForStart(OTANoUpdateActivity.class)).setup();
        Intent availableIntent = waitForStart(OTAUpdateAvailableActivity.class);
        assertEquals("SN16", cloud.lastRequest("motorota/getfirmwareversion").params.get("sn"));

        ActivityController<OTAUpdateAvailableActivity> available = Robolectric.buildActivity(OTAUpdateAvailableActivity.class, availableIntent).setup();
        assertEquals("1.0.2", ((TextView) available.get().findViewById(R.id.tv_new_version)).getText().toString());
        assertEquals("Brake light fix", ((TextView) available.get().findViewById(R.id.tv_abstract)).getText().toString());
        cloud.answer("motorota/getupdateinfo", "{\"status\":0,\"data\":{\"csq\":4,\"centreCtrlBattery\":40}}");
        tap(available.get().findViewById(R.id.bt_ota_upgrade_readme));
        ActivityController<OTAUpgradeActivity> upgrade = Robolectric.buildActivity(OTAUpgradeActivity.class,
                shadowOf(available.get()).getNextStartedActivityForResult().intent).setup();
        OTAUpgradeActivity page = upgrade.get();

        tap(page.findViewById(R.id.bt_ota_confirm_upgrade));   // battery too low: the tips say so
        waitFor(() -> app.getString(R.string.E_57_C_30).equals(((TextView) page.findViewById(R.id.tv_ota_fail_info)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.dialog_ota_tips).getVisibility());
        assertEquals(null, cloud.lastRequest("motorota/updatemotor"));

        tap(page.findViewById(R.id.tv_ok));
        KitInstallTest.pastDoubleTapGuard();
        cloud.answer("motorota/getupdateinfo", "{\"status\":0,\"data\":{\"csq\":4,\"centreCtrlBattery\":80}}");
        cloud.answer("motorota/updatemotor", "{\"status\":0,\"data\":{\"id\":\"U7\"}}");
        cloud.answer("motorota/getotastatus", "{\"status\":0,\"data\":{\"status\":1}}");
        tap(page.findViewById(R.id.bt_ota_confirm_upgrade));
        waitFor(() -> !page.findViewById(R.id.bt_ota_confirm_upgrade).isClickable());   // the upgrade's countdown runs
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);   // the status is asked each minute
        waitFor(page::isFinishing);
        assertEquals("SN16", cloud.lastRequest("motorota/getotastatus").params.get("sn"));
        assertEquals("U7", cloud.lastRequest("motorota/getotastatus").params.get("id"));   // the update the cloud started

        ActivityController<OTAUpgradeSuccessActivity> result = Robolectric.buildActivity(OTAUpgradeSuccessActivity.class, started(OTAUpgradeSuccessActivity.class)).setup();
        assertEquals("1.0.1", ((TextView) result.get().findViewById(R.id.tv_current_version)).getText().toString());
        EventBus.getDefault().register(this);
        try {
            result.get().onBackPressed();
            assertTrue(result.get().isFinishing());
            result.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(0), codes);
        upgrade.pause().stop().destroy();
        available.pause().stop().destroy();
        check.pause().stop().destroy();
        hub.pause().stop().destroy();
    }

    @Test
    public void aRefusedUpgradeIsStartedAgainFromTheFailurePage() {
        OTABean ota = new OTABean();
        ota.setSn("SN15");
        ota.setNowVersion("1.0.1");
        ota.setVersion("1.0.2");
        cloud.answer("motorota/getupdateinfo", "{\"status\":0,\"data\":{\"csq\":4,\"centreCtrlBattery\":80}}");
        cloud.answer("motorota/updatemotor", "{\"status\":1,\"desc\":\"vehicle busy\"}");
        ActivityController<OTAUpgradeActivity> upgrade = Robolectric.buildActivity(OTAUpgradeActivity.class,
                new Intent(app, OTAUpgradeActivity.class).putExtra("data", ota)).setup();
        KitInstallTest.pastDoubleTapGuard();
        tap(upgrade.get().findViewById(R.id.bt_ota_confirm_upgrade));
        ActivityController<OTAUpgradeFailedActivity> failed = Robolectric.buildActivity(OTAUpgradeFailedActivity.class,
                waitForStart(OTAUpgradeFailedActivity.class)).setup().visible();

        cloud.answer("motorota/updatemotor", "{\"status\":0,\"data\":{\"id\":\"U8\"}}");
        tap(failed.get().findViewById(R.id.bt_ota_retry));
        assertEquals("SN15", ((OTABean) waitForStart(OTAUpgradeActivity.class).getParcelableExtra("data")).getSn());
        assertEquals("SN15", cloud.lastRequest("motorota/updatemotor").params.get("sn"));
        failed.pause().stop().destroy();
        upgrade.pause().stop().destroy();
    }

    /** From the vehicle page's firmware row: an update the cloud gives without notes still shows its versions. */
    @Test
    public void anUpdateWithoutNotesShowsItsVersions() {
        OTABean ota = new OTABean();
        ota.setSn("SN15");
        ota.setNowVersion("1.0.1");
        ota.setVersion("1.0.2");
        ota.setOtaDescribe(null);   // the cloud's reply held "otaDescribe": null
        ActivityController<com.vallaren.cloud.modules.ota.OTAUpdateAvailableActivity> available = Robolectric.buildActivity(
                com.vallaren.cloud.modules.ota.OTAUpdateAvailableActivity.class,
                new Intent(app, com.vallaren.cloud.modules.ota.OTAUpdateAvailableActivity.class).putExtra(OTABean.NAME, ota)).setup();
        assertEquals("1.0.2", ((TextView) available.get().findViewById(R.id.tv_new_version)).getText().toString());
        assertEquals("", ((TextView) available.get().findViewById(R.id.tv_abstract)).getText().toString());
        available.pause().stop().destroy();
    }

    private Intent started(Class<?> screen) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private Intent waitForStart(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> found[0] != null || (found[0] = started(screen)) != null);
        return found[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
