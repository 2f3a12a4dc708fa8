package com.vallaren.cloud.modules.ebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.databinding.EbikeCarManagerMainActivityBinding;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.CarManagerMainActivity;
import com.vallaren.cloud.modules.carmanager.UpdateDeviceNameActivity;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * J21: the home card's location line opens each car's manager by its product type (NavigationUtils.openCarManagerMain):
 * of two cars, the e-bike gets its own page, which shows the cloud's details of it; its speed limit, a setting that
 * writes to the bike, is refused while the bike is not connected, and its name, a cloud setting, is changed.
 */
@RunWith(RobolectricTestRunner.class)
public class EBikeManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-21", "ref-21", 0);
        cloud = CloudStandIn.start();
        CarManager.getInstance().clearCarList();
        for (String[] c : new String[][]{{"EB01", "ebike"}, {"SN02", "native"}}) {
            CarManageBean car = new CarManageBean();
            car.setSn(c[0]);
            car.setProductType(c[1]);
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
        }
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCarList();
        LordaZoManager.getInstance().stop();
    }

    @Test
    public void opensTheEBikesManagerRefusesUnlinkedSpeedLimitAndRenames() throws Exception {
        cloud.answer("v5/scooter/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"sn_id\":\"EB01\",\"scooter_name\":\"Trail\","
                + "\"product_type\":\"ebike\",\"sku_name\":\"E-Bike X1\",\"carframe_id\":\"FR-778\",\"isMaster\":true}}");
        NavigationUtils.openCarManagerMain(app, "SN02");
        assertEquals(CarManagerMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        NavigationUtils.openCarManagerMain(app, "EB01");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EBikeCarManagerMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EBikeCarManagerMainActivity> controller = Robolectric.buildActivity(EBikeCarManagerMainActivity.class, intent).setup();
        EBikeCarManagerMainActivity page = controller.get();
        shadowOf(app).clearNextStartedActivities();
        EbikeCarManagerMainActivityBinding binding = page.getBinding();
        waitFor(() -> "Trail".contentEquals(binding.carNameButton.getRightTextView().getText()));
        assertEquals("EB01", cloud.lastRequest("v5/scooter/detail").params.get("sn"));
        assertEquals("Trail", binding.carNameButton.getRightTextView().getText().toString());
        assertEquals("EB01", binding.snValueButton.getRightTextView().getText().toString());
        assertEquals("E-Bike X1", binding.carTypeButton.getRightTextView().getText().toString());
        assertEquals("FR-778", binding.carFrameValueButton.getRightTextView().getText().toString());
        assertEquals(page.getString(R.string.Text_2086_L), binding.syncTimeText.getText().toString());

        // the bike is not connected: its speed limit is refused and no page opens
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        binding.speedLimitButton.performClick();
        assertEquals(page.getString(R.string.Text_1301_L), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the name is a cloud setting: the rename page saves it and the manager shows it
        Thread.sleep(600);
        binding.carNameButton.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        ActivityController<UpdateDeviceNameActivity> rename = Robolectric.buildActivity(UpdateDeviceNameActivity.class, forResult.intent).setup();
        EditText name = rename.get().findViewById(R.id.nameEditText);
        assertEquals("Trail", name.getText().toString());
        name.setText("Commuter");
        rename.get().findViewById(R.id.base_titlebar_right).performClick();
        waitFor(rename.get()::isFinishing);
        assertEquals("EB01", cloud.lastRequest("motoinfo/setsnname").params.get("sn"));
        shadowOf(page).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(rename.get()).getResultIntent());
        assertEquals("Commuter", binding.carNameButton.getRightTextView().getText().toString());
        rename.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
