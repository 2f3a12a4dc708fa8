package com.vallaren.cloud.modules.user;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.wheelview.view.WheelView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

import stubs.cloud.CloudStandIn;

/** Vehicle purpose: the sign-up's more-info steps from the success page, and the more-info page's edits, sent to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreInfoTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start();
        LoginShare.getInstance().saveToken("tok-info", "ref-info", 0);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void fillsTheStepsAfterSigningUp() throws Exception {
        ActivityController<RegisterSuccessActivity> success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().visible();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(success.get().findViewById(R.id.goInputMoreInfoBtn));
        Intent open = shadowOf(success.get()).getNextStartedActivity();
        ActivityController<InputUserMoreInfoActivity> steps = Robolectric.buildActivity(InputUserMoreInfoActivity.class, open).setup().visible();
        InputUserMoreInfoActivity page = steps.get();
        TextView title = page.findViewById(R.id.base_titleTxtView);

        // step 1 with nothing chosen: next sends nothing
        tap(page.findViewById(R.id.base_titlebar_right));
        assertEquals(page.getString(R.string.A3_18_Header_01_22), title.getText().toString());
        assertNull(cloud.lastRequest("v3/api/auth/user/update"));
        page.onBackPressed();
        assertEquals(page.getString(R.string.A3_17_Header_01_22), title.getText().toString());

        pick(page, R.id.tv_gender, 1);   // the second gender, key "2"
        // the birthday's year wheel runs from 120 years back to this year
        Thread.sleep(600);
        tap(shown(page.findViewById(R.id.tv_birthday)));
        assertEquals(121, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year)).getItemsCount());
        ShadowDialog.getLatestDialog().dismiss();
        tap(page.findViewById(R.id.base_titlebar_right));
        waitFor(() -> cloud.lastRequest("v3/api/auth/user/update") != null);
        assertTrue(cloud.lastRequest("v3/api/auth/user/update").body.contains("\"gender\":2"));

        pick(page, R.id.tv_income, 0);   // the lowest income, key "1"
        tap(page.findViewById(R.id.base_titlebar_right));
        waitFor(() -> cloud.lastRequest("v3/api/auth/user/update").body.contains("\"income\":1"));
        assertEquals(page.getString(R.string.A3_19_Header_01_20), title.getText().toString());

        // step 3: the second purpose, then done
        tap(shown(((ViewGroup) page.findViewById(R.id.purposeLayout)).getChildAt(1)));
        tap(page.findViewById(R.id.base_titlebar_right));
        waitFor(page::isFinishing);
        assertTrue(cloud.lastRequest("v3/api/auth/user/update").body.contains("\"purpose\":\"2\""));
        assertEquals("2", UserSessionStore.getInstance().getCarPurpose());
        assertTrue(success.get().isFinishing());
        steps.destroy();
        success.destroy();
    }

    @Test
    public void editsProfessionAndPurpose() throws Exception {
        // nothing in the app opens this page now (the profile's purpose row opens UserCarPurposeActivity)
        ActivityController<UpdateUserMoreInfoActivity> controller = Robolectric.buildActivity(UpdateUserMoreInfoActivity.class).setup().visible();
        UpdateUserMoreInfoActivity page = controller.get();
        Thread.sleep(600);
        pick(page, R.id.professionLayout, 0);   // key "1", saved at once
        waitFor(() -> cloud.lastRequest("appv2/extrainfo/upsert") != null);
        assertEquals("1", cloud.lastRequest("appv2/extrainfo/upsert").params.get("profession"));
        assertEquals(page.getString(R.string.A3_18_Text_02_30),
                ((ButtonLayout) page.findViewById(R.id.professionLayout)).getRightTextView().getText().toString());

        Thread.sleep(600);
        tap(page.findViewById(R.id.goPurposeLayout));
        TextView title = page.findViewById(R.id.base_titleTxtView);
        assertEquals(page.getString(R.string.A3_19_Header_01_20), title.getText().toString());
        tap(shown(((ViewGroup) page.findViewById(R.id.l_car_purpose)).getChildAt(2)));
        // a refused save shows the cloud's message and keeps the stored purpose
        cloud.answer("appv2/extrainfo/upsert", "{\"status\":1,\"desc\":\"refused\",\"trace\":\"\"}");
        tap(page.findViewById(R.id.base_titlebar_right));
        waitFor(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", LoginShare.getInstance().getPreferences().getString("carPurpose", ""));

        cloud.answer("appv2/extrainfo/upsert", CloudStandIn.SUCCESS);
        tap(page.findViewById(R.id.base_titlebar_right));
        waitFor(() -> page.getString(R.string.A3_18_Header_01_22).equals(title.getText().toString()));
        assertEquals("3", cloud.lastRequest("appv2/extrainfo/upsert").params.get("purpose"));
        assertEquals("3", LoginShare.getInstance().getPreferences().getString("carPurpose", ""));
        controller.destroy();
    }

    /** The view once the page's step strip has slid it whole into the window; the strip slides while drawn, so each
     * turn draws the window as the phone's frames do. */
    private static View shown(View view) throws InterruptedException {
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        Rect rect = new Rect();
        waitFor(() -> {
            view.getRootView().draw(frame);
            return view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth();
        });
        return view;
    }

    /** Taps the row, turns the picker's wheel to the position and confirms, as a user does. */
    private static void pick(android.app.Activity page, int row, int position) throws Exception {
        Thread.sleep(600);
        tap(shown(page.findViewById(row)));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        ((WheelView) ((ViewGroup) picker.findViewById(R.id.content_layout)).getChildAt(0)).setCurrentItem(position);
        tap(picker.findViewById(R.id.tv_btn));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
