package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** L11: the app's own language, taken from the settings at start and switched by the user. */
@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void appliesTheSavedLanguageAndASwitch() {
        Locale before = Locale.getDefault();
        try {
            ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
            // the app's flavor (domestic) keeps a saved Chinese or English language and applies it at start
            AppSettingsStore.setAppLanguage("zh_TW");
            LanguageManager.initAppLanguage();
            assertTrue(LanguageManager.isInitialized());
            assertEquals(Locale.TAIWAN, Locale.getDefault());
            assertEquals(Locale.TAIWAN,
                    RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
            assertEquals("zh-TW", LanguageManager.getLanguageTag());
            // another language it drops from the settings
            AppSettingsStore.setAppLanguage("de_DE");
            LanguageManager.initAppLanguage();
            assertEquals("", AppSettingsStore.getAppLanguage());

            // the user picks Chinese
            LanguageItem chinese = new LanguageItem("zh_CN");
            LanguageManager.saveLanguage(chinese);
            LanguageManager.applyLanguage(chinese);
            assertEquals("zh_CN", AppSettingsStore.getAppLanguage());
            assertTrue(LanguageManager.isChinese());
            assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());

            // codes with extra parts keep language and country only
            assertEquals(new Locale("zh", "TW"), LanguageManager.parseLocale("zh_TW_x"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
