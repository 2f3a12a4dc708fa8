package com.vallaren.aero.ride;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.storage.AppRandomIdHelper;
import com.vallaren.cloud.store.AppSettingsStore;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.cloud.CloudStandIn;

/**
 * The bike ride page: the main screen's GO of an e-bike asks for Bluetooth while it is off and opens the ride page once
 * it is on; the page rests with the data card over the lower part of the map, and the card pulled up shows its curves
 * and the pause/stop buttons inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AeroRidingBikeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCars();
    }

    @Test
    public void goOfAnEBikeOpensTheRidePageWithItsDataCard() throws Exception {
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN-EB\",\"scooter_name\":\"Commuter\","
                + "\"product_type\":\"ebike\",\"isMaster\":true,\"isDefault\":true}]}");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                started(app, MainActivityNew.class)).setup().visible();
        welcome.destroy();
        TextView carName = main.get().findViewById(R.id.carNameTextView);
        waitFor(() -> "Commuter".contentEquals(carName.getText()));

        // Bluetooth off: GO asks to turn it on and the ride page stays closed
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        View go = ((ViewGroup) main.get().findViewById(R.id.niuStateGoBtn)).getChildAt(0);
        tap(go);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Bluetooth on: GO opens the ride page
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Thread.sleep(600);
        tap(go);
        ActivityController<AeroRidingBikeActivity> ride = Robolectric.buildActivity(AeroRidingBikeActivity.class,
                started(app, AeroRidingBikeActivity.class)).setup().visible();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the page settles after 200 ms
        AeroRidingBikeActivity page = ride.get();
        View window = page.getWindow().getDecorView();
        NestedScrollView scroll = page.findViewById(R.id.contentScrollView);
        View map = page.findViewById(R.id.mapLayout);
        View card = page.findViewById(R.id.rideDataLayout);

        // at rest the card leaves 220 dp of the map above it and shows the big speed curve
        assertTrue(map.getHeight() > 0);
        assertTrue(scroll.getScrollY() > 0);
        assertEquals(220 * app.getResources().getDisplayMetrics().density, top(card) - top(scroll), 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.bigSpeedRpmMileageLayout).getVisibility());
        assertTrue(insideWindow(page.findViewById(R.id.speedDataCurveView), window));

        // pulled up, the card's buttons lie inside the window, below the curves
        scroll.fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.rideLeftOperationBtn, R.id.rideRightOperationBtn}) {
            TextView button = page.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.getText().length() > 0);
            assertTrue(button.getHeight() > 0);
            assertTrue(insideWindow(button, window));
        }
        assertTrue(bottom(page.findViewById(R.id.slopeDataCurveView)) <= top(page.findViewById(R.id.rideOperationBtnLayout)));
        ride.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Wholly drawn, with a height, inside the window. */
    private static boolean insideWindow(View view, View window) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.height() > 0
                && shown.bottom <= window.getHeight();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
