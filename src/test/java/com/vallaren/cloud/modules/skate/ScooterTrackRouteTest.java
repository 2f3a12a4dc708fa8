package com.vallaren.cloud.modules.skate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.cycling.HistoryTrackRecordActivity;
import com.vallaren.cloud.modules.cycling.adapter.TrackRecordAdapter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.utils.ActivityStack;
import com.view.refresh.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * A BLE kick scooter's tracks from the main screen. The home screen's riding record card opens the current car's
 * riding records through the router (AppRouter.openDeviceDetail, the card's call): for the kick scooter, one of two
 * cars, the history lists the cloud's two tracks and its BLE line says the scooter has never synced; a reload the
 * cloud refuses shows the cloud's message and keeps the tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class ScooterTrackRouteTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-21", "ref-21", 0);
        cloud = CloudStandIn.start();
        CarManager.getInstance().clearCarList();
        for (String[] c : new String[][]{{"KS01", "ble_kick_scooter"}, {"SN02", "native"}}) {
            CarManageBean car = new CarManageBean();
            car.setSn(c[0]);
            car.setProductType(c[1]);
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
        // the phone is online: its active network reaches the internet
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCarList();
    }

    @Test
    public void homeCardOpensTheScootersTracksAndShowsARefusedReload() throws Exception {
        cloud.answer("v6/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"k2\",\"trackId\":\"K2\",\"date\":\"20261213\",\"startTime\":1765620000000,\"endTime\":1765620610000,\"mileage\":2.6},"
                + "{\"id\":\"k1\",\"trackId\":\"K1\",\"date\":\"20261213\",\"startTime\":1765610000000,\"endTime\":1765610420000,\"mileage\":1.8}],"
                + "\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":4.4}]}}");
        AppRouter.getInstance().openDeviceDetail(app, "KS01", "ble_kick_scooter");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryTrackRecordActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HistoryTrackRecordActivity> controller = Robolectric.buildActivity(HistoryTrackRecordActivity.class, intent).setup().visible();
        HistoryTrackRecordActivity page = controller.get();
        TrackRecordAdapter tracks = (TrackRecordAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> tracks.getData().size() == 2);
        assertEquals("KS01", cloud.lastRequest("v6/track/list").params.get("sn"));
        assertEquals("K2", tracks.getData().get(0).trackId);
        assertEquals("K1", tracks.getData().get(1).trackId);
        assertEquals(4.4f, tracks.getData().get(1).todayTotalDistance, 0.001f);
        TextView syncLine = page.findViewById(R.id.tvBleSynTime);
        assertEquals(View.VISIBLE, syncLine.getVisibility());
        assertEquals(page.getString(R.string.Text_2086_L), syncLine.getText().toString());

        // pulled again, the cloud refuses: its message shows and the tracks stay
        cloud.answer("v6/track/list", "{\"status\":1001,\"desc\":\"server busy\"}");
        ((SwipeRefreshLayout) page.findViewById(R.id.freshLayout)).setRefresh(true);
        waitFor(() -> "server busy".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
        assertEquals(2, tracks.getData().size());
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
