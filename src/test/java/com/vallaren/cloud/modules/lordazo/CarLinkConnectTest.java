package com.vallaren.cloud.modules.lordazo;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.CarShareStore;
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

/** Pairing the phone with the vehicle fetches the vehicle's BLE key from the cloud and starts the connection to it. */
@RunWith(RobolectricTestRunner.class)
public class CarLinkConnectTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN14");
        car.setMaster(true);
        CarManager.getInstance().addCar(car);
        CarShareStore.getInstance().setSn("SN14");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        LordaZoManager.getInstance().stop();   // no link search left running for later tests
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void searchFetchesTheKeyAndConnectsToTheVehicle() {
        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Link 01\",\"bleMac\":\"aa:bb:cc:dd:ee:01\","
                + "\"blePassword\":\"secret1\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign1\"}}");
        CarLinkConnectActivity.Companion.launch(app, false, false);
        ActivityController<CarLinkConnectActivity> controller =
                Robolectric.buildActivity(CarLinkConnectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CarLinkConnectActivity page = controller.get();
        tap(page.findViewById(R.id.car_link_search_btn));
        waitFor(() -> LordaZoManager.getInstance().getConnectInfo("SN14") != null);

        assertEquals("SN14", cloud.lastRequest("v5/scooter/ble/info").params.get("sn"));
        assertEquals("AA:BB:CC:DD:EE:01", LordaZoManager.getInstance().getConnectInfo("SN14").getMac());
        assertEquals("SN14", LordaZoManager.getInstance().getCarSn());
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
