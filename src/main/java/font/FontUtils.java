package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

/**
 * The typefaces of the app's texts. Figures (speeds, distances, scores, charts) are set in the DIN number
 * font, res/font/din_next_lt_pro_light; other texts use the system faces. A font resource that is not there
 * falls back to the system face. Loaded faces are kept until {@link #clearCache}.
 */
public final class FontUtils {

    private static final String NUMBER_FONT = "din_next_lt_pro_light";
    private static final SparseArray<Typeface> CACHE = new SparseArray<>();

    private FontUtils() {
    }

    /** The number font. */
    public static Typeface getTypeface(Context context) {
        int id = context.getResources().getIdentifier(NUMBER_FONT, "font", context.getPackageName());
        return id == 0 ? Typeface.DEFAULT : getFont(context, id);
    }

    public static Typeface getTypeface(Context context, int fontId) {
        return getFont(context, fontId);
    }

    /** A font resource; the system face when it cannot be loaded. */
    public static synchronized Typeface getFont(Context context, int fontId) {
        Typeface typeface = CACHE.get(fontId);
        if (typeface == null) {
            try {
                typeface = ResourcesCompat.getFont(context, fontId);
            } catch (RuntimeException e) {
                typeface = null;
            }
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            CACHE.put(fontId, typeface);
        }
        return typeface;
    }

    public static synchronized void clearCache() {
        CACHE.clear();
    }

    public static Typeface getDinMediumTypeface(Context context) {
        return Typeface.create(getTypeface(context), Typeface.BOLD);
    }

    public static Typeface getDinCondMediumTypeface(Context context) {
        return Typeface.create(getTypeface(context), Typeface.BOLD);
    }

    public static Typeface getDinCondBoldTypeface(Context context) {
        return Typeface.create(getTypeface(context), Typeface.BOLD);
    }

    public static Typeface getDefaultTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getNormalTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getUnitTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getMediumTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTitleTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
