package com.vallaren.cloud.modules.losereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.losereport.adapter.StolenAdapter;
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppRouter;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J39: the lost/stolen report page lists the user's open reports and starts a new car report, which opens on its
 * steps. */
@RunWith(RobolectricTestRunner.class)
public class StolenReportTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCarList();
    }

    @Test
    public void listsOpenReportsAndStartsACarReportOnlyForTheUsersOwnCar() {
        cloud.answer("v5/service/theft/record/list", "{\"status\":0,\"data\":["
                + "{\"id\":\"r1\",\"sn_id\":\"SN01\",\"type\":\"1\",\"sku\":\"NQi\",\"process\":1},"
                + "{\"id\":\"r2\",\"sn_id\":\"BAT9\",\"bms_id\":\"BMS9\",\"type\":\"2\",\"sku\":\"48V\",\"process\":1},"
                + "{\"id\":\"r3\",\"sn_id\":\"SN02\",\"type\":\"1\",\"process\":0}]}");
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openLoseReport(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<StolenReportActivity> controller =
                Robolectric.buildActivity(StolenReportActivity.class, opened).setup();
        StolenReportActivity screen = controller.get();

        // the closed report r3 stays off the list
        RecyclerView list = screen.findViewById(R.id.stolen_report_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<?> shown = ((StolenAdapter) list.getAdapter()).getData();
        assertEquals("SN01", ((LoseReportBean) shown.get(0)).getSn_id());
        assertEquals("BMS9", ((LoseReportBean) shown.get(1)).getBms_id());
        assertEquals("GET", cloud.lastRequest("v5/service/theft/record/list").method);

        // no car of the user's own that can be reported: the page says so and opens nothing
        screen.findViewById(R.id.stolen_report_car).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[{\"sn_id\":\"SN01\",\"product_type\":\"native\",\"isMaster\":true}]}");
        CarManager.getInstance().loadCarList(false);
        waitFor(() -> CarManager.getInstance().getCarList().stream().anyMatch(car -> "SN01".equals(car.getSn())));
        screen.findViewById(R.id.stolen_report_car).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CarLoseReportActivity.class.getName(), next.getComponent().getClassName());

        // the report opens: its first step lists the user's two cars and goes no further before one is chosen; its
        // second step is ready with the place where the car was lost
        cloud.answer("v5/service/theft/items_list", "{\"status\":0,\"data\":{\"items\":["
                + "{\"sn_id\":\"SN01\",\"name\":\"My NQi\",\"accessReported\":true},"
                + "{\"sn_id\":\"SN02\",\"name\":\"Old N1\",\"isReported\":true,\"accessReported\":false}]}}");
        ActivityController<CarLoseReportActivity> report = Robolectric.buildActivity(CarLoseReportActivity.class, next).setup();
        RecyclerView cars = report.get().findViewById(R.id.report_step1_recycler_view);
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("1", cloud.lastRequest("v5/service/theft/items_list").params.get("type"));
        TextView forward = report.get().findViewById(R.id.base_titlebar_right);
        assertFalse(forward.isEnabled());
        TextView address = report.get().findViewById(R.id.carReportLoseStep2).findViewById(R.id.locationAddressTv);
        assertEquals(report.get().getString(R.string.PN_146), address.getText().toString());
        report.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
