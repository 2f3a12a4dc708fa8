package com.vallaren.cloud.modules.carmanager.setting;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.CarLinkSettingActivity;
import com.vallaren.cloud.modules.carmanager.sos.SosContactsActivity;
import com.vallaren.cloud.modules.carmanager.sos.SosContactsAddOrEditActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.CardSwitchLayout;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The car-link settings' beta entry opens the beta features (it had called its own view hook and overflowed the stack), shows the vehicle's values and saves a change. */
@RunWith(RobolectricTestRunner.class)
public class CarLinkSettingBetaTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        // the phone is online: the page saves over the cloud only then
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN13");
        car.setMaster(true);
        car.setProductType("native");
        car.setBusProtocolType(1);
        car.setFeatures(Collections.singletonList(new ScooterDeviceFeatures("beta_item", true)));
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void betaFeaturesAreShownAndAChangeIsSaved() throws Exception {
        cloud.answer("v5/scooter/machine_align", "{\"status\":0,\"data\":{\"auto_cruise_ctrl\":\"1\",\"beta_auto_cruise_ctrl\":1,\"auto_cruise_ctrl_on\":\"1\",\"sup_crash_func\":\"1\",\"beta_crash_func\":1,\"crash_func_switch\":\"0\"}}");
        NavigationUtils.openCarLinkSetting(app, "SN13");
        ActivityController<CarLinkSettingActivity> settings =
                Robolectric.buildActivity(CarLinkSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View betaEntry = settings.get().findViewById(R.id.settingBetaCl);
        assertEquals(View.VISIBLE, betaEntry.getVisibility());
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier tap
        tap(betaEntry);
        Intent opened = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(CarLinkSettingBetaActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<CarLinkSettingBetaActivity> controller = Robolectric.buildActivity(CarLinkSettingBetaActivity.class, opened).setup();
        CarLinkSettingBetaActivity page = controller.get();
        CompoundButton nav = ((CardSwitchLayout) page.findViewById(R.id.beta_nav_cl)).getSbBtn();
        CompoundButton sos = ((CardSwitchLayout) page.findViewById(R.id.betaSosCl)).getSbBtn();
        waitFor(nav::isChecked);
        assertFalse(page.isFinishing());
        assertEquals("SN13", cloud.lastRequest("v5/scooter/machine_align").params.get("sn"));
        assertEquals(app.getString(R.string.Text_2311_L), ((TextView) page.findViewById(R.id.base_titleTxtView)).getText().toString());
        assertFalse(sos.isChecked());
        assertEquals(View.GONE, page.findViewById(R.id.betaSosTv).getVisibility());

        tap(sos);   // over the cloud a change waits for the save bar
        assertEquals(View.VISIBLE, page.findViewById(R.id.carLinkSaveRl).getVisibility());
        long reads = cloud.requests().stream().filter(r -> r.path.endsWith("v5/scooter/machine_align")).count();
        Thread.sleep(600);   // the cloud's plain success (no data) is answered
        tap(page.findViewById(R.id.carLinkSaveTv));
        waitFor(() -> cloud.lastRequest("v5/scooter/machine_align/update") != null);
        // the acknowledged save reads the vehicle's values again (the page threw on the answer's empty data)
        waitFor(() -> cloud.requests().stream().filter(r -> r.path.endsWith("v5/scooter/machine_align")).count() > reads);
        assertFalse(page.isFinishing());
        CloudStandIn.Request saved = cloud.lastRequest("v5/scooter/machine_align/update");
        assertTrue(saved.body, saved.body.contains("\"crash_func_switch\":\"1\"") && saved.body.contains("\"sn\":\"SN13\""));
        assertEquals(View.GONE, page.findViewById(R.id.carLinkSaveRl).getVisibility());
        controller.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /** SOS contacts, from the beta page's SOS entry (shown while crash detection is on): the owner adds a contact and the list
     *  shows it (the add button had no word and lay outside the contact list the page keeps it in, so the page threw as the list came). */
    @Test
    public void anSosContactIsAddedFromTheBetaPage() throws Exception {
        cloud.answer("v5/scooter/machine_align", "{\"status\":0,\"data\":{\"sup_crash_func\":\"1\",\"beta_crash_func\":1,\"crash_func_switch\":\"1\"}}");
        NavigationUtils.openCarLinkSetting(app, "SN13");
        ActivityController<CarLinkSettingActivity> settings =
                Robolectric.buildActivity(CarLinkSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        tap(settings.get().findViewById(R.id.settingBetaCl));
        ActivityController<CarLinkSettingBetaActivity> beta =
                Robolectric.buildActivity(CarLinkSettingBetaActivity.class, shadowOf(settings.get()).getNextStartedActivity()).setup();
        View sosEntry = beta.get().findViewById(R.id.betaSosTv);
        waitFor(sosEntry::isShown);

        String owner = "\"userName\":\"Owner\",\"userPhone\":\"13800000001\"";
        cloud.answer("v5/scooter/sos/list", "{\"status\":0,\"data\":{" + owner + ",\"contactList\":[{\"contactName\":\"Ann\",\"contactPhone\":\"13800000002\",\"index\":\"1\"}]}}");
        tap(sosEntry);
        ActivityController<SosContactsActivity> contacts =
                Robolectric.buildActivity(SosContactsActivity.class, shadowOf(beta.get()).getNextStartedActivity()).setup();
        ViewGroup rows = contacts.get().findViewById(R.id.llAdd);
        waitFor(() -> rows.getChildCount() == 2);   // Ann, then the add button
        assertEquals("SN13", cloud.lastRequest("v5/scooter/sos/list").params.get("sn"));

        tap(into(contacts.get().findViewById(R.id.tvAdd)));
        ActivityController<SosContactsAddOrEditActivity> add =
                Robolectric.buildActivity(SosContactsAddOrEditActivity.class, shadowOf(contacts.get()).getNextStartedActivity()).setup();
        ((TextView) add.get().findViewById(R.id.etName)).setText("Bob");
        ((TextView) add.get().findViewById(R.id.etPhone)).setText("13800000003");
        cloud.answer("v5/scooter/sos/list", "{\"status\":0,\"data\":{" + owner + ",\"contactList\":[{\"contactName\":\"Ann\",\"contactPhone\":\"13800000002\",\"index\":\"1\"},"
                + "{\"contactName\":\"Bob\",\"contactPhone\":\"13800000003\",\"index\":\"2\"}]}}");
        tap(add.get().findViewById(R.id.tvSubmit));
        waitFor(() -> cloud.lastRequest("v5/scooter/sos/add") != null);
        CloudStandIn.Request sent = cloud.lastRequest("v5/scooter/sos/add");
        assertTrue(sent.body, sent.body.contains("Bob") && sent.body.contains("13800000003") && sent.body.contains("SN13"));
        waitFor(() -> rows.getChildCount() == 3);   // the list is read again and shows Bob
        add.pause().stop().destroy();
        contacts.pause().stop().destroy();
        beta.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /** SOS contacts: five contacts hide the add button; when a delete leaves the reloaded list empty, the add button shows again. */
    @Test
    public void anSosListReloadedEmptyOffersTheAddButtonAgain() throws Exception {
        String owner = "\"userName\":\"Owner\",\"userPhone\":\"13800000001\"";
        StringBuilder five = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            five.append(i > 1 ? "," : "").append("{\"contactName\":\"C").append(i)
                    .append("\",\"contactPhone\":\"1380000001").append(i).append("\",\"index\":\"").append(i).append("\"}");
        }
        cloud.answer("v5/scooter/sos/list", "{\"status\":0,\"data\":{" + owner + ",\"contactList\":[" + five + "]}}");
        ActivityController<SosContactsActivity> contacts = Robolectric.buildActivity(SosContactsActivity.class,
                new Intent(app, SosContactsActivity.class).putExtra("sn", "SN13")).setup();
        ViewGroup rows = contacts.get().findViewById(R.id.llAdd);
        waitFor(() -> rows.getChildCount() == 6);   // five contacts, then the add button
        assertFalse(contacts.get().findViewById(R.id.tvAdd).isShown());

        Thread.sleep(600);   // the fast-tap guard (wall clock)
        tap(rows.getChildAt(0));
        ActivityController<SosContactsAddOrEditActivity> edit =
                Robolectric.buildActivity(SosContactsAddOrEditActivity.class, shadowOf(contacts.get()).getNextStartedActivity()).setup();
        cloud.answer("v5/scooter/sos/list", "{\"status\":0,\"data\":{" + owner + ",\"contactList\":[]}}");
        tap(edit.get().findViewById(R.id.tvDel));
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        waitFor(() -> cloud.lastRequest("v5/scooter/sos/delete") != null);
        waitFor(() -> rows.getChildCount() == 1);   // the list is read again: no contact left
        assertTrue(contacts.get().findViewById(R.id.tvAdd).isShown());
        edit.pause().stop().destroy();
        contacts.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
