package com.vallaren.cloud.modules.skate.binding;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.bind.BindSelectActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * Scan and bind: from the main screen's add-vehicle route the BLE search finds two kick scooters, the cloud names
 * them (one is bound to another user and is refused), the other's key is fetched, the link to it comes up and signs in,
 * the pairing page asks the scooter to confirm the pairing, the scooter's button confirms it, and the name typed on the
 * naming step binds the scooter with the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SkateBindingTest {

    private static final String MAC_TAKEN = "AA:BB:CC:DD:EE:21";
    private static final String MAC_FREE = "AA:BB:CC:DD:EE:22";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        ScooterStandIn.phoneBluetoothOn(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        LordaZoManager.getInstance().stop();
        BleConnectionManager.getInstance().disconnectAll();
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void twoScootersFoundTheFreeOnePairedNamedAndBound() throws Exception {
        NavigationUtils.openBindSelect(app);   // the home screen's add-vehicle call
        BindSelectActivity select = open(BindSelectActivity.class);
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        tap(select.findViewById(R.id.bind_ble));
        SkateNearByBleActivity nearby = open(SkateNearByBleActivity.class);

        // two scooters answer the scan; the cloud names them, one already bound to another user
        cloud.answer("v5/scooter/nearby", "{\"status\":0,\"data\":["
                + "{\"sn_id\":\"SKT21\",\"sku_name\":\"Kick 21\",\"blemac\":\"" + MAC_TAKEN + "\",\"product_type\":\"ble_kick_scooter\",\"can_bind\":0},"
                + "{\"sn_id\":\"SKT22\",\"sku_name\":\"Kick 22\",\"blemac\":\"" + MAC_FREE + "\",\"product_type\":\"ble_kick_scooter\",\"can_bind\":1}]}");
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        ScooterStandIn scooter = new ScooterStandIn(MAC_FREE);
        BluetoothDevice free = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC_FREE);
        scan.onScanResult(1, new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC_TAKEN), null, -75, 0L));
        scan.onScanResult(1, new ScanResult(free, null, -55, 0L));
        RecyclerView list = nearby.findViewById(R.id.skate_nearby_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(MAC_TAKEN + "," + MAC_FREE, cloud.lastRequest("v5/scooter/nearby").params.get("macs"));
        assertEquals(app.getString(R.string.Text_1293_L, 2), ((TextView) nearby.findViewById(R.id.skate_nearby_device)).getText().toString());

        // the one bound to someone else is refused
        tapRow(list, 0);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.Text_1326_L)));
        assertEquals(null, cloud.lastRequest("v5/scooter/ble/info"));
        ShadowDialog.getLatestDialog().dismiss();

        // the free one: its key comes from the cloud and the link comes up
        cloud.answer("v5/scooter/ble/info", "{\"status\":0,\"data\":{\"bleName\":\"Kick 22\",\"bleMac\":\"" + MAC_FREE.toLowerCase() + "\","
                + "\"blePassword\":\"kick22-password6\",\"bleAes\":\"00112233445566778899aabbccddeeff\",\"bleSign\":\"sign22\"}}");
        Thread.sleep(600);
        tapRow(list, 1);
        waitFor(() -> !shadowOf(free).getBluetoothGatts().isEmpty());
        assertEquals(MAC_FREE, cloud.lastRequest("v5/scooter/ble/info").params.get("mac"));
        assertEquals("SKT22", LordaZoManager.getInstance().getCarSn());

        scooter.linkUp();   // the link comes up and signs in: the page goes on to the pairing steps
        SkatePairingActivity pairing = open(SkatePairingActivity.class);
        assertEquals("SKT22", pairing.getCarSn());
        waitFor(() -> scooter.received.contains("write ecu_bt_cmd=1"));   // the app asks the scooter to confirm the pairing
        assertTrue(LordaZoManager.getInstance().isPairingRequired());
        assertEquals(0, pairing.getCurrentStep());   // the pairing step: the rider is to press the scooter's button

        // the button pressed: the naming step; the typed name binds the scooter with the cloud, which then lists it
        scooter.pressButton();
        waitFor(() -> pairing.getCurrentStep() == 1);
        assertEquals("256", scooter.get("ecu_bt_status"));
        cloud.answer("v5/scooter/bind", "{\"status\":0,\"data\":{\"sn\":\"SKT22\",\"type\":\"Kick 22\",\"name\":\"Kick 22\",\"productType\":\"ble_kick_scooter\"}}");
        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[{\"sn_id\":\"SKT22\",\"scooter_name\":\"Zoom\",\"product_type\":\"ble_kick_scooter\",\"isMaster\":true}]}");
        ((TextView) pairing.findViewById(R.id.skate_name_edit)).setText("Zoom");
        tap(pairing.findViewById(R.id.skate_name_next));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);   // the success step: the novice course
        assertEquals(SkateNoviceCourseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("{\"sn\":\"SKT22\"}", cloud.lastRequest("v5/scooter/bind").body);
        assertEquals("Zoom", cloud.lastRequest("motoinfo/setsnname").params.get("name"));
        waitFor(() -> CarManager.getInstance().getCarBySn("SKT22") != null && "Zoom".equals(CarManager.getInstance().getCarBySn("SKT22").getName()));   // the list the cloud gives again
        assertEquals("Zoom", CarManager.getInstance().getCarBySn("SKT22").getName());
    }

    private <T extends android.app.Activity> T open(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, shadowOf(app).getNextStartedActivity()).setup();
        controllers.add(0, controller);
        return controller.get();
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the scan's batches and the BLE library's delays
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
