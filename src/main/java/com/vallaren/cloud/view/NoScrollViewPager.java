package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A view pager that turns its pages only from code and its tabs, never by a swipe.
 */
public class NoScrollViewPager extends MFViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
        setScrollable(false);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollable(false);
    }
}
