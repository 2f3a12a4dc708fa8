package com.vallaren.cloud.modules.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J11: the transfer main page lists the transfers waiting for confirmation; the receiver confirms one with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TransferFlowTest {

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
    public void pendingTransferIsListedAndConfirmedWithTheCode() {
        cloud.answer("transfer/lists", "{\"status\":0,\"data\":["
                + "{\"no\":\"T100\",\"sn\":\"SN01\",\"model\":\"N1\",\"status\":1,\"receiverTel\":\"13800000001\"},"
                + "{\"no\":\"T099\",\"sn\":\"SN02\",\"model\":\"N1\",\"status\":2},"
                + "{\"no\":\"T098\",\"sn\":\"SN03\",\"model\":\"M2\",\"status\":1,\"receiverTel\":\"13800000002\"}]}");
        TransferMainActivity.transferCar(app, "SN01");
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<TransferMainActivity> main = Robolectric.buildActivity(TransferMainActivity.class, opened).setup();
        LinearLayout rows = main.get().findViewById(R.id.ll_to_be_confirmed_list);
        waitFor(() -> rows.getChildCount() > 0);

        assertEquals("tok-1", cloud.lastRequest("transfer/lists").params.get("token"));
        assertEquals(2, rows.getChildCount());   // the two waiting ones, not the finished one
        assertEquals("N1\nSN01", ((TextView) rows.getChildAt(0).findViewById(R.id.recordInfo)).getText().toString());
        assertEquals("M2\nSN03", ((TextView) rows.getChildAt(1).findViewById(R.id.recordInfo)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.button1).performClick();
        Intent confirmIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ActivityController<TransferConfirmActivity> confirm = Robolectric.buildActivity(TransferConfirmActivity.class, confirmIntent).setup();
        TransferConfirmActivity page = confirm.get();
        assertEquals("SN01", ((TextView) page.findViewById(R.id.tv_sn)).getText().toString());

        page.findViewById(R.id.bt_confirm).performClick();   // no code yet
        assertEquals(app.getString(R.string.A2_9_Title_01_44), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("transfer/confirm"));
        ((EditText) page.findViewById(R.id.et_verify)).setText("4321");
        page.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> page.isFinishing());

        CloudStandIn.Request request = cloud.lastRequest("transfer/confirm");
        assertEquals("4321", request.params.get("verifyCode"));
        assertEquals("13800000001", request.params.get("receiverTel"));
        assertEquals("SN01", request.params.get("sn"));
        assertEquals("T100", request.params.get("serviceNo"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("success", detail.getStringExtra("flag"));
        confirm.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
