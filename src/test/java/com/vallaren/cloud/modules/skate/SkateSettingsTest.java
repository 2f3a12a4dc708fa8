package com.vallaren.cloud.modules.skate;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.utils.ActivityStack;
import com.view.ThreeNodesToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * Settings: the kick scooter's manager page, reached by the home card's route, refuses a setting while the scooter
 * is not connected; once the link is up it reads the scooter's status word, the cruise page shows it, sends the
 * switched setting to the scooter and reports it saved, and the energy recovery page writes the word back with its level.
 */
@RunWith(RobolectricTestRunner.class)
public class SkateSettingsTest {

    private static final String SN = "KS21";
    private static final String MAC = "AA:BB:CC:DD:EE:21";
    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        String[][] cars = {{"SN20", "native"}, {SN, "ble_kick_scooter"}};
        for (String[] c : cars) {
            CarManageBean car = new CarManageBean();
            car.setSn(c[0]);
            car.setProductType(c[1]);
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
        CarShareStore.getInstance().setSn(SN);
        ScooterStandIn.phoneBluetoothOn(app);
    }

    @After
    public void tearDown() {
        LordaZoManager.getInstance().stop();
        BleConnectionManager.getInstance().disconnectAll();
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void cruiseSettingIsReadFromAndWrittenToTheScooter() throws Exception {
        cloud.answer("v5/scooter/detail", "{\"status\":0,\"data\":{\"sn_id\":\"" + SN + "\",\"scooter_name\":\"Kick 21\","
                + "\"product_type\":\"ble_kick_scooter\",\"sku_name\":\"K2 Pro\",\"features\":[{\"featureName\":\"cruise_control\",\"isSupport\":true}]}}");
        NavigationUtils.openCarManagerMain(app, CarShareStore.getInstance().getSn());   // the home card's location line
        ActivityController<SkateCarManagerMainActivity> manager =
                Robolectric.buildActivity(SkateCarManagerMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SkateCarManagerMainActivity page = manager.get();
        waitFor(() -> "Kick 21".equals(right(page, R.id.carNameBtn)));
        assertEquals("K2 Pro", right(page, R.id.carTypeBtn));
        assertEquals(View.VISIBLE, page.findViewById(R.id.connectedBleTipsLayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cruiseBtn).getVisibility());

        // not connected yet: the setting is refused
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        tap(into(page.findViewById(R.id.cruiseBtn)));
        assertEquals(app.getString(R.string.Text_1301_L), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the scooter's key from the cloud; the link manager connects as the scooter pages do on a found scooter
        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Kick 21\",\"bleMac\":\"" + MAC.toLowerCase() + "\","
                + "\"blePassword\":\"kick21-password!\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign21\"}}");
        CarManager.fetchBleInfo(SN, null);
        waitFor(() -> CarManager.getBleConnectInfoCache(SN) != null);
        // status word: novice course done (0x2000), no-zero start on (0x2), cruise off (0x4 clear)
        ScooterStandIn scooter = new ScooterStandIn(MAC).set("foc_k_function_status1", String.valueOf(0x2000 | 0x2))
                .set("bms_c_cont", "37");
        LordaZoManager.getInstance().switchCar(SN, "ble_kick_scooter", CarManager.getBleConnectInfoCache(SN));
        LordaZoManager.getInstance().connect();
        scooter.linkUp();

        // the page read the scooter's settings when the link came up
        waitFor(() -> "37".equals(right(page, R.id.batteryCyclesBtn)));
        assertEquals(View.GONE, page.findViewById(R.id.connectedBleTipsLayout).getVisibility());
        assertEquals(app.getString(R.string.Text_1298_C), right(page, R.id.cruiseBtn));
        assertEquals(app.getString(R.string.Text_1297_C), right(page, R.id.noZeroStartBtn));

        Thread.sleep(600);
        tap(into(page.findViewById(R.id.cruiseBtn)));
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<SkateStateSettingActivity> cruise = Robolectric.buildActivity(SkateStateSettingActivity.class, open).setup();
        SkateStateSettingActivity setting = cruise.get();
        TextView save = setting.findViewById(R.id.base_titlebar_right);
        waitFor(() -> scooter.received.stream().filter("read foc_k_function_status1"::equals).count() == 2);
        assertEquals(app.getString(R.string.Text_1281_C), ((TextView) setting.findViewById(R.id.base_titleTxtView)).getText().toString());
        CompoundButton toggle = setting.findViewById(R.id.switchBtn);
        waitFor(() -> !setting.isLoadingDialogShowing());
        assertFalse(toggle.isChecked());   // cruise off on the scooter
        assertFalse(save.isEnabled());

        tap(toggle);   // the switch in its row
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, save.getVisibility());
        tap(save);
        waitFor(setting::isFinishing);
        assertEquals(app.getString(R.string.PN_109), ShadowToast.getTextOfLatestToast());
        assertEquals("write foc_k_cmd=7", scooter.received.get(scooter.received.size() - 1));
        assertEquals(String.valueOf(0x2000 | 0x4 | 0x2), scooter.get("foc_k_function_status1"));
        assertEquals(1, CarManager.getInstance().getCarBySn(SN).getCruiseControl());

        shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertEquals(app.getString(R.string.Text_1297_C), right(page, R.id.cruiseBtn));
        cruise.pause().stop().destroy();

        // energy recovery writes the whole status word back: its level bits set, the others as read
        Thread.sleep(600);
        tap(into(page.findViewById(R.id.energyRecoveryBtn)));
        Intent openEbs = shadowOf(app).getNextStartedActivity();
        ActivityController<SkateEBSActivity> ebs = Robolectric.buildActivity(SkateEBSActivity.class, openEbs).setup();
        SkateEBSActivity energy = ebs.get();
        waitFor(() -> !energy.isLoadingDialogShowing());
        CompoundButton recovery = energy.findViewById(R.id.switchEnergyRecovery);
        assertFalse(recovery.isChecked());
        tap(recovery);   // on, at the first level
        tap(energy.findViewById(R.id.base_titlebar_right));
        waitFor(energy::isFinishing);
        assertEquals("write foc_k_function_status1=" + (0x2000 | 0x100 | 0x4 | 0x2), scooter.received.get(scooter.received.size() - 1));
        shadowOf(page).receiveResult(openEbs, Activity.RESULT_OK, shadowOf(energy).getResultIntent());
        assertEquals(app.getString(R.string.Text_1287_C), right(page, R.id.energyRecoveryBtn));
        ebs.pause().stop().destroy();
        manager.pause().stop().destroy();
    }

    @Test
    public void energyRecoveryToggleStaysOnTheLevelReadFromTheScooter() throws Exception {
        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Kick 21\",\"bleMac\":\"" + MAC.toLowerCase() + "\","
                + "\"blePassword\":\"kick21-password!\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign21\"}}");
        CarManager.fetchBleInfo(SN, null);
        waitFor(() -> CarManager.getBleConnectInfoCache(SN) != null);
        // energy recovery at its strong level: both level bits set
        ScooterStandIn scooter = new ScooterStandIn(MAC).set("foc_k_function_status1", String.valueOf(0x2000 | 0x200 | 0x100));
        LordaZoManager.getInstance().switchCar(SN, "ble_kick_scooter", CarManager.getBleConnectInfoCache(SN));
        LordaZoManager.getInstance().connect();
        scooter.linkUp();

        Bundle extras = new Bundle();
        extras.putString("sn", SN);
        ActivityController<SkateEBSActivity> ebs = Robolectric.buildActivity(SkateEBSActivity.class,
                NavigationUtils.createIntentWithBundle(app, SkateEBSActivity.class, extras)).setup();
        SkateEBSActivity energy = ebs.get();
        ThreeNodesToggleButton toggle = energy.findViewById(R.id.toggleBtn);
        ImageView icon = toggle.getToggleButtonIcon();
        waitFor(() -> toggle.getCurrentNode() == 3 && icon.getLeft() + icon.getWidth() / 2 == (int) (float) toggle.getNodesX()[2]);

        toggle.requestLayout();   // any later layout pass of the page
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, toggle.getCurrentNode());
        assertEquals((int) (float) toggle.getNodesX()[2], icon.getLeft() + icon.getWidth() / 2);
        ebs.pause().stop().destroy();
    }

    private static String right(Activity page, int id) {
        return ((ButtonLayout) page.findViewById(id)).getRightTextView().getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);   // the BLE library's own delays
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
