package com.vallaren.cloud.modules.smartkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J14: pairing the smart key fob takes the fob's key from the cloud (a key that fails its check is refused), then searches for the fob. */
@RunWith(RobolectricTestRunner.class)
public class SmartKeyPairingTest {

    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        for (String sn : new String[]{"SN21", "SN22"}) {
            CarManageBean car = new CarManageBean();
            car.setSn(sn);
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
        CarShareStore.getInstance().setSn("SN22");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        LordaZoManager.getInstance().stop();   // no fob search left running for later tests
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void fobKeyIsFetchedAndTheFobSearched() throws Exception {
        SmartKeyBlePairingActivity.Companion.start(app);
        ActivityController<SmartKeyBlePairingActivity> controller =
                Robolectric.buildActivity(SmartKeyBlePairingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SmartKeyBlePairingActivity page = controller.get();

        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Fob 02\",\"bleMac\":\"\"}}");
        page.findViewById(R.id.searchBleDeviceBtn).performClick();
        waitFor(() -> app.getString(R.string.B44_Text_01).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(LordaZoManager.getInstance().isConnecting());
        Thread.sleep(200);

        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Fob 02\",\"bleMac\":\"" + MAC.toLowerCase() + "\","
                + "\"blePassword\":\"secret2\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign2\"}}");
        page.findViewById(R.id.searchBleDeviceBtn).performClick();
        waitFor(() -> LordaZoManager.getInstance().getConnectInfo("SN22") != null);
        Thread.sleep(200);   // past the double-tap guard: the search goes on with the key now held
        page.findViewById(R.id.searchBleDeviceBtn).performClick();
        assertEquals("SN22", cloud.lastRequest("v5/scooter/ble/info").params.get("sn"));
        assertEquals(app.getString(R.string.A_186_L), ((TextView) page.findViewById(R.id.searchDeviceStateTv)).getText().toString());

        // the search for the fob is on: the link manager connects to its MAC and the BLE scan runs
        assertTrue(LordaZoManager.getInstance().isConnecting());
        assertEquals(MAC, LordaZoManager.getInstance().getConnectInfo("SN22").getMac());
        assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
