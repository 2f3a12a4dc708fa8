package com.vallaren.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.utils.Consts;
import com.vallaren.appwidget.widget.AppWidgetInfoSmall;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.utils.ActivityStack;

import java.util.Set;

import app.event.AgreePrivacyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L18 with a car widget set up: the tap reaches the app's widget service through ARouter's route index, which opens the app at the option tapped. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRouteTest {

    @Test
    public void tapOnTheCarWidgetGoesThroughTheWidgetService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        // On a phone ARouter finds its index classes by a scan of the app's dex and keeps their names for the next
        // start of the same version; the JVM has no dex, so the test lays down that record of the build's index.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        String index = Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$";
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, Set.of(index + "Root$$app", index + "Providers$$app",
                        index + "Root$$arouterapi", index + "Providers$$arouterapi"))
                .putString(Consts.LAST_VERSION_NAME, info.versionName).putInt(Consts.LAST_VERSION_CODE, info.versionCode).commit();
        // the privacy consent lets the app set up its SDKs, ARouter among them
        EventBus.getDefault().post(new AgreePrivacyEvent());

        WidgetCardPrefs.INSTANCE.setCarWidget(true);
        try {
            Intent tap = new Intent(app, AppWidgetInfoSmall.class).setAction("niu.widget.INFO_SMALL").putExtra("opt_lock", true);
            new AppWidgetInfoSmall().onReceive(app, tap);
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getBooleanExtra("formWidget", false));
            assertTrue(open.getBooleanExtra("opt_lock", false));
        } finally {
            WidgetCardPrefs.INSTANCE.setCarWidget(false);
        }
    }
}
