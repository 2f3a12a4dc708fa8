package com.vallaren.cloud.modules.carmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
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

import stubs.cloud.CloudStandIn;

/** The update history, opened by its own start call: the vehicle's past updates are listed; with none, the empty notice shows. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpdateHistoryTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void theVehiclesUpdatesAreListedAndNoneShowsTheEmptyNotice() throws Exception {
        cloud.answer("motorota/logs", "{\"status\":0,\"data\":{\"items\":[{\"update_soft_version\":\"2.1.0\",\"desc\":\"brakes\","
                + "\"updatestatus\":0,\"date\":1700000000000},{\"update_soft_version\":\"2.0.0\",\"desc\":\"lights\",\"updatestatus\":0,"
                + "\"date\":1690000000000}]}}");
        OTAUpdateHistoryActivity.Companion.start(app, "SN34");
        ActivityController<OTAUpdateHistoryActivity> listed = Robolectric.buildActivity(OTAUpdateHistoryActivity.class,
                Screens.started(app, OTAUpdateHistoryActivity.class)).setup().visible();
        RecyclerView list = listed.get().findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("SN34", cloud.lastRequest("motorota/logs").params.get("sn"));
        assertEquals("1", cloud.lastRequest("motorota/logs").params.get("page"));
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("2.1.0", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.versionTv)).getText().toString());
        listed.pause().stop().destroy();

        cloud.answer("motorota/logs", "{\"status\":0,\"data\":{\"items\":[]}}");
        OTAUpdateHistoryActivity.Companion.start(app, "SN35");
        ActivityController<OTAUpdateHistoryActivity> none = Robolectric.buildActivity(OTAUpdateHistoryActivity.class,
                Screens.started(app, OTAUpdateHistoryActivity.class)).setup().visible();
        RecyclerView emptyList = none.get().findViewById(R.id.recyclerView);
        Screens.waitFor(() -> emptyList.getVisibility() == View.GONE);
        assertEquals(View.GONE, emptyList.getVisibility());
        assertTrue(none.get().findViewById(R.id.stateEmptyMsg).isShown());
        assertEquals(app.getString(R.string.B4_13_Title_01_36),
                ((TextView) none.get().findViewById(R.id.stateEmptyMsg)).getText().toString());
        none.pause().stop().destroy();
    }
}
