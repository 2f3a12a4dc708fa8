package com.vallaren.cloud.modules.message;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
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
import org.robolectric.annotation.Config;

import stubs.cloud.CloudStandIn;

/** The message centre, opened as NavigationUtils.openMessage opens it: it starts on the service tab; the activity tab
 * shows the activities the cloud lists, and the service tab brings the notifications back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCentreTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-58", "ref-58", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void switchesBetweenTheServiceAndActivityTabs() throws Exception {
        cloud.answer("v5/advertisement/activity/list", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"id\":\"a1\",\"title\":\"Spring ride\",\"desc\":\"Ride with us on Sunday\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openMessage(app, -1);
        ActivityController<MessageActivity> centre = Robolectric.buildActivity(MessageActivity.class,
                started(app, MessageActivity.class)).setup().visible();
        MessageActivity page = centre.get();
        waitFor(() -> cloud.lastRequest("v2/msg/listV2") != null);
        assertNotNull(cloud.lastRequest("v2/msg/listV2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.serviceIndicator).getVisibility());

        tap(page.findViewById(R.id.activityTv));
        waitFor(() -> page.findViewById(R.id.activityTitleTv) != null && page.findViewById(R.id.activityTitleTv).isShown());
        assertEquals("Spring ride", ((TextView) page.findViewById(R.id.activityTitleTv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activityIndicator).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.serviceIndicator).getVisibility());

        tap(page.findViewById(R.id.serviceTv));
        waitFor(() -> !page.findViewById(R.id.activityTitleTv).isShown());
        assertFalse(page.findViewById(R.id.activityTitleTv).isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.serviceIndicator).getVisibility());
        centre.pause().stop().destroy();
    }

    @Test
    public void theNotificationPromptFallsBackToTheSettingsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NavigationUtils.openMessage(app, -1);
        ActivityController<MessageActivity> centre = Robolectric.buildActivity(MessageActivity.class,
                started(app, MessageActivity.class)).setup().visible();
        MessageActivity page = centre.get();
        // this phone has no app details screen, only the general settings screen
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        shadowOf(app).checkActivities(true);
        while (shadowOf(app).getNextStartedActivity() != null) { }

        tap(page.findViewById(R.id.new_notify_open_btn));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Settings.ACTION_SETTINGS, next.getAction());
        centre.pause().stop().destroy();
    }
}
