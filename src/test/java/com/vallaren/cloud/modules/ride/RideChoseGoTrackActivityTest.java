package com.vallaren.cloud.modules.ride;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.cloud.CloudStandIn;

/** The ride's track picker: it lists the current car's tracks and hands the picked ones back with that car's SN. */
@RunWith(RobolectricTestRunner.class)
public class RideChoseGoTrackActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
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
    public void pickedTrackComesBackWithTheCarsSn() throws Exception {
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        CarShareStore.getInstance().saveCarInfo(car, "test");
        cloud.answer("v5/track/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":[{\"id\":\"t1\",\"trackId\":\"T1\","
                + "\"date\":\"20261213\",\"startTime\":1765600000000,\"mileage\":2.5}],\"track_mileage\":[]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        RideChoseGoTrackActivity.Companion.start(opener.get(), true, 7);
        ActivityController<RideChoseGoTrackActivity> picker = Robolectric.buildActivity(RideChoseGoTrackActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        RecyclerView list = picker.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("SN01", cloud.lastRequest("v5/track/list").params.get("sn"));
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentView));
        Thread.sleep(600);
        tap(picker.get().findViewById(R.id.rightTitleTv));
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        assertEquals("SN01", shadowOf(picker.get()).getResultIntent().getStringExtra("sn"));
        picker.pause().stop().destroy();
        opener.pause().stop().destroy();
    }
}
