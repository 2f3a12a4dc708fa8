package com.vallaren.cloud.modules.carmanager.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The five-node slider puts its thumb where a percent set before its first layout says. */
@RunWith(RobolectricTestRunner.class)
public class AccuracyRectFiveNodesToggleButtonTest {

    @Test
    public void aPercentSetBeforeTheFirstLayoutMovesTheThumbThere() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AccuracyRectFiveNodesToggleButton toggle = new AccuracyRectFiveNodesToggleButton(page);
        toggle.setNodePercent(0.5f);
        page.setContentView(toggle, new ViewGroup.LayoutParams(400, 100));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && toggle.getDragHelper().getViewDragState() != ViewDragHelper.STATE_IDLE; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            toggle.computeScroll();   // what each drawn frame does while the thumb slides
        }

        ImageView icon = toggle.getToggleButtonIcon();
        assertEquals((int) (float) toggle.getNodesX()[2], icon.getLeft() + icon.getWidth() / 2);
    }
}
