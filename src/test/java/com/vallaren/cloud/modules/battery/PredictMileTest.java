package com.vallaren.cloud.modules.battery;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.wheelview.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** Range prediction: the battery capacities the cloud offers are listed in the capacity picker from the smallest up. */
@RunWith(RobolectricTestRunner.class)
public class PredictMileTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page's rows take their height from the text's measures
    @Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone's window, where the battery capacity shows under the wheels
    public void capacitiesArePickedFromTheSmallestUp() throws Exception {
        cloud.answer("motoinfo/es_mileage", "{\"status\":0,\"data\":{\"motorSku\":\"N1S\",\"motorVersion\":\"N1 Pro\",\"params\":{"
                + "\"load\":[\"75\"],\"gear\":[\"2\"],\"temperature\":[\"25\"],\"batteryCapacity\":[\"20\",\"26\",\"100\"],\"defaultParams\":"
                + "{\"load\":\"75\",\"gear\":\"2\",\"temperature\":\"25\",\"batteryCapacity\":\"26\"}},"
                + "\"esResult\":[{\"esMileageKey\":\"75_26_2_25\",\"esMileageValue\":\"60\"}]}}");
        Intent open = new Intent(app, PredictMileActivity.class);
        open.putExtra("sn", "SN01");
        ActivityController<PredictMileActivity> predict = Robolectric.buildActivity(PredictMileActivity.class, open).setup().visible();
        TextView capacity = predict.get().findViewById(R.id.text_predict_volumn);
        waitFor(() -> "26Ah".equals(capacity.getText().toString()));

        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(capacity);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) ((ViewGroup) picker.findViewById(R.id.content_layout)).getChildAt(0);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            rows.add(wheel.getAdapter().getItem(i));
        }
        assertEquals("[20, 26, 100]", rows.toString());
        picker.dismiss();
        predict.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
