package com.vallaren.cloud.modules.smartservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.pocket.NiuCareCouponPayActivity;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The car's smart-service page shows what the cloud gives for its sn and opens the purchase page,
 * whose order reaches the payment, which comes back unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SmartServiceMainTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        // the phone is online: the purchase is ordered only then
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCarList();
    }

    @Test
    public void showsThePackageOfTheCarAndOpensThePurchase() throws Exception {
        cloud.answer("v5/service/smart_service/main", "{\"status\":0,\"data\":{\"name\":\"My N1\","
                + "\"scootorSkuName\":\"N1 Sport\",\"deadline\":\"2027-06-30\",\"remainingTime\":200}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartServiceMainActivity.class)
                .putExtra("sn", "SN-1");
        ActivityController<SmartServiceMainActivity> controller =
                Robolectric.buildActivity(SmartServiceMainActivity.class, intent).setup();
        SmartServiceMainActivity screen = controller.get();

        TextView carName = screen.findViewById(R.id.carNameTv);
        waitFor(() -> "My N1".contentEquals(carName.getText()));
        assertEquals("SN-1", cloud.lastRequest("v5/service/smart_service/main").params.get("sn"));
        assertEquals("N1 Sport", ((TextView) screen.findViewById(R.id.carSkuTv)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.deadlineTv)).getText().toString().endsWith("2027-06-30"));

        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(screen.findViewById(R.id.toBuyTv));
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmartServiceBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("SN-1", buy.getStringExtra("sn"));

        // the purchase: the car's packages, an order, its payment, which the payment stand-in answers unpaid
        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[{\"sn_id\":\"SN-1\",\"scooter_name\":\"My%20N1\","
                + "\"product_type\":\"native\",\"isMaster\":true}]}");
        CarManager.getInstance().loadCarList(false);
        waitFor(() -> CarManager.getInstance().getOnlyCarBeanList().size() == 1);
        cloud.answer("v5/service/smart_service/sku", "{\"status\":0,\"data\":{\"items\":["
                + "{\"skuId\":\"k1\",\"skuName\":\"1 year\",\"currentPrice\":\"99\"},"
                + "{\"skuId\":\"k2\",\"skuName\":\"2 years\",\"currentPrice\":\"179\"}]}}");
        cloud.answer("v5/service/smart_service/order", "{\"status\":0,\"data\":{\"orderId\":\"o-7\",\"productName\":\"Smart\"}}");
        cloud.answer("v5/service/smart_service/payment", "{\"status\":0,\"data\":{\"payInfo\":{\"id\":\"ch_7\"}}}");
        ActivityController<SmartServiceBuyActivity> purchase = Robolectric.buildActivity(SmartServiceBuyActivity.class, buy).setup();
        TextView price = purchase.get().findViewById(R.id.txt_smart_money);
        waitFor(() -> "99".contentEquals(price.getText()));
        // the user picks the second package: its price, its mark and then the order follow it
        ListView packages = purchase.get().findViewById(R.id.list_smart_buy_classify);
        tap(packages.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // a list's tap lands after its pressed state
        assertEquals("179", price.getText().toString());
        StateListDrawable chosen = (StateListDrawable) ((CheckedTextView) packages.getChildAt(1)).getCheckMarkDrawable();
        StateListDrawable other = (StateListDrawable) ((CheckedTextView) packages.getChildAt(0)).getCheckMarkDrawable();
        assertSame(chosen.getStateDrawable(0), chosen.getCurrent());   // the mark's first state is the checked one
        assertSame(other.getStateDrawable(1), other.getCurrent());
        // the terms are not accepted: nothing is ordered
        Thread.sleep(600);
        tap(purchase.get().findViewById(R.id.btn_smart_pay));
        assertNull(cloud.lastRequest("v5/service/smart_service/order"));
        tap(purchase.get().findViewById(R.id.checkbox_smart_accept));
        Thread.sleep(600);
        tap(purchase.get().findViewById(R.id.btn_smart_pay));
        waitFor(() -> shadowOf(purchase.get()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(purchase.get()).getNextStartedActivity();
        assertEquals(NiuCareCouponPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("k2", cloud.lastRequest("v5/service/smart_service/order").params.get("skuId"));
        assertFalse(purchase.get().isLoadingDialogShowing());

        ActivityController<NiuCareCouponPayActivity> payment = Robolectric.buildActivity(NiuCareCouponPayActivity.class, pay).setup();
        Thread.sleep(600);
        tap(payment.get().findViewById(R.id.doPayBtn));
        waitFor(() -> cloud.lastRequest("v5/service/smart_service/payment") != null);
        assertEquals("o-7", cloud.lastRequest("v5/service/smart_service/payment").params.get("orderId"));
        // unpaid: no status polling, no success page, the page stays (its loading dialog closes on the answer)
        waitFor(() -> !payment.get().isLoadingDialogShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("POST", cloud.lastRequest("v5/service/smart_service/order").method);
        assertNull(shadowOf(payment.get()).getNextStartedActivity());
        assertFalse(payment.get().isFinishing());
        assertFalse(payment.get().isLoadingDialogShowing());
        payment.pause().stop().destroy();
        purchase.pause().stop().destroy();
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
