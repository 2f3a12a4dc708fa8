package com.vallaren.cloud.modules.skate;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.dialog.OTAUpdateSuccessDialog;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.store.CarShareStore;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.cloud.CloudStandIn;

/**
 * Firmware: from the kick scooter's manager page (the home card's route) its firmware page asks the cloud for
 * updates (a refused check is shown and the page offers none), then, opened again, lists two, downloads each file
 * and sends it to the scooter over BLE; the result shows and the history page lists the cloud's two records. Opened
 * once more with a single update offered (the battery), that one file reaches the scooter and the success shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SkateOtaTest {

    private static final String SN = "KS31";
    private static final String MAC = "AA:BB:CC:DD:EE:31";
    private static final String DB_FILE = "dashboard firmware 0.2, forty bytes long";
    private static final String FOC_FILE = "controller firmware 0.3, 39 bytes long";
    private static final String BMS_FILE = "battery firmware 1.2, 35 bytes long";
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        for (String sn : new String[]{"KS30", SN}) {
            CarManageBean car = new CarManageBean();
            car.setSn(sn);
            car.setProductType("ble_kick_scooter");
            car.setSkuName("K2 Pro");
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
        CarShareStore.getInstance().saveCarInfo(CarManager.getInstance().getCarBySn(SN), "test");
        ScooterStandIn.phoneBluetoothOn(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        LordaZoManager.getInstance().stop();
        BleConnectionManager.getInstance().disconnectAll();
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void firmwareIsCheckedDownloadedSentAndListed() throws Exception {
        cloud.answer("v5/scooter/detail", "{\"status\":0,\"data\":{\"sn_id\":\"" + SN + "\",\"scooter_name\":\"Kick 31\","
                + "\"product_type\":\"ble_kick_scooter\",\"sku_name\":\"K2 Pro\"}}");
        cloud.answer("motorota/device_ota", "{\"status\":1001,\"desc\":\"Firmware check is busy\"}");
        NavigationUtils.openCarManagerMain(app, SN);   // the home card's location line
        ActivityController<SkateCarManagerMainActivity> manager =
                Robolectric.buildActivity(SkateCarManagerMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SkateCarManagerMainActivity page = manager.get();
        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Kick 31\",\"bleMac\":\"" + MAC.toLowerCase() + "\","
                + "\"blePassword\":\"kick31-password!\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign31\"}}");
        CarManager.fetchBleInfo(SN, null);
        waitFor(() -> CarManager.getBleConnectInfoCache(SN) != null);
        ScooterStandIn scooter = new ScooterStandIn(MAC).set("foc_k_function_status1", String.valueOf(0x2000))
                .set("db_k_sw_ver", "DB0.1").set("foc_k_s_ver", "FOC0.2").set("foc_k_rt_speed", "0");
        LordaZoManager.getInstance().switchCar(SN, "ble_kick_scooter", CarManager.getBleConnectInfoCache(SN));
        LordaZoManager.getInstance().connect();
        scooter.linkUp();
        waitFor(() -> cloud.lastRequest("motorota/device_ota") != null);   // the manager's own check

        // the firmware page's check is refused: the message shows and nothing is offered
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        tap(into(page.findViewById(R.id.otaUpgradeBtn)));
        ActivityController<SkateOtaActivity> first = Robolectric.buildActivity(SkateOtaActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup();
        waitFor(() -> "Firmware check is busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.newestVersionTitleTv).getVisibility());
        assertTrue(cloud.lastRequest("motorota/device_ota").body.contains("\"soft_version\":\"DB0.1\""));
        first.get().onBackPressed();
        first.pause().stop().destroy();

        // opened again: two updates offered, each downloaded from the firmware host and sent to the scooter
        cloud.answer("motorota/device_ota", "{\"status\":0,\"data\":{\"updateid\":\"U31\",\"items\":["
                + "{\"devicetype\":\"DB\",\"hasnew\":true,\"version\":\"DB0.2\",\"size\":40,\"url\":\"http://fota.acme.example/fw/db.bin\",\"desc\":\"Dash fix\"},"
                + "{\"devicetype\":\"FOC\",\"hasnew\":true,\"version\":\"FOC0.3\",\"size\":38,\"url\":\"http://fota.acme.example/fw/foc.bin\",\"desc\":\"Motor fix\"}]}}");
        cloud.answer("fw/db.bin", DB_FILE);
        cloud.answer("fw/foc.bin", FOC_FILE);
        URI fota = URI.create(cloud.baseUrl());   // the firmware host is reached through the cloud stand-in (a proxy setting)
        System.setProperty("http.proxyHost", fota.getHost());
        System.setProperty("http.proxyPort", String.valueOf(fota.getPort()));
        Thread.sleep(600);
        tap(into(page.findViewById(R.id.otaUpgradeBtn)));
        ActivityController<SkateOtaActivity> second = Robolectric.buildActivity(SkateOtaActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup();
        SkateOtaActivity ota = second.get();
        ViewGroup offered = ota.findViewById(R.id.willUpgradeVersionLayout);
        waitFor(() -> offered.getChildCount() == 2);
        assertEquals("FOC0.3", ((TextView) offered.getChildAt(1).findViewById(R.id.versionValueTv)).getText().toString());
        Thread.sleep(600);
        tap(into(ota.findViewById(R.id.updateNowTv)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTAUpdateSuccessDialog);
        assertArrayEquals(DB_FILE.getBytes(StandardCharsets.UTF_8), scooter.firmware.get("11"));   // dashboard
        assertArrayEquals(FOC_FILE.getBytes(StandardCharsets.UTF_8), scooter.firmware.get("21"));  // controller
        assertEquals("[DB0.2, FOC0.3]", cloud.requests().stream().filter(r -> r.path.equals("v5/scooter/ota/log"))
                .map(r -> JSON.parseObject(r.body).getString("soft_version")).collect(Collectors.toList()).toString());
        ViewGroup current = ota.findViewById(R.id.currentVersionLayout);
        assertEquals("DB0.2", ((TextView) current.getChildAt(1).findViewById(R.id.versionValueTv)).getText().toString());
        assertEquals(View.VISIBLE, ota.findViewById(R.id.newestVersionTitleTv).getVisibility());

        // the history page lists the cloud's two records
        cloud.answer("v5/scooter/ota/logs", "{\"status\":0,\"data\":["
                + "{\"sn\":\"" + SN + "\",\"devicetype\":\"DB\",\"soft_version\":\"DB0.2\",\"date\":1700000000000,\"desc\":\"Dash fix\"},"
                + "{\"sn\":\"" + SN + "\",\"devicetype\":\"FOC\",\"soft_version\":\"FOC0.3\",\"date\":1700000100000,\"desc\":\"Motor fix\"}]}");
        tap(ota.findViewById(R.id.base_titlebar_right));
        ActivityController<SkateOtaHistoryActivity> history = Robolectric.buildActivity(SkateOtaHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = history.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(SN, cloud.lastRequest("v5/scooter/ota/logs").params.get("sn"));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("FOC0.3", ((TextView) list.getChildAt(1).findViewById(R.id.versionTv)).getText().toString());
        history.pause().stop().destroy();
        second.pause().stop().destroy();

        // opened once more: one update offered (the battery), downloaded at its size and sent to the scooter alone
        cloud.answer("motorota/device_ota", "{\"status\":0,\"data\":{\"updateid\":\"U32\",\"items\":["
                + "{\"devicetype\":\"BMS\",\"hasnew\":true,\"version\":\"BMS1.2\",\"size\":35,\"url\":\"http://fota.acme.example/fw/bms.bin\",\"desc\":\"Cell fix\"}]}}");
        cloud.answer("fw/bms.bin", BMS_FILE);
        Dialog earlier = ShadowDialog.getLatestDialog();
        Thread.sleep(600);
        tap(into(page.findViewById(R.id.otaUpgradeBtn)));
        ActivityController<SkateOtaActivity> third = Robolectric.buildActivity(SkateOtaActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup();
        ViewGroup one = third.get().findViewById(R.id.willUpgradeVersionLayout);
        waitFor(() -> one.getChildCount() == 1);
        Thread.sleep(600);
        tap(into(third.get().findViewById(R.id.updateNowTv)));
        waitFor(() -> ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog() instanceof OTAUpdateSuccessDialog);
        assertArrayEquals(BMS_FILE.getBytes(StandardCharsets.UTF_8), scooter.firmware.get("31"));   // battery
        third.pause().stop().destroy();
        manager.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);   // the BLE library's own delays
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
