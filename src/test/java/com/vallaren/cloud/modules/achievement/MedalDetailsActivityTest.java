package com.vallaren.cloud.modules.achievement;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.bean.MedalBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.event.AgreePrivacyEvent;
import stubs.cloud.CloudStandIn;

/**
 * The older medal pages (nothing in the tree opens the older wall or the new-medal page): after the privacy consent
 * sets up the SDKs (Fresco among them), the wall lists the cloud's medals, a tapped earned medal opens its detail with
 * its picture view, name and number, and the cloud's exchange state shows the exchange button; a new medal's page shows
 * the medals it is handed one after the other, and its close image leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone's window, where the new-medal page shows its button under the medal
public class MedalDetailsActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-40", "ref-40", 0);
        cloud = CloudStandIn.start();
        EventBus.getDefault().post(new AgreePrivacyEvent());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void opensAnEarnedMedalFromTheOlderWall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("v3/badge/user_badge_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userbadgecount\":1,\"badgelist\":["
                + "{\"typeid\":\"b1\",\"name\":\"First ride\",\"desc\":\"Rode once\",\"no\":\"17\",\"status\":1,\"date\":1700000000000},"
                + "{\"typeid\":\"b2\",\"name\":\"100 km\",\"desc\":\"Rode far\",\"status\":-1}]}}");
        cloud.answer("v5/badge/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"badge_info\":{\"exchangeStatus\":1,"
                + "\"exchangeUrl\":\"https://shop.example/b1\"}}}");
        ActivityController<MyAchievementActivity> wall = Robolectric.buildActivity(MyAchievementActivity.class,
                new Intent(app, MyAchievementActivity.class)).setup();
        GridView grid = wall.get().findViewById(R.id.gridview_myachieve_medals);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("/2", ((TextView) wall.get().findViewById(R.id.text_myachieve_total)).getText().toString());

        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MedalDetailsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MedalDetailsActivity> detail = Robolectric.buildActivity(MedalDetailsActivity.class, next).setup();
        MedalDetailsActivity page = detail.get();
        assertTrue(page.findViewById(R.id.medalImgView) instanceof SimpleDraweeView);
        assertEquals("First ride", ((TextView) page.findViewById(R.id.medalNameTv)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.hasMedalTv)).getText().toString().contains("17"));
        waitFor(() -> page.findViewById(R.id.toExchangeBtn).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.toExchangeBtn).getVisibility());
        assertEquals("b1", cloud.lastRequest("v5/badge/detail").params.get("badgeid"));
        detail.pause().stop().destroy();
        wall.pause().stop().destroy();

        // the new-medal page, handed two medals as its "data" (the beans' typed JSON): the button under the first shows
        // the next, the close image leaves the page
        MedalBean medal = new MedalBean();
        medal.setTypeid("b3");
        medal.setName("First post");
        MedalBean second = new MedalBean();
        second.setTypeid("b4");
        second.setName("Ten posts");
        Intent shown = new Intent(app, ShowNewMedalActivity.class)
                .putExtra("data", JSON.toJSONString(Arrays.asList(medal, second), SerializerFeature.WriteClassName));
        ActivityController<ShowNewMedalActivity> newMedal = Robolectric.buildActivity(ShowNewMedalActivity.class, shown).setup().visible();
        TextView medalName = newMedal.get().findViewById(R.id.medalNameTv);
        waitFor(() -> "First post".contentEquals(medalName.getText()));
        assertEquals("First post", medalName.getText().toString());
        Thread.sleep(300);   // taps within 200 ms of the last one (by the wall clock) are dropped
        tap(newMedal.get().findViewById(R.id.closeMedalBtn));
        assertEquals("Ten posts", medalName.getText().toString());
        View box = newMedal.get().findViewById(R.id.medalLayout);
        Screens.waitFor(() -> box.getAnimation() != null && box.getAnimation().hasEnded());   // close stays off while it scales in
        Thread.sleep(300);
        tap(newMedal.get().findViewById(R.id.closeImg));
        assertTrue(newMedal.get().isFinishing());
        newMedal.pause().stop().destroy();
    }

    /** The owner's medal that is not yet earned opens without the share button or the exchange area. */
    @Test
    public void anUnearnedMedalOffersNoShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("v3/badge/user_badge_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"userbadgecount\":1,\"badgelist\":["
                + "{\"typeid\":\"b1\",\"name\":\"First ride\",\"desc\":\"Rode once\",\"no\":\"17\",\"status\":1,\"date\":1700000000000},"
                + "{\"typeid\":\"b2\",\"name\":\"100 km\",\"desc\":\"Rode far\",\"status\":-1}]}}");
        ActivityController<MyAchievementActivity> wall = Robolectric.buildActivity(MyAchievementActivity.class,
                new Intent(app, MyAchievementActivity.class)).setup();
        GridView grid = wall.get().findViewById(R.id.gridview_myachieve_medals);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        grid.performItemClick(null, 1, 1);
        ActivityController<MedalDetailsActivity> detail = Robolectric.buildActivity(MedalDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        MedalDetailsActivity page = detail.get();
        assertEquals("100 km", ((TextView) page.findViewById(R.id.medalNameTv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.shareImg).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.exchangeLayout).getVisibility());
        detail.pause().stop().destroy();
        wall.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
