package com.vallaren.cloud.modules.losereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.modules.losereport.adapter.ReportItemAdapter;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The older lose-report page lists the open reports, locks a reported car, and refuses a report without an own car. */
@RunWith(RobolectricTestRunner.class)
public class LoseReportMainTest {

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
    }

    @Test
    public void listsOpenReportsAndLocksTheReportedCar() throws InterruptedException {
        cloud.answer("v5/service/theft/record/list", "{\"status\":0,\"data\":["
                + "{\"id\":\"r1\",\"sn_id\":\"SN01\",\"type\":\"1\",\"sku\":\"NQi\",\"process\":1,\"lockProcess\":1,\"canLock\":true},"
                + "{\"id\":\"r2\",\"sn_id\":\"BAT9\",\"bms_id\":\"BMS9\",\"type\":\"2\",\"process\":1},"
                + "{\"id\":\"r3\",\"sn_id\":\"SN02\",\"type\":\"1\",\"process\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoseReportMainActivity.class).putExtra("sn", "SN01");
        ActivityController<LoseReportMainActivity> controller = Robolectric.buildActivity(LoseReportMainActivity.class, intent).setup();
        LoseReportMainActivity screen = controller.get();

        // the closed report r3 stays off the list
        ReportItemAdapter reports = screen.getMLoseReportDetailAdapter();
        waitFor(() -> reports.getCount() == 2);
        assertEquals("SN01", reports.getItem(0).getSn_id());
        assertEquals("BMS9", reports.getItem(1).getBms_id());

        // no car of the user's own: a notice, and the car report does not open
        tap(screen.findViewById(R.id.reportCar));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen.getApplication()).getNextStartedActivity());

        // locking the reported car (a later tap, not a double tap) asks the cloud for report r1 and marks the row as locking
        Thread.sleep(250);
        cloud.answer("v3/service/theft/lock", CloudStandIn.SUCCESS);
        ListView list = screen.findViewById(R.id.reportLoseList);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        tap(row.findViewById(R.id.lockCarBtn));
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getLeftButton());
        waitFor(() -> reports.getItem(0).getLockProcess() == 2);
        CloudStandIn.Request lock = cloud.lastRequest("v3/service/theft/lock");
        assertEquals("r1", lock.params.get("id"));
        assertEquals("lock", lock.params.get("type"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCancelledCarReportWithoutItsCarRecordShowsItsDetail() {
        cloud.answer("v5/service/theft/record/detail", "{\"status\":0,\"data\":"
                + "{\"id\":\"r3\",\"serviceNo\":\"S3\",\"process\":0,\"cancelReason\":\"found it\",\"theftLocation\":{\"lat\":31.22,\"lng\":121.46}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoseCarDetailsActivity.class).putExtra("id", "r3");
        ActivityController<LoseCarDetailsActivity> controller = Robolectric.buildActivity(LoseCarDetailsActivity.class, intent).setup();
        TextView reason = controller.get().findViewById(R.id.cancel_reason_text);
        waitFor(() -> "found it".contentEquals(reason.getText()));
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
