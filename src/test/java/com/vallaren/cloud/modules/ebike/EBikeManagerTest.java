package com.vallaren.cloud.modules.ebike;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;

import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.databinding.EbikeCarManagerMainActivityBinding;
import com.vallaren.cloud.databinding.EbikeSpeedLimitActivityBinding;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.CarManagerMainActivity;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.skate.ScooterStandIn;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * The home card's location line opens each car's manager by its product type (NavigationUtils.openCarManagerMain):
 * of two cars, the e-bike gets its own page, which shows the cloud's details of it; its speed limit, a setting that
 * writes to the bike, is refused while the bike is not linked; once linked (the scooter stand-in plays the bike) the
 * speed limit page shows the bike's limits and writes a new throttle limit to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EBikeManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-21", "ref-21", 0);
        cloud = CloudStandIn.start();
        CarManager.getInstance().clearCarList();
        for (String[] c : new String[][]{{"EB01", "ebike"}, {"SN02", "native"}}) {
            CarManageBean car = new CarManageBean();
            car.setSn(c[0]);
            car.setProductType(c[1]);
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
        ScooterStandIn.phoneBluetoothOn(app);
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCarList();
        LordaZoManager.getInstance().stop();
        BleConnectionManager.getInstance().disconnectAll();
    }

    @Test
    public void opensTheEBikesManagerAndSetsItsSpeedLimitOnceLinked() throws Exception {
        cloud.answer("v5/scooter/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"sn_id\":\"EB01\",\"scooter_name\":\"Trail\","
                + "\"product_type\":\"ebike\",\"sku_name\":\"E-Bike X1\",\"carframe_id\":\"FR-778\",\"isMaster\":true}}");
        NavigationUtils.openCarManagerMain(app, "SN02");
        assertEquals(CarManagerMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        NavigationUtils.openCarManagerMain(app, "EB01");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EBikeCarManagerMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EBikeCarManagerMainActivity> controller = Robolectric.buildActivity(EBikeCarManagerMainActivity.class, intent).setup();
        EBikeCarManagerMainActivity page = controller.get();
        shadowOf(app).clearNextStartedActivities();
        EbikeCarManagerMainActivityBinding binding = page.getBinding();
        waitFor(() -> "Trail".contentEquals(binding.carNameButton.getRightTextView().getText()));
        assertEquals("EB01", cloud.lastRequest("v5/scooter/detail").params.get("sn"));
        assertEquals("Trail", binding.carNameButton.getRightTextView().getText().toString());
        assertEquals("EB01", binding.snValueButton.getRightTextView().getText().toString());
        assertEquals("E-Bike X1", binding.carTypeButton.getRightTextView().getText().toString());
        assertEquals("FR-778", binding.carFrameValueButton.getRightTextView().getText().toString());
        assertEquals(page.getString(R.string.Text_2086_L), binding.syncTimeText.getText().toString());

        // the bike is not connected: its speed limit is refused and no page opens
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        tap(into(binding.speedLimitButton));
        assertEquals(page.getString(R.string.Text_1301_L), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the bike links (the cloud's key, the app connects, the bike signs in): the speed limit page reads the bike's
        // limits, and a throttle limit dragged to 20 km/h is written once the bike reports it stands still
        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Bike 21\",\"bleMac\":\"aa:bb:cc:dd:ee:21\","
                + "\"blePassword\":\"bike21-password!\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"s\"}}");
        CarManager.fetchBleInfo("EB01", null);
        waitFor(() -> CarManager.getBleConnectInfoCache("EB01") != null);
        ScooterStandIn bike = new ScooterStandIn("AA:BB:CC:DD:EE:21").set("foc_k_max_speed", "320").set("foc_k_def_max_speed", "250")
                .set("foc_k_assist_max_speed", "250").set("foc_k_assist_def_max_speed", "200").set("foc_k_rt_speed", "0");
        LordaZoManager.getInstance().switchCar("EB01", "ebike", CarManager.getBleConnectInfoCache("EB01"));
        LordaZoManager.getInstance().connect();
        bike.linkUp();
        Thread.sleep(600);   // past the fast-tap guard
        tap(into(binding.speedLimitButton));
        Intent limitIntent = shadowOf(app).getNextStartedActivity();
        ActivityController<EBikeSpeedLimitActivity> limits = Robolectric.buildActivity(EBikeSpeedLimitActivity.class, limitIntent).setup();
        EbikeSpeedLimitActivityBinding limitPage = limits.get().getBinding();
        waitFor(() -> limitPage.throttleSpeedLimitSeekBar.getMax() == 28);
        assertEquals("25km/h", limitPage.throttleSpeedLimitValueText.getText().toString());
        assertEquals("20km/h", limitPage.helpSpeedLimitValueText.getText().toString());
        SeekBar throttle = limitPage.throttleSpeedLimitSeekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(throttle).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(throttle);
        throttle.setProgress(16);
        drag.onProgressChanged(throttle, 16, true);
        drag.onStopTrackingTouch(throttle);
        waitFor(() -> "200".equals(bike.get("foc_k_def_max_speed")));
        assertEquals("200", bike.get("foc_k_def_max_speed"));
        assertTrue(bike.received.contains("read foc_k_rt_speed"));
        waitFor(() -> limits.get().getString(R.string.PN_109).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20", shadowOf(limits.get()).getResultIntent().getStringExtra("data"));
        limits.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
