package com.vallaren.cloud.modules.niucare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J35: the maintenance plan's page shows the open orders and coupons the cloud gives, shows the cloud's refusal of an
 * appointment change, and opens an order. */
@RunWith(RobolectricTestRunner.class)
public class NiuCareMainTest {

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
    public void showsOpenOrdersAndCouponsAndOpensAnOrder() {
        cloud.answer("v3/service/niu_care/list", "{\"status\":0,\"data\":["
                + "{\"id\":\"o1\",\"serviceStationId\":\"st1\",\"name\":\"Service A\",\"process\":1},"
                + "{\"id\":\"o2\",\"serviceStationId\":\"st2\",\"name\":\"Done\",\"process\":3},"
                + "{\"id\":\"o3\",\"serviceStationId\":\"st3\",\"name\":\"Service B\",\"process\":5}]}");
        cloud.answer("v3/service/niu_care/coupon", "{\"status\":0,\"data\":{\"couponCount\":3}}");
        cloud.answer("v3/service/niu_care/whether_can_update_appointment",
                "{\"status\":1001,\"desc\":\"The appointment can no longer be changed\"}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openNiuCareMain(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<NiuCareMainActivity> controller =
                Robolectric.buildActivity(NiuCareMainActivity.class, opened).setup();
        NiuCareMainActivity screen = controller.get();

        // the finished order (process 3) is left off the list
        ListView list = screen.findViewById(R.id.list_niucare_main);
        TextView tickets = screen.findViewById(R.id.txt_records_maintain_tickets);
        waitFor(() -> list.getAdapter().getCount() == 2 && tickets.getText().toString().endsWith("3"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myscrollview_niucare_main).getVisibility());

        // changing the first order's appointment: the cloud refuses it, the page shows why and opens nothing
        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.txt_niucare_evaluate).performClick();
        waitFor(() -> "The appointment can no longer be changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("o1", cloud.lastRequest("v3/service/niu_care/whether_can_update_appointment").params.get("id"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        View row = list.getAdapter().getView(1, null, list);
        ((FrameLayout) row.findViewById(R.id.fr_niucarem_main_item)).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NiuCareServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o3", detail.getStringExtra("id"));
        assertEquals("st3", detail.getStringExtra("serviceStationId"));

        // the reservation button opens the reservation form, its content under the title
        screen.findViewById(R.id.btn_maintain_records_order).performClick();
        Intent reserve = shadowOf(screen).getNextStartedActivity();
        ActivityController<NiuCareReservationActivity> form =
                Robolectric.buildActivity(NiuCareReservationActivity.class, reserve).setup();
        assertNotNull(form.get().findViewById(R.id.bt_service_reservation_submit));
        form.pause().stop().destroy();
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);   // the page's notice on each refresh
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
