package com.vallaren.cloud.modules.servicestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.modules.maintenance.LineReportMaintain;
import com.vallaren.cloud.modules.servicestore.fragment.ServiceSiteListModeFragment;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The service stores near the user are listed from the cloud and one opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStoreMainTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        LocationStore.getInstance().saveLocation(31.2, 121.4);
        // the phone is online: the store's page asks the cloud only then
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsNearbyStoresAndOpensTheChosenOne() throws Exception {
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

        list.setSelection(1);   // the user scrolls down to the second store
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.top_rl));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(42, detail.getIntExtra("id", 0));

        // the store's page shows its two comments
        cloud.answer("v2/api/station/domestic/detail", "{\"status\":0,\"data\":{\"id\":42,\"name\":\"South Store\","
                + "\"address\":\"2 South Rd\"}}");
        cloud.answer("v2/api/station/collection/comment", "{\"status\":0,\"data\":{\"count\":2,\"page\":1,"
                + "\"score\":{\"ave_star_show\":\"4.5\",\"number\":2,\"star\":[]},\"item\":["
                + "{\"name\":\"Ann\",\"star\":5,\"comment\":\"Quick repair\",\"date\":\"2026-11-02 10:00\",\"photo\":[],"
                + "\"add_photo\":[],\"add_comment\":\"\",\"reply_comment\":\"\"},"
                + "{\"name\":\"Bo\",\"star\":4,\"comment\":\"Friendly staff\",\"date\":\"2026-11-05 16:30\",\"photo\":[],"
                + "\"add_photo\":[],\"add_comment\":\"\",\"reply_comment\":\"\"}]}}");
        ActivityController<ServiceStoreDetailActivity> store =
                Robolectric.buildActivity(ServiceStoreDetailActivity.class, detail).setup().visible();
        waitFor(() -> store.get().findViewById(R.id.pl_comment_listview) != null);
        ListView comments = store.get().findViewById(R.id.pl_comment_listview);
        waitFor(() -> comments.getChildCount() >= 2);
        assertEquals("42", String.valueOf(cloud.lastRequest("v2/api/station/collection/comment").params.get("id")));
        assertEquals("Ann", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_store_comment_name)).getText().toString());
        assertEquals("Friendly staff",
                ((TextView) comments.getChildAt(1).findViewById(R.id.tv_store_comment_content)).getText().toString());
        store.pause().stop().destroy();

        // the user sorts by the second option: the list asks the cloud again in that order
        tap(screen.findViewById(R.id.orderTv));
        tap(screen.findViewById(R.id.distanceLayout));
        waitFor(() -> "1".equals(cloud.lastRequest("v2/api/station/domestic/search").params.get("order")));

        // the filter options are refused by the cloud: its notice shows
        cloud.answer("v2/api/station/list/screen", "{\"status\":500,\"desc\":\"Filters unavailable\"}");
        tap(screen.findViewById(R.id.filterTv));
        waitFor(() -> "Filters unavailable".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }

    @Test
    public void searchesTheStoresByNameFromTheList() throws Exception {
        cloud.answer("v2/api/station/domestic/search", "{\"status\":0,\"data\":["
                + "{\"id\":41,\"name\":\"North Store\",\"address\":\"1 North Rd\",\"distance\":1.5},"
                + "{\"id\":42,\"name\":\"South Store\",\"address\":\"2 South Rd\",\"distance\":3.0}]}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openServiceStoreMain(app, false, 0, "all", null, 0);
        ActivityController<ServiceStoreMainActivity> controller = Robolectric.buildActivity(
                ServiceStoreMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ListView stores = controller.get().findViewById(R.id.pl_sitelist_listview);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);

        Thread.sleep(600);
        tap(controller.get().findViewById(R.id.ll_search));
        ActivityController<SearchShopActivity> search = Robolectric.buildActivity(
                SearchShopActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
        EditText input = search.get().findViewById(R.id.search_edittext);
        int asked = cloud.requests().size();
        // a blank keyword is not searched
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, cloud.requests().size());

        cloud.answer("v2/api/station/domestic/search", "{\"status\":0,\"data\":["
                + "{\"id\":43,\"name\":\"East Store\",\"address\":\"3 East Rd\",\"distance\":2.0},"
                + "{\"id\":44,\"name\":\"East Store 2\",\"address\":\"4 East Rd\",\"distance\":4.0}]}");
        Thread.sleep(600);
        input.setText("East");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "East".equals(cloud.lastRequest("v2/api/station/domestic/search").params.get("name")));
        ListView[] results = new ListView[1];
        waitFor(() -> (results[0] = search.get().findViewById(R.id.fragment_container).findViewById(R.id.pl_sitelist_listview)) != null
                && results[0].getAdapter() != null && results[0].getAdapter().getCount() == 2);
        assertEquals(43, ((BranchesListBean) results[0].getAdapter().getItem(0)).getId());
        search.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmptyFilterListForAGivenCarIsAskedOnceAndKeepsTheList() throws Exception {
        cloud.answer("v2/api/station/domestic/search", "{\"status\":0,\"data\":["
                + "{\"id\":41,\"name\":\"North Store\",\"address\":\"1 North Rd\",\"distance\":1.5}]}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openServiceStoreMainWithCar(app, false, 0, "all", "NQi");
        ActivityController<ServiceStoreMainActivity> controller = Robolectric.buildActivity(
                ServiceStoreMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ListView stores = controller.get().findViewById(R.id.pl_sitelist_listview);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1);

        // the cloud has no filter options: the tap asks once, and the list stays
        cloud.answer("v2/api/station/list/screen", "{\"status\":0,\"data\":[]}");
        tap(controller.get().findViewById(R.id.filterTv));
        waitFor(() -> filterRequests() == 1);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(1, filterRequests());
        assertEquals(1, stores.getAdapter().getCount());
        controller.pause().stop().destroy();
    }

    private long filterRequests() {
        return cloud.requests().stream().filter(r -> r.path.equals("v2/api/station/list/screen")).count();
    }

    @Test
    public void theStoreListRebuiltWithTheScreenGivesWayToTheMap() throws Exception {
        cloud.answer("v2/api/station/domestic/search", "{\"status\":0,\"data\":["
                + "{\"id\":41,\"name\":\"North Store\",\"address\":\"1 North Rd\",\"distance\":1.5}]}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openServiceStoreMain(app, false, 0, "all", null, 0);
        ActivityController<ServiceStoreMainActivity> controller = Robolectric.buildActivity(
                ServiceStoreMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ListView stores = controller.get().findViewById(R.id.pl_sitelist_listview);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1);

        // the screen is rebuilt (the phone turns), then the user switches to the map
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        tap(controller.get().findViewById(R.id.base_titlebar_right_icon));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = controller.get().getSupportFragmentManager()
                .findFragmentByTag(ServiceSiteListModeFragment.class.getSimpleName());
        assertTrue(list != null && list.isHidden());
        controller.pause().stop().destroy();
    }

    @Test
    public void theRepairReportsBottomBarIsDarkInDarkMode() {
        // the app is in dark mode: the report's bottom bar takes the dark background
        ActivityController<LineReportMaintain> report = Robolectric.buildActivity(LineReportMaintain.class).setup();
        View bar = report.get().findViewById(R.id.bottomBtn);
        assertEquals(0xFF232323, ((ColorDrawable) bar.getBackground()).getColor());
        report.pause().stop().destroy();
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
