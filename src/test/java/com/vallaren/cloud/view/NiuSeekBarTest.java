package com.vallaren.cloud.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The signal slider reports the progress a tap puts its knob at. */
@RunWith(RobolectricTestRunner.class)
public class NiuSeekBarTest {

    @Test
    public void aTapNearTheStartEdgeReportsProgressZero() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NiuSeekBar seekBar = new NiuSeekBar(page);
        List<Float> reported = new ArrayList<>();
        seekBar.setOnProgressChangedListener(reported::add);
        page.setContentView(seekBar, new ViewGroup.LayoutParams(400, 100));
        ShadowLooper.idleMainLooper();

        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 50, 0));

        assertEquals(0f, reported.get(0), 0f);
    }

    @Test
    public void aTapLeavesGetProgressAtTheProgressItReported() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NiuSeekBar seekBar = new NiuSeekBar(page);
        List<Float> reported = new ArrayList<>();
        seekBar.setOnProgressChangedListener(reported::add);
        page.setContentView(seekBar, new ViewGroup.LayoutParams(400, 100));
        ShadowLooper.idleMainLooper();

        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));

        assertEquals(reported.get(0), seekBar.getProgress(), 0f);
    }
}
