package com.vallaren.cloud.niustatus;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallaren.cloud.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.CarOfflineDialog;
import com.vallaren.cloud.mall.MallMainFragment;
import com.vallaren.cloud.niustatus.fragment.NiuStatesMainFragmentNew;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** On the older main screen: its home tab shows the car of the cloud's list and its state; a tab switch shows the mall, whose page hears of a payment through the function it names. */
@RunWith(RobolectricTestRunner.class)
public class OlderMainScreenTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-old", "ref-old", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void homeTabShowsTheCarAndItsStateAndTheMallTabOpens() throws InterruptedException {
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN-OLD1\","
                + "\"scooter_name\":\"Old%20Car\",\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true},"
                + "{\"sn_id\":\"SN-OLD2\",\"scooter_name\":\"Second\",\"product_type\":\"native\",\"isMaster\":true}]}");
        cloud.answer("v3/motor_data/index_info", "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"battery_level\":64,\"isAccOn\":0,\"ss_online_sta\":\"0\",\"infoTimestamp\":1700000000000}}");
        // as LaunchActivity opens it after a sign-in with a set-up car
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup().visible();
        MainActivityNew main = controller.get();

        TextView carName = main.findViewById(R.id.car_name);
        waitFor(() -> cloud.lastRequest("v3/motor_data/index_info") != null
                && main.findViewById(R.id.execute_action).getVisibility() == View.VISIBLE);
        assertEquals("Old Car", carName.getText().toString());
        assertEquals("SN-OLD1", cloud.lastRequest("v3/motor_data/index_info").params.get("sn"));
        // the car is offline: the page says so, and a tap on the notice tells since when
        assertEquals(main.getString(R.string.J2_14_Title_01_22),
                ((TextView) main.findViewById(R.id.execute_action_tip)).getText().toString());
        tap(main.findViewById(R.id.execute_action));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CarOfflineDialog);
        ShadowDialog.getLatestDialog().dismiss();

        Thread.sleep(600); // past UIUtils' fast-click guard (wall clock)
        tap(main.findViewById(R.id.main_buttom_mall));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = fragment(main, NiuStatesMainFragmentNew.class);
        Fragment mall = fragment(main, MallMainFragment.class);
        assertTrue(mall.isAdded() && !mall.isHidden());
        assertTrue(home.isHidden());
        assertTrue(main.findViewById(R.id.main_buttom_mall).isSelected());
        assertFalse(main.findViewById(R.id.main_buttom_state).isSelected());
        controller.pause().stop().destroy();
    }

    @Test
    public void mallAnswersAPaymentThroughAFunctionNameOnly() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup().visible();
        MainActivityNew main = controller.get();
        Thread.sleep(600); // past UIUtils' fast-click guard (wall clock)
        tap(main.findViewById(R.id.main_buttom_mall));
        shadowOf(Looper.getMainLooper()).idle();
        MallMainFragment mall = (MallMainFragment) fragment(main, MallMainFragment.class);
        WebView page = (WebView) ((ViewGroup) mall.getView().findViewById(R.id.x5_webview)).getChildAt(0);
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> page.getUrl() != null);
        shadowOf(page).performNoPageLoadClientCallbacks();
        String home = page.getUrl();

        mall.callJson("appToPay", "{\"callbackFun\":\"onPaid\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:onPaid({"));

        page.loadUrl(home);
        mall.callJson("appToPay", "{\"callbackFun\":\"on paid\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home, shadowOf(page).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    private static Fragment fragment(MainActivityNew main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }
}
