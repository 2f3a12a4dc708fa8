package com.vallaren.cloud.system;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.common.browser.X5WebView;
import com.vallaren.cloud.common.browser.X5WebViewActivity;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.feedback.AppFeedBackActivity;
import com.vallaren.cloud.system.feedback.SubmitCRActivity;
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

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** Log out from the settings page (a refused log-out keeps the session); feedback of a chosen problem with two photos; the "me" tab's feedback form loads from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutAndFeedbackTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        LoginShare.getInstance().setUid("u1");
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void logOutAfterARefusal() throws Exception {
        // the "Me" page's settings icon opens the page this way
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().visible();
        SettingsActivity page = controller.get();
        cloud.answer("v3/api/auth/user/logout", "{\"status\":500,\"desc\":\"try later\"}");
        tap(scrolledTo(page.findViewById(R.id.dropOutTv)));
        shadowOf(Looper.getMainLooper()).idle();   // the dialog takes clicks once attached
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn);   // log out is the left button
        assertEquals(app.getString(R.string.BT_01), confirm.getText().toString());
        tap(confirm);
        waitFor(() -> "try later".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserSessionStore.getInstance().isNotLoggedIn());

        cloud.answer("v3/api/auth/user/logout", CloudStandIn.SUCCESS);
        Thread.sleep(200);   // past the double-tap guard
        tap(scrolledTo(page.findViewById(R.id.dropOutTv)));
        shadowOf(Looper.getMainLooper()).idle();   // the dialog takes clicks once attached
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        waitFor(page::isFinishing);
        assertEquals(2, cloud.requests().stream().filter(r -> r.path.equals("v3/api/auth/user/logout")).count());
        assertTrue(UserSessionStore.getInstance().isNotLoggedIn());
        controller.pause().stop().destroy();
    }

    @Test
    public void feedbackOfAChosenProblemWithTwoPhotos() throws Exception {
        cloud.answer("app/feedback/class", "{\"status\":0,\"data\":[{\"id\":\"1\",\"name\":\"Vehicle\",\"child\":[{\"id\":\"11\",\"name\":\"Brakes\"}]},"
                + "{\"id\":\"2\",\"name\":\"App\",\"child\":[{\"id\":\"21\",\"name\":\"Crash\"},{\"id\":\"22\",\"name\":\"Login\"}]}]}");
        cloud.answer("index.php", "{\"status\":0,\"data\":[{\"url\":\"https://img/1.jpg\"},{\"url\":\"https://img/2.jpg\"}]}");
        // the "Me" tab's feedback row opens the page this way
        ActivityController<AppFeedBackActivity> types = Robolectric.buildActivity(AppFeedBackActivity.class, new Intent(app, AppFeedBackActivity.class)).setup().visible();
        ListView list = types.get().findViewById(R.id.listview_appfeedback_question_type);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(types.get()).getNextStartedActivityForResult().intent;

        ActivityController<SubmitCRActivity> controller = Robolectric.buildActivity(SubmitCRActivity.class, opened).setup().visible();
        SubmitCRActivity page = controller.get();
        ((EditText) page.findViewById(R.id.submit_cr_edit_text)).setText("It closes on start");
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(page.findViewById(R.id.submit_cr_uploading_normal));   // no concrete problem chosen
        assertEquals(app.getString(R.string.E4_2_Text_02), ShadowToast.getTextOfLatestToast());
        tap(((ViewGroup) page.findViewById(R.id.ll_submic_cr_concrete_problem)).getChildAt(1));
        ArrayList<String> photos = new ArrayList<>();
        for (String name : Arrays.asList("a.jpg", "b.jpg")) {
            File photo = File.createTempFile("feedback", name);
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            photos.add(photo.getPath());
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = page.findViewById(R.id.submit_cr_picture_list);
        grid.performItemClick(null, 0, 0);   // the "add picture" cell
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photos));
        Thread.sleep(200);   // past the double-tap guard
        tap(page.findViewById(R.id.submit_cr_uploading_normal));
        waitFor(page::isFinishing);
        CloudStandIn.Request sent = cloud.lastRequest("app/feedback/commit");
        assertEquals("App", sent.params.get("classA"));
        assertEquals("Login", sent.params.get("classB"));
        assertEquals("https://img/1.jpg,https://img/2.jpg", sent.params.get("photos"));
        // The upload: the photos went up in one multipart request of the HTTP stack, with the session's token
        String upload = cloud.lastRequest("index.php").body;
        assertEquals(2, upload.split("name=\"imgs\\[]\"; filename=").length - 1);
        assertTrue(upload.matches("(?s).*name=\"token\"\r\n(.+?\r\n)?\r\ntok-1\r\n.*"));
        assertEquals(1001, shadowOf(page).getResultCode());
        controller.pause().stop().destroy();
        types.pause().stop().destroy();
    }

    @Test
    public void theMeTabsFeedbackButtonOpensTheFormFromTheCloud() throws Exception {
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(app, MainActivityNew.class)).setup().visible();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(main.get().findViewById(R.id.main_buttom_my_info));   // the "me" tab
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        ListView list = main.get().findViewById(R.id.myCarListView);
        list.scrollListBy(list.getChildAt(0).getHeight());   // past the profile header to the service buttons
        tap(main.get().findViewById(R.id.mineFeedbackBtn));
        Intent opened = Screens.started(app, X5WebViewActivity.class);
        ActivityController<X5WebViewActivity> web = Robolectric.buildActivity(X5WebViewActivity.class, opened).setup().visible();
        X5WebView page = web.get().findViewById(R.id.x5_webview_content);
        new URL(shadowOf(page).getLastLoadedUrl()).openStream().close();   // the page's load: the cloud answers it
        assertNotNull(cloud.lastRequest("share/base/form/FORM_ID"));
        web.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The view brought into its scroll view's window, as a finger's swipe does. */
    private static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }
}
