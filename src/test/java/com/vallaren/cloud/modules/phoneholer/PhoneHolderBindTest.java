package com.vallaren.cloud.modules.phoneholer;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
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

import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

import stubs.cloud.CloudStandIn;

/** A scanned phone holder is bound to the rider's vehicle and the ride opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneHolderBindTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        car.setName("Blue");
        car.setSkuName("NQi GT");
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void holderIsBoundToTheVehicle() {
        cloud.answer("v5/phone_holder/scooter_list", "{\"status\":0,\"data\":["
                + "{\"sn\":\"SN01\",\"reason\":\"\"},{\"sn\":\"SN02\",\"reason\":\"already has a holder\"}]}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openPhoneHolderBind(caller.get(), "SN01", "PH9");
        Intent opened = shadowOf(caller.get()).getNextStartedActivity();
        ActivityController<PhoneHolderBindDeviceActivity> controller =
                Robolectric.buildActivity(PhoneHolderBindDeviceActivity.class, opened).setup();
        PhoneHolderBindDeviceActivity page = controller.get();
        TextView carName = page.findViewById(R.id.ridingBindDeviceCarName);
        waitFor(() -> carName.getText().length() > 0);
        assertEquals("Blue", carName.getText().toString());
        TextView model = page.findViewById(R.id.ridingBindDeviceCarSkuInfo);   // the car's model, readable on the dark page
        assertEquals("NQi GT", model.getText().toString());
        View pageRoot = (View) model.getParent().getParent();   // the page's layout, which the dark look paints dark
        assertTrue(ColorUtils.calculateContrast(model.getCurrentTextColor(), ((ColorDrawable) pageRoot.getBackground()).getColor()) > 3);

        cloud.answer("v5/phone_holder/bind", "{\"status\":1,\"desc\":\"holder offline\"}");
        tap(page.findViewById(R.id.ridingBindDeviceConfirmBtn));   // refused: the page stays
        waitFor(() -> "holder offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());
        cloud.answer("v5/phone_holder/bind", CloudStandIn.SUCCESS);
        tap(page.findViewById(R.id.ridingBindDeviceConfirmBtn));
        waitFor(page::isFinishing);
        CloudStandIn.Request request = cloud.lastRequest("v5/phone_holder/bind");
        assertEquals("{\"sn\":\"SN01\",\"phone_holder_id\":\"PH9\"}", request.body);
        assertNotNull(shadowOf(page).getNextStartedActivity());
        controller.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** Another car: "others" opens the list of the rider's cars; the one chosen shows its check mark and gets the holder. */
    @Test
    public void holderIsBoundToACarChosenFromTheList() throws InterruptedException {
        cloud.answer("v5/phone_holder/scooter_list", "{\"status\":0,\"data\":[{\"sn\":\"SN01\",\"reason\":\"\"},{\"sn\":\"SN03\",\"reason\":\"\"}]}");
        Intent opened = new Intent(app, PhoneHolderBindDeviceActivity.class).putExtra("sn", "SN01").putExtra("id", "PH9");
        ActivityController<PhoneHolderBindDeviceActivity> controller = Robolectric.buildActivity(PhoneHolderBindDeviceActivity.class, opened).setup();
        TextView carName = controller.get().findViewById(R.id.ridingBindDeviceCarName);
        Screens.waitFor(() -> carName.getText().length() > 0);
        tap(controller.get().findViewById(R.id.ridingBindDeviceOthers));
        ActivityController<PhoneHolderBindDeviceListActivity> list = Robolectric.buildActivity(PhoneHolderBindDeviceListActivity.class,
                Screens.started(app, PhoneHolderBindDeviceListActivity.class)).setup();
        RecyclerView rows = list.get().findViewById(R.id.ridingBindDeviceListRv);
        Screens.waitFor(() -> rows.getChildCount() == 3);   // the header and two cars, the first chosen
        tap(rows.findViewHolderForAdapterPosition(2).itemView);
        IntFunction<View> check = at -> rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.ridingBindDeviceListChecked);
        Screens.waitFor(() -> !rows.isAnimating());
        assertTrue(check.apply(2).isShown() && check.apply(2).getHeight() > 0);   // the chosen car's mark shows
        assertFalse(check.apply(1).isShown());
        cloud.answer("v5/phone_holder/bind", CloudStandIn.SUCCESS);
        tap(list.get().findViewById(R.id.ridingBindDeviceListConfirmBtn));
        Screens.waitFor(list.get()::isFinishing);
        assertEquals("{\"sn\":\"SN03\",\"phone_holder_id\":\"PH9\"}", cloud.lastRequest("v5/phone_holder/bind").body);
        list.pause().stop().destroy();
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
