package session;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Figures of the screen the app runs on, read once when first used: the density (dp, unit and density are
 * all one dp in pixels), whether the screen is a tablet's, and whether the phone speaks English; and the
 * features this build offers.
 */
public final class Dimens {

    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static float dp = density;
    public static float unit = density;

    /** The smallest side is at least 600dp. */
    public static boolean isTablet = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600
            || (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    public static boolean isEnglish = "en".equals(Locale.getDefault().getLanguage());

    /** Binding family members and private messages are offered in this build. */
    public static boolean bindSupported = true;
    public static boolean privateMsgEnabled = true;

    private Dimens() {
    }
}
