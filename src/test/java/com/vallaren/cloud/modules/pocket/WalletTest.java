package com.vallaren.cloud.modules.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Swipe;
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

import stubs.cloud.CloudStandIn;

/** The wallet shows the cards and coupons the cloud holds, and a coupon code exchanged joins them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String COUPON = "{\"couponId\":\"%s\",\"name\":\"Service %s\",\"canUse\":true}";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private String wallet(String... ids) {
        StringBuilder items = new StringBuilder();
        for (String id : ids) {
            items.append(items.length() == 0 ? "" : ",").append(String.format(COUPON, id, id));
        }
        return "{\"status\":0,\"desc\":\"ok\",\"data\":{\"niuCoupons\":{\"counter\":" + ids.length + ",\"items\":[" + items + "]}}}";
    }

    @Test
    public void showsCardsAndCouponsAndExchangesACode() throws Exception {
        cloud.answer("v5/user_wallet/niu_card", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":1,"
                + "\"items\":[{\"card_name\":\"Gold\",\"niuyou_card_no\":\"C-1\",\"level\":2}]}}");
        cloud.answer("v5/user/wallet", wallet("A1", "A2").replace("]}}}",
                "]},\"niu_store_coupons\":{\"counter\":1,\"coupon_list_url\":\"https://shop.example/c\"}}}"));
        NavigationUtils.openPocketMain(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PocketMainActivity> pocket = Robolectric.buildActivity(PocketMainActivity.class, open).setup();
        ViewGroup coupons = pocket.get().findViewById(R.id.niuCouponListLayout);
        waitUntil(() -> coupons.getChildCount() == 2);
        assertEquals("2", ((TextView) pocket.get().findViewById(R.id.niuCouponCountTv)).getText().toString());
        assertEquals(1, ((ViewGroup) pocket.get().findViewById(R.id.niuCardListLayout)).getChildCount());

        // the store coupons' row opens their list page
        tap(Swipe.into(pocket.get().findViewById(R.id.storeCoupon)));
        assertEquals("https://shop.example/c",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        Thread.sleep(600);   // past the double-tap guard
        tap(pocket.get().findViewById(R.id.base_titlebar_right));
        Intent exchange = shadowOf(pocket.get()).getNextStartedActivity();
        ActivityController<ExchangeCouponActivity> exchanger = Robolectric.buildActivity(ExchangeCouponActivity.class, exchange).setup();
        cloud.answer("v3/service/niu_care/exchange", "{\"status\":4001,\"desc\":\"code unknown\"}");
        ((EditText) exchanger.get().findViewById(R.id.exchangeCodeTv)).setText("NW0");
        tap(exchanger.get().findViewById(R.id.toExchangeBtn));
        waitUntil(() -> "code unknown".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(exchanger.get().isFinishing());
        cloud.answer("v3/service/niu_care/exchange", CloudStandIn.SUCCESS);
        Thread.sleep(600);   // past the double-tap guard
        cloud.answer("v5/user/wallet", wallet("A1", "A2", "NW7"));
        ((EditText) exchanger.get().findViewById(R.id.exchangeCodeTv)).setText(" NW7 ");
        tap(exchanger.get().findViewById(R.id.toExchangeBtn));
        waitUntil(() -> exchanger.get().isFinishing());
        CloudStandIn.Request sent = cloud.lastRequest("v3/service/niu_care/exchange");
        assertEquals("cdkey", sent.params.get("type"));
        assertEquals("NW7", sent.params.get("string"));
        waitUntil(() -> coupons.getChildCount() == 3);
        assertEquals("3", ((TextView) pocket.get().findViewById(R.id.niuCouponCountTv)).getText().toString());
        exchanger.destroy();
        pocket.destroy();
    }

    @Test
    public void showsTheWarrantyCardsOfAUserWithoutNiuCards() throws Exception {
        cloud.answer("v5/user_wallet/niu_card", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":1,\"items\":[],"
                + "\"warranty_card_items\":[{\"name\":\"Warranty\",\"sn\":\"SN01\"}]}}");
        cloud.answer("v5/user/wallet", wallet("A1"));
        NavigationUtils.openPocketMain(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PocketMainActivity> pocket = Robolectric.buildActivity(PocketMainActivity.class, open).setup();
        ViewGroup cards = pocket.get().findViewById(R.id.niuCardListLayout);
        waitUntil(() -> cards.getChildCount() == 1);
        assertEquals(1, cards.getChildCount());
        assertEquals(android.view.View.VISIBLE, cards.getVisibility());
        pocket.destroy();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
