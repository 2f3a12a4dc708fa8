package com.vallaren.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * The soft keyboard of a screen: hiding it, fitting the content above it ({@link #attach}, for screens drawn
 * under the status bar, which the system does not resize), and telling a listener when it shows and hides,
 * with its height in pixels.
 */
public final class KeyboardHelper {

    /** Called when the keyboard shows or hides; a listener overrides the callbacks it needs. */
    public interface KeyboardListener {
        default void onKeyboardShow(int height) {
        }

        default void onKeyboardShown(int height) {
        }

        default void onKeyboardHide(int height) {
        }

        default void onKeyboardHidden(int height) {
        }
    }

    /** Below this share of the screen a covered part counts as bars, not a keyboard. */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private KeyboardHelper() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** A touch on the screen outside a text field hides the keyboard. */
    public static void setupHideOnTouch(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        content.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard(activity);
            }
            return false;
        });
    }

    /** Keeps the screen's content above the keyboard by giving it the height the keyboard leaves. */
    public static void attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        final View child = content.getChildAt(0);
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        final int[] lastUsable = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int usable = visible.bottom;
            if (usable == lastUsable[0]) {
                return;
            }
            lastUsable[0] = usable;
            int full = child.getRootView().getHeight();
            int covered = full - usable;
            params.height = covered > full * KEYBOARD_MIN_RATIO ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
        });
    }

    public static void registerKeyboardListener(Context context, KeyboardListener listener) {
        Activity activity = activityOf(context);
        if (activity != null) {
            observe(activity, listener);
        }
    }

    /** Tells the listener each time the keyboard shows (with its height) or hides. */
    public static void observe(Activity activity, KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        final boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int full = root.getHeight();
                int height = full - visible.bottom;
                boolean nowShown = height > full * KEYBOARD_MIN_RATIO;
                if (nowShown == shown[0]) {
                    return;
                }
                shown[0] = nowShown;
                if (nowShown) {
                    listener.onKeyboardShow(height);
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHide(0);
                    listener.onKeyboardHidden(0);
                }
            }
        });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
