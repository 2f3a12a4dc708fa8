package com.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The speed slider keeps its thumb at the progress when it is laid out at another size. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarWithTextTest {

    @Test
    public void aResizeKeepsTheThumbAtTheProgress() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SeekBarWithText seekBar = new SeekBarWithText(page);
        seekBar.setProgress(0.5f);
        page.setContentView(seekBar, new ViewGroup.LayoutParams(400, 200));
        settle(seekBar);

        seekBar.getLayoutParams().width = 600;
        seekBar.requestLayout();
        settle(seekBar);

        View thumb = seekBar.getChildAt(0);
        assertEquals((600 - thumb.getWidth()) / 2, thumb.getLeft());
    }

    private static void settle(SeekBarWithText seekBar) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            seekBar.computeScroll();   // what each drawn frame does while the thumb slides
        }
    }
}
