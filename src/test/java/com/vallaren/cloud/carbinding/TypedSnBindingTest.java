package com.vallaren.cloud.carbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** J8: the SN typed on the scanner's manual page binds the vehicle; a refused SN shows the cloud's reason. */
@RunWith(RobolectricTestRunner.class)
public class TypedSnBindingTest {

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
    public void typedSnIsBoundAfterARefusedOne() {
        // the manual-input page, as the SN scanner (bind.CaptureSNActivity) opens it from a car list
        Intent opened = new Intent(app, CarBindingActivity.class).putExtra("FROMTOPAGE", "from_car_list");
        ActivityController<CarBindingActivity> controller = Robolectric.buildActivity(CarBindingActivity.class, opened).setup();
        CarBindingActivity page = controller.get();
        EditText input = page.findViewById(R.id.ext_car_binding_sn_input);
        TextView error = page.findViewById(R.id.text_car_binding_error);

        cloud.answer("userinfo/bindsn", "{\"status\":1305,\"desc\":\"SN not found\"}");
        input.setText("SN0X");
        page.findViewById(R.id.btn_car_binding_confirm).performClick();
        waitFor(() -> error.getText().length() > 0);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("SN not found", error.getText().toString());

        cloud.answer("userinfo/bindsn", "{\"status\":0,\"data\":{\"sn_id\":\"SN01\",\"isMaster\":true}}");
        input.setText("SN01");
        page.findViewById(R.id.btn_car_binding_confirm).performClick();
        waitFor(page::isFinishing);
        assertEquals("SN01", cloud.lastRequest("userinfo/bindsn").params.get("sn"));
        assertEquals("tok-1", cloud.lastRequest("userinfo/bindsn").params.get("token"));
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(CarBindingSuccessActivity.class.getName(), success.getComponent().getClassName());
        CarManageBean bound = (CarManageBean) success.getSerializableExtra(CarBindingSuccessActivity.CAR_MANAGE_BEAN);
        assertEquals("SN01", bound.getSn());
        assertEquals("from_car_list", success.getStringExtra("FROMTOPAGE"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
