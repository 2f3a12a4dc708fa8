package com.vallaren.aero;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallaren.aero.view.EditTextMenuLayout2;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.GattRelay;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppRouter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** A new bike on the watch's stored bikes gets the cloud's first model; a zero wheel size keeps Save off, a valid
 * one turns it on, and Save, once the watch is connected again, writes the bike to it. */
@RunWith(RobolectricTestRunner.class)
public class AeroBikeModelsTest {

    private static final String MAC = "C0:22:33:44:55:66";
    private static final String SECRET = "0123456789abcdef";
    private static final UUID SERVICE = UUID.fromString("00004e30-004b-4f39-4242-4d4e5826574a");
    private static final UUID NOTIFY = UUID.fromString("00004e31-004b-4f39-4242-4d4e5826574a");
    private static final UUID WRITE = UUID.fromString("00004e32-004b-4f39-4242-4d4e5826574a");

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<String> written = new ArrayList<>();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        UserSessionStore.getInstance().saveToken("tok-1", "ref-1", 0);
        CarShareStore.getInstance().setSn("SN-AERO");
        cloud = CloudStandIn.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ble2.BleConnectionManager.getInstance().initBle(app);
        // the watch's connection data, as the home page's watch card stores it from the cloud
        LocalBleDevicePo watch = new LocalBleDevicePo();
        watch.setMac(MAC);
        watch.setSecret(SECRET);
        watch.setType("1");
        ble2.BleConnectionManager.getInstance().addDevice("SN-AERO", watch);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        AeroBleManager.getInstance().disconnect();
        BleConnectionManager.getInstance().disconnectAll();
        ble2.BleConnectionManager.getInstance().removeDevices("SN-AERO");
        cloud.stop();
    }

    @Test
    public void newBikeGetsTheCloudModelAndIsSavedToTheWatch() throws Exception {
        cloud.answer("v5/aero/bike/params", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"skuName\":\"Aero Road\","
                + "\"weight\":8.2},{\"skuName\":\"Aero Gravel\",\"weight\":9.5},{\"skuName\":\"Aero City\"}]}");
        // the vehicle page of a watch opens its configuration; its user entry, then stored bikes, then the add icon
        CarManageBean car = new CarManageBean();
        car.setSn("SN-AERO");
        car.setProductType("smart_watch");
        AppRouter.getInstance().openCarManage(app, car);
        Activity configure = open(AeroMainConfigureActivity.class, shadowOf(app).getNextStartedActivity());
        tap(configure.findViewById(R.id.userBtnLayout));
        Activity user = open(AeroSwUserActivity.class, shadowOf(configure).getNextStartedActivity());
        Thread.sleep(600);
        tap(user.findViewById(R.id.carStoreMenu));
        Activity store = open(AeroSwCarStoreActivity.class, shadowOf(user).getNextStartedActivity());
        tap(store.findViewById(R.id.base_titlebar_right_icon));
        Intent add = shadowOf(store).getNextStartedActivity();
        assertEquals(AeroSwCarInfoActivity.class.getName(), add.getComponent().getClassName());
        AeroSwCarInfoActivity info = (AeroSwCarInfoActivity) open(AeroSwCarInfoActivity.class, add);

        TextView model = info.findViewById(R.id.carTypeMenu).findViewById(R.id.right_txt);
        waitFor(() -> "Aero Road".contentEquals(model.getText()));
        assertEquals("0", cloud.lastRequest("v5/aero/bike/params").params.get("onlyEnabled"));
        View save = info.findViewById(R.id.userThisCarMenu);
        assertTrue(save.isEnabled());

        // a wheel size of 0 is refused: Save goes off; a real one turns it on again
        EditTextMenuLayout2 wheel = info.findViewById(R.id.wheelSizeMenu);
        wheel.setRightText("0");
        assertFalse(save.isEnabled());
        wheel.setRightText("2096");
        assertTrue(save.isEnabled());

        // the watch is not connected: Save asks to reconnect; the reconnect brings the link up and the bike is written
        Thread.sleep(600);   // the page ignores a tap within half a second of the last one (a wall-clock guard)
        tap(com.vallaren.cloud.Swipe.into(save));
        idle(100);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        BluetoothGatt gatt = connectWatch();
        // the watch takes the bike's frames (model and wheel size among them), then acknowledges the write
        StringBuilder bike = new StringBuilder();
        for (long end = System.currentTimeMillis() + 20_000; bike.length() == 0 && System.currentTimeMillis() < end; idle(100)) {
            int first = -1;
            for (int i = 0; i < written.size(); i++) {
                if (first < 0 && written.get(i).startsWith("42006b", 6)) {
                    first = i;   // the bike's first frame; a status read may come (and time out) before it
                }
                if (first >= 0 && written.get(i).startsWith("00", 4)) {
                    for (String frame : written.subList(first, i + 1)) {
                        bike.append(frame, 6, frame.length() - 2);
                    }
                    break;
                }
            }
        }
        assertTrue(bike.toString(), bike.toString().startsWith("42006b00000002" + "0830"));
        assertTrue(bike.toString(), bike.toString().contains(HexUtil.formatBytesToString("Aero Road".getBytes())));
        reply(gatt, "01a200" + NiuProtocolUtil.padTo32("00"));
        waitFor(info::isFinishing);
    }

    private Activity open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Robolectric's Bluetooth is the host; the watch answers the scan, the link and the password check. */
    private BluetoothGatt connectWatch() throws Exception {
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .getScanCallbacks().iterator().next();
        scan.onScanResult(1, new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC), null, -60, 0L));
        idle(100);
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).setGattCallback(new GattRelay(shadowOf(gatt).getGattCallback()) {   // the watch reads every frame the app writes
            @Override
            protected void written(String frame) {
                written.add(frame);
            }
        });
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(300);
        // the password check: the watch sends its key, then accepts the phone's answer
        reply(gatt, "01a300" + NiuProtocolUtil.aesEncrypt(NiuProtocolUtil.padTo32("a1b2c3d4e5f60718"), SECRET));
        reply(gatt, "018300" + NiuProtocolUtil.aesEncrypt(NiuProtocolUtil.padTo32("00"), SECRET));
        return gatt;
    }

    private static void reply(BluetoothGatt gatt, String frame) {
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify,
                HexUtil.formatStringToBytes(frame + NiuProtocolUtil.checksum(frame)));
        idle(300);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
