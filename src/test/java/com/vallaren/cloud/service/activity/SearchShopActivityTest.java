package com.vallaren.cloud.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.PlaceRepairBean;
import com.vallaren.cloud.niustatus.activity.WebDotDetailActivity;
import com.vallaren.cloud.niustatus.activity.PlaceActivity;
import com.vallaren.cloud.service.fragment.SearchShopHistoryFragment;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** Older copy: the place list opens the site search, and a searched word lists the cloud's sites. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        ServiceShare.getInstance().saveLocation(31.2, 121.4, "", "");
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void searchedWordListsTheSitesTheCloudFinds() {
        cloud.answer("station/domestic/appsearch", "{\"status\":0,\"data\":{\"items\":["
                + "{\"id\":51,\"name\":\"Harbour Site\",\"address\":\"5 Quay\",\"distance\":1.2,\"tags\":[]}]}}");
        ActivityController<PlaceActivity> place = Robolectric.buildActivity(PlaceActivity.class).setup();
        tap(place.get().findViewById(R.id.ll_search));
        Intent opened = shadowOf(place.get()).getNextStartedActivity();
        ActivityController<SearchShopActivity> controller =
                Robolectric.buildActivity(SearchShopActivity.class, opened).setup();
        SearchShopActivity screen = controller.get();

        EditText box = screen.findViewById(R.id.search_edittext);
        box.setText("Harbour");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> cloud.lastRequest("station/domestic/appsearch") != null);
        assertEquals("Harbour", cloud.lastRequest("station/domestic/appsearch").params.get("kw"));

        ListView list = screen.findViewById(R.id.pl_sitelist_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.text_placeadapter_title);
        assertTrue(title.getText().toString().contains("Harbour Site"));
        controller.pause().stop().destroy();
        place.pause().stop().destroy();
    }

    /** A search's result list shown, the page is recreated (a rotation): it comes back on the history alone. */
    @Test
    public void aRecreatedPageShowsTheHistoryAlone() {
        cloud.answer("station/domestic/appsearch", "{\"status\":0,\"data\":{\"items\":["
                + "{\"id\":51,\"name\":\"Harbour Site\",\"address\":\"5 Quay\",\"distance\":1.2,\"tags\":[]}]}}");
        ActivityController<PlaceActivity> place = Robolectric.buildActivity(PlaceActivity.class).setup();
        tap(place.get().findViewById(R.id.ll_search));
        ActivityController<SearchShopActivity> controller = Robolectric.buildActivity(SearchShopActivity.class,
                shadowOf(place.get()).getNextStartedActivity()).setup();
        EditText box = controller.get().findViewById(R.id.search_edittext);
        box.setText("Harbour");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> cloud.lastRequest("station/domestic/appsearch") != null);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass().getSimpleName(), fragment instanceof SearchShopHistoryFragment, fragment.isVisible());
        }
        controller.pause().stop().destroy();
        place.pause().stop().destroy();
    }

    /** A site chosen as the preferred one on its detail page goes with the repair report that page opens. */
    @Test
    public void aSiteChosenOnItsDetailPageGoesToTheRepairReport() throws Exception {
        cloud.answer("station/domestic/detail", "{\"status\":0,\"data\":{\"id\":51,\"name\":\"Harbour Site\",\"address\":\"5 Quay\"}}");
        RuntimeEnvironment.setQualifiers("h1000dp");   // a tall phone: the page's button below all its rows
        // as the search opens a site while the preferred site is chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDotDetailActivity.class);
        intent.putExtra("webdot_detail_POSITION", 51);
        intent.putExtra("WEBDOT_FROM", "from_prior_site");
        ActivityController<WebDotDetailActivity> controller = Robolectric.buildActivity(WebDotDetailActivity.class, intent).setup();
        View repair = controller.get().findViewById(R.id.btn_webdot_detail_repair);
        waitFor(() -> repair.isShown() && repair.getHeight() > 0);
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(repair);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_site_selection_confirm));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LineReportMaintain.class.getName(), report.getComponent().getClassName());
        PlaceRepairBean site = report.getParcelableExtra("website");
        assertEquals(51, site.getId());
        assertEquals("Harbour Site", site.getWebsite());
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
