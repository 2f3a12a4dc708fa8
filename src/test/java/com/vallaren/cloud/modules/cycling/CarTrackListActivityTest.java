package com.vallaren.cloud.modules.cycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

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

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** J25: the vehicle's track list, opened as NavigationUtils.openCarTrackList opens it, shows the cloud's tracks. */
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
    public void listsTheCarsTracks() throws Exception {
        cloud.answer("v5/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":\"t2\",\"trackId\":\"T2\",\"date\":\"20261213\",\"startTime\":1765620000000,\"mileage\":3.5},"
                + "{\"id\":\"t1\",\"trackId\":\"T1\",\"date\":\"20261212\",\"startTime\":1765530000000,\"mileage\":7.25}],"
                + "\"track_mileage\":[{\"date\":\"20261213\",\"mileage\":3.5},{\"date\":\"20261212\",\"mileage\":7.25}]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openCarTrackList(opener.get(), "SN01", false, false, 1);
        Intent intent = shadowOf(opener.get()).getNextStartedActivity();
        ActivityController<CarTrackListActivity> controller = Robolectric.buildActivity(CarTrackListActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        CarTrackListAdapter adapter = (CarTrackListAdapter) list.getAdapter();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getData().size() < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("v5/track/list");
        assertNotNull(request);
        assertEquals("SN01", request.params.get("sn"));
        assertEquals("0", request.params.get("index"));
        assertEquals(2, adapter.getData().size());
        assertEquals("T1", adapter.getData().get(1).trackId);
        assertEquals(7.25f, adapter.getData().get(1).todayTotalDistance, 0.001f);
        controller.pause().stop().destroy();
        opener.pause().stop().destroy();
    }
}
