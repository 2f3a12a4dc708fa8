package com.vallaren.cloud.niustatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.niustatus.activity.CarMessageActivity;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** On the older home tab: its car-message card opens the older car messages page. */
@RunWith(RobolectricTestRunner.class)
public class OlderCarMessagesTest {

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

    @Test
    public void listsTheCarsMessagesAndMarksThemRead() throws Exception {
        CarManager.requestCarList(false, null);   // the app's car list, from stubs/cloud/motoinfo/list.json
        waitUntil(() -> CarManager.getInstance().getCarBySn("STANDIN0001") != null);
        long now = System.currentTimeMillis();
        cloud.answer("v5/niu_mesage/list", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"msgId\":\"m1\",\"msgNo\":\"NC001\",\"title\":\"Battery low\",\"date\":" + now + ",\"sn\":\"STANDIN0001\"},"
                + "{\"msgId\":\"m2\",\"msgNo\":\"NC002\",\"title\":\"Vibration alarm\",\"date\":" + (now - 1000) + ",\"sn\":\"STANDIN0001\"}]}");
        // as the older home tab's car-message card opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarMessageActivity.class)
                .putExtra("sn", "STANDIN0001").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<CarMessageActivity> controller = Robolectric.buildActivity(CarMessageActivity.class, open).setup().visible();
        ListView list = controller.get().findViewById(R.id.listview_content_view);
        waitUntil(() -> titles(list).size() == 2 && cloud.lastRequest("v5/niu_mesage/clear_unread") != null);
        assertEquals("[Battery low, Vibration alarm]", titles(list).toString());
        assertEquals("1", cloud.lastRequest("v5/niu_mesage/list").params.get("page"));
        assertTrue(cloud.lastRequest("v5/niu_mesage/clear_unread").body.contains("STANDIN0001"));
        controller.pause().stop().destroy();

        // a car the account no longer has: the page closes
        ActivityController<CarMessageActivity> gone = Robolectric.buildActivity(CarMessageActivity.class,
                new Intent(open).putExtra("sn", "NOSUCHCAR")).setup();
        assertTrue(gone.get().isFinishing());
        gone.pause().stop().destroy();
    }

    private static List<String> titles(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.messageTitle);
            if (title != null && title.getText().length() > 0) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
