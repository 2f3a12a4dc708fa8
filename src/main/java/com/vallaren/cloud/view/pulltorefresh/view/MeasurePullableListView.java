package com.vallaren.cloud.view.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PullableListView that takes the height of all its rows, for a short list inside a scrolling
 * page.
 */
public class MeasurePullableListView extends PullableListView {

    public MeasurePullableListView(Context context) {
        super(context);
    }

    public MeasurePullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurePullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
