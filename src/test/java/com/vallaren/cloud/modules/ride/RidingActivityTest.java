package com.vallaren.cloud.modules.ride;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.TwoButtonDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.config.AppConfig;
import stubs.cloud.CloudStandIn;

/**
 * The overseas riding screen (RidingActivity), opened as the overseas app's GO opens it: the map lies behind, and the
 * ride data card (dashboard, real-time rows, start/stop button) is scrolled up over it inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RidingActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();   // the phone is online
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        cloud.stop();
        CarManager.getInstance().clearCars();
        AppConfig.setFlavor(com.vallaren.cloud.AppConfig.FLAVOR);   // set once per process by the app, so set back here
    }

    @Test
    public void goOnTheMainScreenShowsTheRideDataCardOverTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setFlavor("overseas");   // the overseas app opens this riding screen
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN24\",\"scooter_name\":\"Rider\","
                + "\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true}]}");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.location", "31.2200,121.4600");
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                started(app, MainActivityNew.class)).setup().visible();
        welcome.destroy();
        TextView carName = main.get().findViewById(R.id.carNameTextView);
        waitFor(() -> "Rider".contentEquals(carName.getText()));

        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(((ViewGroup) main.get().findViewById(R.id.niuStateGoBtn)).getChildAt(0));
        Intent opened = started(app, RidingActivity.class);
        assertEquals("SN24", opened.getStringExtra("sn"));
        ActivityController<RidingActivity> riding = Robolectric.buildActivity(RidingActivity.class, opened).setup().visible();
        View root = riding.get().getWindow().getDecorView();
        View scroll = riding.get().findViewById(R.id.contentScrollView);
        View stop = riding.get().findViewById(R.id.rideSlideStopBtn);
        // GO starts the ride at once: the slide-to-stop button replaces the start button, and the card is scrolled up
        waitFor(() -> stop.getVisibility() == View.VISIBLE && scroll.getScrollY() > 0);
        assertEquals(View.GONE, riding.get().findViewById(R.id.rideStartBtn).getVisibility());
        assertTrue(riding.get().findViewById(R.id.topPlaceView).getHeight() > 0);
        assertEquals(riding.get().findViewById(R.id.topPlaceView).getHeight(), scroll.getScrollY());
        for (int id : new int[] {R.id.ridingDashboardView, R.id.dashboardSpeedValueTv, R.id.mileageValueTv, R.id.dipAngleLabelTv,
                R.id.rideSlideStopBtn}) {
            View view = riding.get().findViewById(id);
            Rect shown = new Rect();
            assertTrue(view.getResources().getResourceEntryName(id), view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                    && shown.height() == view.getHeight() && shown.bottom <= root.getHeight());
        }
        // switching the car while riding asks first; its cancel word closes the ask
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(riding.get().findViewById(R.id.leftTitleTv));
        TwoButtonDialog ask = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.getRightButton());
        assertFalse(ask.isShowing());
        riding.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
