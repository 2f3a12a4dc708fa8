package com.vallaren.cloud.application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric's per-test Application (picked by the "Test" prefix): each test starts a fresh
 * MyApplication in one JVM, while the default EventBus, installed once per process, stays static.
 * It is dropped before onCreate so that the app's own installDefaultEventBus runs as on a new process; so is
 * ARouter's init flag, so that each start's ARouter.init loads the route index again.
 * The colour mode is set to dark, as a user may choose: left on automatic, it follows the sun at the phone's place
 * and time, and the tests would take other paths by day and by night.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            java.lang.reflect.Field arouter = ARouter.class.getDeclaredField("hasInit");
            arouter.setAccessible(true);
            arouter.set(null, false);
            java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();   // activities earlier tests left alive
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("app_settings", MODE_PRIVATE).edit().putString("appColorMode", "2").commit();
        super.onCreate();
    }
}
