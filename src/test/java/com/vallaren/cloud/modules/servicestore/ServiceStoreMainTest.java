package com.vallaren.cloud.modules.servicestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LocationStore;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J34: the service stores near the user are listed from the cloud and one opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStoreMainTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        LocationStore.getInstance().saveLocation(31.2, 121.4);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsNearbyStoresAndOpensTheChosenOne() {
        cloud.answer("v2/api/station/domestic/search", "{\"status\":0,\"data\":["
                + "{\"id\":41,\"name\":\"North Store\",\"address\":\"1 North Rd\",\"distance\":1.5},"
                + "{\"id\":42,\"name\":\"South Store\",\"address\":\"2 South Rd\",\"distance\":3.0}]}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openServiceStoreMain(app, false, 0, "all", null, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<ServiceStoreMainActivity> controller =
                Robolectric.buildActivity(ServiceStoreMainActivity.class, opened).setup();
        ServiceStoreMainActivity screen = controller.get();

        ListView list = screen.findViewById(R.id.pl_sitelist_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        CloudStandIn.Request search = cloud.lastRequest("v2/api/station/domestic/search");
        assertEquals("31.2", search.params.get("lat"));
        assertEquals("121.4", search.params.get("lng"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.top_rl).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(42, detail.getIntExtra("id", 0));

        // the filter options are refused by the cloud: its notice shows
        cloud.answer("v2/api/station/list/screen", "{\"status\":500,\"desc\":\"Filters unavailable\"}");
        screen.findViewById(R.id.filterTv).performClick();
        waitFor(() -> "Filters unavailable".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
