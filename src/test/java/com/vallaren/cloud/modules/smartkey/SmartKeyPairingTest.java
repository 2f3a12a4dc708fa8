package com.vallaren.cloud.modules.smartkey;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.BleDeviceStateCode;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.skate.ScooterStandIn;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * Pairing the smart key fob takes the fob's key from the cloud (a key that fails its check is refused), searches
 * for the fob, connects to the fob stand-in and sends it the first password frame of the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartKeyPairingTest {

    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private static final String PASSWORD = "fob2-password-16";
    private static final String UUID_BASE = "-f315-4f60-9fb8-838830daea50";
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
        ScooterStandIn.phoneBluetoothOn(app);
    }

    @After
    public void tearDown() {
        LordaZoManager.getInstance().stop();   // no fob search or link left for later tests
        BleConnectionManager.getInstance().disconnectAll();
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
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(page.findViewById(R.id.searchBleDeviceBtn));
        waitFor(() -> app.getString(R.string.B44_Text_01).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(LordaZoManager.getInstance().isConnecting());
        Thread.sleep(200);

        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Fob 02\",\"bleMac\":\"" + MAC.toLowerCase() + "\","
                + "\"blePassword\":\"" + PASSWORD + "\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign2\"}}");
        tap(page.findViewById(R.id.searchBleDeviceBtn));
        waitFor(() -> LordaZoManager.getInstance().getConnectInfo("SN22") != null);
        Thread.sleep(200);   // past the double-tap guard: the search goes on with the key now held
        // the answer's own click goes on with the search once it came past the guard; else the user taps again
        if (page.findViewById(R.id.searchBleDeviceBtn).isShown()) {
            tap(page.findViewById(R.id.searchBleDeviceBtn));
        }
        assertEquals("SN22", cloud.lastRequest("v5/scooter/ble/info").params.get("sn"));
        assertEquals(app.getString(R.string.A_186_L), ((TextView) page.findViewById(R.id.searchDeviceStateTv)).getText().toString());

        // the search for the fob is on: the link manager connects to its MAC and the BLE scan runs
        assertTrue(LordaZoManager.getInstance().isConnecting());
        assertEquals(MAC, LordaZoManager.getInstance().getConnectInfo("SN22").getMac());
        assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        // the fob stand-in answers the scan with its service; the link comes up and the app sends its first password frame
        BluetoothDevice fob = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(fob, null, -60, 0L));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        BluetoothGatt gatt = shadowOf(fob).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("8ec94e30" + UUID_BASE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("8ec94e31" + UUID_BASE),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("8ec94e32" + UUID_BASE),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BooleanSupplier passwordSent = () -> shadowOf(gatt).getLatestWrittenBytes() != null
                && HexUtil.formatBytesToString(shadowOf(gatt).getLatestWrittenBytes()).startsWith("012301");
        for (int i = 0; i < 50 && !passwordSent.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the BLE library's own delays
            Thread.sleep(20);
        }
        assertTrue(passwordSent.getAsBoolean());   // the fob's answer to it is where the device begins
        assertEquals("10", JSON.parseObject(cloud.lastRequest("v5/scooter/config/update").body).getString("ble_version"));
        assertEquals(app.getString(R.string.A_124_C_24), ((TextView) page.findViewById(R.id.searchDeviceStateTv)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aClosedPairingScreenNoLongerFollowsTheLink() {
        ActivityController<SmartKeyBlePairingActivity> controller = Robolectric.buildActivity(SmartKeyBlePairingActivity.class).setup();
        controller.pause().stop().destroy();
        // the link manager reports a search after the screen has gone: the closed screen's views stay as they were
        LordaZoManager.getInstance().onConnectStateChanged(LordaZoManager.getInstance().getMac(), BleDeviceStateCode.STATE_SCANNING, (short) 0, (short) 0);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.searchBleDeviceBtn).getVisibility());
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
