package com.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the first-run guide: a plain ViewPager whose edge drag shows the platform's
 * overscroll glow.
 */
public class DampViewPager extends ViewPager {
    public DampViewPager(@NonNull Context context) {
        super(context);
    }

    public DampViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
