package com.vallaren.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The waits and the finger tap the screen tests share: the app's clock runs 100 ms per 10 ms of the wall clock, so that the cloud's
 * answers keep up with the app's timers. */
public final class Screens {

    private Screens() {
    }

    /** The next screen the app started of the given class (waiting up to ten seconds). */
    public static Intent started(Application app, Class<?> screen) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Runs the app until the condition holds, or fifteen seconds have passed. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A finger's tap at the middle of the part of the view that shows: the down and up go through the root of the view's
     * window (the activity's decor view, or a dialog's) at that place, so only the view a finger would hit there gets
     * them (a performClick reaches views that no finger can). Fails when the view shows nothing inside its window. */
    public static void tap(View view) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.width() < 1 || shown.height() < 1) {
            throw new AssertionError(name(view) + " shows nothing a finger can tap (" + view.getWidth() + "x"
                    + view.getHeight() + ", shown " + view.isShown() + ")");
        }
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown text in the view's tree holds the words. */
    public static boolean showsText(View view, String words) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(words)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), words)) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }
}
