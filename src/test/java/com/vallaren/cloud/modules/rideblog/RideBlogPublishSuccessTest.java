package com.vallaren.cloud.modules.rideblog;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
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

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The ride note's publish result page shows the points it earns and shares the note's picture. */
@RunWith(RobolectricTestRunner.class)
public class RideBlogPublishSuccessTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cloud = CloudStandIn.start();
        cloud.answer("v41/niuyou/getrewardpoints", "{\"status\":0,\"data\":{\"points\":{\"JL015\":5}}}");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void showsThePointsAndSharesTheSavedPicture() throws Exception {
        // a note without pictures: nothing to save, the share says it failed
        cloud.answer("v41/niuyou/article", "{\"status\":0,\"data\":{\"res\":{\"id\":\"b0\",\"title\":\"Lake\",\"imgs\":[]}}}");
        ActivityController<RideBlogPublishSuccessActivity> first = open("b0");
        waitFor(() -> cloud.lastRequest("v41/niuyou/article") != null);
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(first.get().findViewById(R.id.shareItemView1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.B2_8_Text_02), ShadowToast.getTextOfLatestToast());
        first.pause().stop().destroy();

        String picture = cloud.baseUrl() + "pics/b1.jpg";
        cloud.answer("v41/niuyou/article", "{\"status\":0,\"data\":{\"res\":{\"id\":\"b1\",\"title\":\"Hills\","
                + "\"imgs\":[\"{\\\"url\\\":\\\"" + picture + "\\\"}\",\"{\\\"url\\\":\\\"x\\\"}\"]}}}");
        ActivityController<RideBlogPublishSuccessActivity> controller = open("b1");
        RideBlogPublishSuccessActivity screen = controller.get();
        TextView points = screen.findViewById(R.id.publishAwardScoreTv);
        waitFor(() -> "+5".contentEquals(points.getText()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("b1", cloud.lastRequest("v41/niuyou/article").params.get("articleid"));
        TextView wechat = (TextView) ((ViewGroup) screen.findViewById(R.id.shareItemView1)).getChildAt(0);
        assertEquals(app.getString(R.string.E_14_C_10), wechat.getText().toString());

        // sharing to WeChat saves the note's first picture, then hands it to WeChat, which this machine lacks
        Thread.sleep(500);   // past the 500 ms fast-tap guard the first share tap set
        tap(screen.findViewById(R.id.shareItemView1));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OneButtonMsgDialog);
        assertNotNull(cloud.lastRequest("pics/b1.jpg"));
        assertEquals(app.getString(R.string.B2_8_Text_03),
                ((OneButtonMsgDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString());
        controller.pause().stop().destroy();
    }

    private ActivityController<RideBlogPublishSuccessActivity> open(String id) {
        RideBlogPublishSuccessActivity.Companion.start(app, id);
        Intent opened = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RideBlogPublishSuccessActivity.class, opened).setup();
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
