package com.vallaren.cloud.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.StatusUpdatedBatteries;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardSmartExamineView;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The home page's service cards give the vehicle's examination score; its card opens the result, which shows the
 * cloud's refusal, else the faults of the last examination, and opens the report; an examination the cloud refuses offers
 * retry. */
@RunWith(RobolectricTestRunner.class)
public class SmartExamineResultTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        LocalCacheAdapter.INSTANCE.setCurrentCar(null);
        cloud.stop();
    }

    @Test
    public void theServiceCardOpensTheResultAndItsReport() throws Exception {
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN37\","
                + "\"scooter_name\":\"Exam%20Car\",\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true}]}");
        cloud.answer("v5/car_condition/info", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"card_id\":\"card_006\","
                + "\"child_card\":[{\"card_id\":\"card_006_01\",\"data\":{\"result\":76}},{\"card_id\":\"card_006_02\"},"
                + "{\"card_id\":\"card_006_05\"}]}]}");
        cloud.answer("v3/service/intelligent_detection", "{\"status\":1001,\"desc\":\"The vehicle is offline\"}");
        Application app = RuntimeEnvironment.getApplication();
        // as WelcomeActivity.goMain opens the main screen
        Intent intent = new Intent(app, MainActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, intent).setup();
        View[] card = new View[1];
        waitFor(() -> (card[0] = find(main.get().getWindow().getDecorView())) != null && card[0].isShown());
        assertEquals("SN37", cloud.lastRequest("v5/car_condition/info").params.get("sn"));

        // the cloud refuses the examination: the result screen shows why and closes
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened before
        }
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        // the user scrolls the home page down to the card
        card[0].requestRectangleOnScreen(new Rect(0, 0, card[0].getWidth(), card[0].getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        tap(card[0]);
        ActivityController<SmartExamineResultActivity> refused = Robolectric.buildActivity(
                SmartExamineResultActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> "The vehicle is offline".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(refused.get().isFinishing());
        assertEquals("SN37", cloud.lastRequest("v3/service/intelligent_detection").params.get("sn"));
        refused.pause().stop().destroy();

        String examined = "{\"status\":0,\"data\":{\"id\":\"ex7\",\"score\":76,"
                + "\"faultsCount\":2,\"items\":[{\"title\":\"Brakes\",\"isFaults\":true},{\"title\":\"Battery\",\"isFaults\":true},"
                + "{\"title\":\"Lights\",\"isFaults\":false}]}}";
        cloud.answer("v3/service/intelligent_detection", examined);
        Thread.sleep(600);
        tap(card[0]);
        ActivityController<SmartExamineResultActivity> controller = Robolectric.buildActivity(
                SmartExamineResultActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SmartExamineResultActivity screen = controller.get();
        TextView problems = screen.findViewById(R.id.problemCountTv);
        waitFor(() -> problems.getText().toString().contains(" 2 "));
        ListView faults = screen.findViewById(R.id.resultListView);
        assertEquals(2, faults.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.examineScoreTv).getVisibility());

        Thread.sleep(600);
        tap(screen.findViewById(R.id.goDetailsBtn));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertNotNull(report);
        assertEquals(SmartExamDetailActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("data").contains("ex7"));

        // examining again needs a connected battery: refused without one, then the self-examination opens
        // (the user reads the result first: half a second after it shows, the screen closes any examination behind it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        tap(screen.findViewById(R.id.reExamineBtn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        StatusUpdatedBatteries batteries = new StatusUpdatedBatteries();
        batteries.compartmentA = new StatusUpdatedBatteries.Battery();
        batteries.compartmentA.setConnected(true);
        StatusUpdatedBean status = new StatusUpdatedBean();
        status.setBatteries(batteries);
        LocalCacheAdapter.INSTANCE.updateStatus(status);
        Thread.sleep(600);
        tap(screen.findViewById(R.id.reExamineBtn));
        // the list slides away first (drawing runs a view's animation; here the test runs it to its end)
        Animation slide = screen.findViewById(R.id.examineContentLayout).getAnimation();
        slide.getTransformation(0, new Transformation());
        slide.getTransformation(1000, new Transformation());
        Intent examine = shadowOf(app).getNextStartedActivity();
        assertTrue(examine.getBooleanExtra("reExamine", false));
        // the cloud refuses the new run: the page offers retry, and retry starts the examination
        cloud.answer("v3/service/intelligent_detection", "{\"status\":1001,\"desc\":\"The vehicle is offline\"}");
        ActivityController<SmartExamineActivity> examination =
                Robolectric.buildActivity(SmartExamineActivity.class, examine).setup();
        waitFor(() -> examination.get().findViewById(R.id.failLayout).isShown());
        cloud.answer("v3/service/intelligent_detection", examined);
        Thread.sleep(600);
        tap(examination.get().findViewById(R.id.retryBtn));
        waitFor(() -> examination.get().findViewById(R.id.examineCarImgLayout).getVisibility() == View.VISIBLE);
        examination.pause().stop().destroy();
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The examination page gives the car its frame: as wide as it is high. */
    @Test
    public void theExaminationGivesTheCarItsFrame() {
        cloud.answer("v3/service/intelligent_detection", "{\"status\":1001,\"desc\":\"The vehicle is offline\"}");
        ActivityController<SmartExamineActivity> examination = Robolectric.buildActivity(SmartExamineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmartExamineActivity.class)).setup();
        View car = ((ViewGroup) examination.get().findViewById(R.id.examineCarImgLayout)).getChildAt(0);
        waitFor(() -> car.getWidth() > 0);
        assertEquals(car.getHeight(), car.getWidth());
        examination.pause().stop().destroy();
    }

    private static View find(View view) {
        if (view instanceof NiuStateCardSmartExamineView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
