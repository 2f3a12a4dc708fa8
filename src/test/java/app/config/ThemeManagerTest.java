package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The colour mode, light, dark or automatic, kept in the settings and told to listeners. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void switchesModesAndTellsListenersOfAFlipOnly() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        ThemeManager theme = ThemeManager.getInstance();
        List<String> heard = new ArrayList<>();
        ThemeManager.ColorModeListener listener = (mode, light) -> heard.add(mode + ":" + light);
        theme.addListener(listener);

        theme.setColorMode("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(theme.isLightMode());
        heard.clear();

        theme.setColorMode("2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(theme.isDarkMode());
        assertEquals("2", AppSettingsStore.getAppColorMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(List.of("2:false"), heard);
        assertEquals("dark", theme.getCurrentModeName());

        // choosing the same mode again changes nothing and tells no one
        theme.setColorMode("2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, heard.size());

        theme.removeListener(listener);
        theme.setColorMode("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(theme.isDarkMode());
        assertEquals(1, heard.size());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
