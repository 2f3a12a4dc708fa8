package app.common;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.system.LanguageSettingsActivity;
import com.vallaren.cloud.system.SettingsActivity;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

/** The app's own language, taken from the settings at start and switched on the language page the settings open. */
@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void aLanguagePickedOnTheSettingsPageIsSavedAndApplied() {
        Locale before = Locale.getDefault();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ActivityStack.INSTANCE.init(app);
            // at start, a saved language the domestic app does not offer is dropped: the phone's stands
            AppSettingsStore.setAppLanguage("de_DE");
            LanguageManager.initAppLanguage();
            assertEquals("", AppSettingsStore.getAppLanguage());
            assertEquals(Locale.US, Locale.getDefault());

            // the app's link to its settings, then the settings' language row
            assertTrue(AppLinkRouter.navigate(app, "niuapp://native/appsettings"));
            ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
            tap(settings.get().findViewById(R.id.languageSettingsLayout));
            Intent opened = shadowOf(settings.get()).getNextStartedActivity();
            ActivityController<LanguageSettingsActivity> page = Robolectric.buildActivity(LanguageSettingsActivity.class, opened).setup().visible();
            ListView list = page.get().findViewById(R.id.listview);
            assertEquals(2, list.getAdapter().getCount());
            View confirm = page.get().findViewById(R.id.base_titlebar_right);
            // the language in force picked again leaves the confirm button off
            list.performItemClick(null, 1, 1);
            assertFalse(confirm.isEnabled());
            list.performItemClick(null, 0, 0);
            assertTrue(confirm.isEnabled());
            tap(confirm);
            ShadowLooper.idleMainLooper();

            assertEquals("zh_CN", AppSettingsStore.getAppLanguage());
            assertTrue(LanguageManager.isChinese());
            assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
            assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
            // the app starts again on its main screen, with the settings page over it
            assertEquals(SettingsActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
            assertEquals(MainActivityNew.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.get().isFinishing());
            page.pause().stop().destroy();
            settings.pause().stop().destroy();
        } finally {
            Locale.setDefault(before);
        }
    }
}
