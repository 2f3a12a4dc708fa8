package com.vallaren.cloud.application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric's per-test Application (picked by the "Test" prefix): each test starts a fresh
 * MyApplication in one JVM, while the default EventBus, installed once per process, stays static.
 * It is dropped before onCreate so that the app's own installDefaultEventBus runs as on a new process; so is
 * ARouter's init flag, so that each start's ARouter.init loads the route index again.
 * Like a new install, it also starts with empty key-value stores, no earlier tap for the fast-tap guards to drop a
 * tap against, no open screens in ActivityStack, no cars, no network state read and no IM sign-in.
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
            clear(com.vallaren.utils.ActivityStack.class, "activityStack");
            set(com.vallaren.utils.ClickUtil.class, "lastClickTime", 0L);   // no tap yet
            set(com.vallaren.cloud.utils.UIUtils.class, "lastClickTime", 0L);
            set(com.vallaren.appwidget.WidgetCardPrefs.class, "cachedCarWidget", null);
            com.vallaren.cloud.manager.CarManager.getInstance().clearCarList();
            app.common.JsonUtils.getInstance().reset();   // no network state read yet
            com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);   // the IM signs in anew in each process
            java.lang.reflect.Field stores = com.tencent.mmkv.MMKV.class.getDeclaredField("STORES");
            stores.setAccessible(true);
            for (Object store : ((java.util.Map<?, ?>) stores.get(null)).values()) {
                clear(store, "values");   // a new install: the key-value stores are empty
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("app_settings", MODE_PRIVATE).edit().putString("appColorMode", "2").commit();
        // View animations run as on a phone, frame by frame while drawn: Robolectric's stand-in runs them on its own
        // frames, and a fade that starts the next when it ends (the car view's pulse) kept opening the screen for ever
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        // A phone's windows start in touch mode (a finger, not keys): out of it, the home's cards took the focus as
        // they showed and scrolled the page past the car's buttons
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        super.onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void clear(Object owner, String name) throws ReflectiveOperationException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object map = field.get(owner instanceof Class ? null : owner);
        if (map instanceof java.util.Map) ((java.util.Map<?, ?>) map).clear(); else ((java.util.Collection<?>) map).clear();
    }
}
