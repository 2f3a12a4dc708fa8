package com.vallaren.cloud.modules.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.cycling.adapter.CarTrackListAdapter;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/**
 * J25: the vehicle's track list, opened as the ride note's track picker opens it (NavigationUtils.openCarTrackList in
 * picking mode, for a result), shows the cloud's tracks with their day totals; ticking tracks counts them, and a
 * sixth tick past the limit of five is refused with its toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTrackListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        car.setMaster(true);
        CarManager.getInstance().addCar(car);
        // the phone is online: its active network reaches the internet
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsTheCarsTracksAndRefusesASixthPick() throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 6; i >= 1; i--) {
            String day = i > 3 ? "20261213" : "20261212";
            items.append(i < 6 ? "," : "").append("{\"id\":\"t").append(i).append("\",\"trackId\":\"T").append(i)
                    .append("\",\"date\":\"").append(day).append("\",\"startTime\":").append(1765500000000L + i * 3_600_000L)
                    .append(",\"mileage\":").append(i).append(".5}");
        }
        cloud.answer("v5/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":[" + items
                + "],\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":16.5},{\"date\":\"20261212\",\"mileage\":7.5}]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openCarTrackList(opener.get(), "SN01", true, true, 1001);
        Intent intent = shadowOf(opener.get()).getNextStartedActivity();
        ActivityController<CarTrackListActivity> controller = Robolectric.buildActivity(CarTrackListActivity.class, intent).setup();
        CarTrackListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        CarTrackListAdapter adapter = (CarTrackListAdapter) list.getAdapter();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getData().size() < 6 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v5/track/list");
        assertNotNull(request);
        assertEquals("SN01", request.params.get("sn"));
        assertEquals("0", request.params.get("index"));
        assertEquals(6, adapter.getData().size());
        assertEquals("T1", adapter.getData().get(5).trackId);
        assertEquals(16.5f, adapter.getData().get(0).todayTotalDistance, 0.001f);
        assertEquals(7.5f, adapter.getData().get(5).todayTotalDistance, 0.001f);

        // tick five tracks, then a sixth: the limit refuses it with a toast
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < 6; i++) {
            Thread.sleep(600);   // past the wall-clock fast-tap guard
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.contentView).performClick();
        }
        TextView count = screen.findViewById(R.id.rightTitleTv);
        assertEquals(screen.getString(R.string.BT_29) + " (5)", count.getText().toString());
        assertEquals(String.format(screen.getString(R.string.Text_1209_L), "5"), ShadowToast.getTextOfLatestToast());
        assertTrue(adapter.getData().get(4).isSelected);
        assertFalse(adapter.getData().get(5).isSelected);
        controller.pause().stop().destroy();
        opener.pause().stop().destroy();
        CarManager.getInstance().clearCarList();
    }
}
