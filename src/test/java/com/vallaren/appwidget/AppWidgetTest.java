package com.vallaren.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallaren.appwidget.widget.AppWidgetInfoSmall;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The home-screen widgets; a tap on a widget before a car widget is set up opens the app. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

    @Test
    public void tapOnTheWidgetOpensTheAppAndOtherWidgetsActionsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        ShadowApplication shadow = shadowOf(app);
        AppWidgetInfoSmall widget = new AppWidgetInfoSmall();

        // Another size's action reaches this provider too: it is not this widget's tap.
        widget.onReceive(app, new Intent("niu.widget.MAP_LARGE"));
        assertNull(shadow.getNextStartedActivity());

        widget.onReceive(app, new Intent("niu.widget.INFO_SMALL"));
        Intent launch = shadow.getNextStartedActivity();
        assertNotNull(launch);
        assertEquals("com.vallaren.app.LAUNCH", launch.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
