package com.vallaren.cloud.system;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.utils.ActivityStack;

import app.config.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The colour-mode setting, chosen on its screen and kept by the theme. */
@RunWith(RobolectricTestRunner.class)
public class ColorModeActivityTest {

    @Test
    public void savesTheChosenModeOnlyWhenItChanged() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        ThemeManager.getInstance().setColorMode("1");
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<ColorModeActivity> controller =
                Robolectric.buildActivity(ColorModeActivity.class).setup().visible();
        ColorModeActivity activity = controller.get();
        View save = activity.findViewById(R.id.base_titlebar_right);

        // picking the mode already in force leaves the save button off
        tap(activity.findViewById(R.id.lightColorLayout));
        assertFalse(save.isEnabled());

        tap(activity.findViewById(R.id.autoColorLayout));
        tap(activity.findViewById(R.id.darkColorLayout));
        assertTrue(save.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDarkMode).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivAutoMode).getVisibility());

        tap(save);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", AppSettingsStore.getAppColorMode());
        assertTrue(ThemeManager.getInstance().isDarkMode());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("2", shadow.getResultIntent().getStringExtra("data"));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
