package app.toast2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts. A message is a text or a string resource; a toast with a title shows the title above its
 * text, an icon toast shows the icon beside its text. The context is the one given to {@link #init} (or to
 * {@link #setContext} after a language change), or the one a call passes. A toast is shown on the main thread,
 * whatever thread asks for it; an empty message shows nothing.
 */
public final class ToastUtils {

    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    /** The context whose resources (and language) the toasts use. */
    public static void setContext(Context context) {
        sContext = context;
    }

    // ---- plain text ----

    public static void show(CharSequence msg) {
        text(null, msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(int resId) {
        text(null, string(null, resId), Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, CharSequence msg) {
        text(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, int resId) {
        text(context, string(context, resId), Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, int titleRes, int textRes) {
        titled(context, string(context, titleRes), string(context, textRes));
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    /** The title is shown above the content. */
    public static void showToast(int contentRes, int titleRes) {
        titled(null, string(null, titleRes), string(null, contentRes));
    }

    public static void showLong(CharSequence msg) {
        text(null, msg, Toast.LENGTH_LONG, false);
    }

    public static void showLong(int resId) {
        text(null, string(null, resId), Toast.LENGTH_LONG, false);
    }

    /** Centred on the screen. */
    public static void ToastCenter(int resId) {
        text(null, string(null, resId), Toast.LENGTH_SHORT, true);
    }

    public static void ToastCenter(CharSequence msg) {
        text(null, msg, Toast.LENGTH_SHORT, true);
    }

    // ---- success, warning and failure ----

    public static void b(Context context, int resId) {
        show(context, resId);
    }

    // ---- a title above the text ----

    public static void showToastPair(int titleRes, int textRes) {
        titled(null, string(null, titleRes), string(null, textRes));
    }

    public static void showTitledToast(int titleRes, int textRes) {
        titled(null, string(null, titleRes), string(null, textRes));
    }

    public static void showToastWithTitle(Context context, CharSequence title, CharSequence text) {
        titled(context, title, text);
    }

    // ---- an icon beside the text ----

    public static void showIconToast(int iconRes, CharSequence msg) {
        icon(null, iconRes, msg);
    }

    public static void showIconToast(int iconRes, int resId) {
        icon(null, iconRes, string(null, resId));
    }

    public static void showIconToast(Context context, int iconRes, int resId) {
        icon(context, iconRes, string(context, resId));
    }

    public static void showWithIcon(int iconRes, CharSequence msg) {
        icon(null, iconRes, msg);
    }

    public static void showWithIcon(Context context, int iconRes, int resId) {
        icon(context, iconRes, string(context, resId));
    }

    public static void showWithIcon(Context context, int iconRes, CharSequence msg) {
        icon(context, iconRes, msg);
    }

    public static void b(Context context, int iconRes, int resId) {
        icon(context, iconRes, string(context, resId));
    }

    // ----

    private static Context context(Context given) {
        if (given != null) {
            if (sContext == null) {
                sContext = given.getApplicationContext() != null ? given.getApplicationContext() : given;
            }
            return given;
        }
        return sContext;
    }

    private static CharSequence string(Context given, int resId) {
        Context context = context(given);
        return context == null || resId == 0 ? null : context.getText(resId);
    }

    private static void titled(Context given, CharSequence title, CharSequence text) {
        if (TextUtils.isEmpty(title)) {
            text(given, text, Toast.LENGTH_SHORT, false);
        } else if (TextUtils.isEmpty(text)) {
            text(given, title, Toast.LENGTH_SHORT, false);
        } else {
            text(given, title + "\n" + text, Toast.LENGTH_SHORT, false);
        }
    }

    private static void text(Context given, CharSequence msg, int duration, boolean center) {
        final Context context = context(given);
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        onMain(() -> {
            Toast toast = Toast.makeText(context, msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }

    private static void icon(Context given, int iconRes, CharSequence msg) {
        final Context context = context(given);
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        onMain(() -> {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.setBackgroundColor(0xCC000000);
            if (iconRes != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(iconRes);
                layout.addView(image);
            }
            TextView textView = new TextView(context);
            textView.setTextColor(0xFFFFFFFF);
            textView.setText(msg);
            textView.setPadding(pad, 0, 0, 0);
            layout.addView(textView);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void onMain(Runnable show) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
