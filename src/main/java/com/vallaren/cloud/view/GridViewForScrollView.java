package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures all its rows, so it is as tall as its content
 * and the outer view does the scrolling. A listener set with setGridViewForScrollViewHigh hears
 * the height each time it changes.
 */
public class GridViewForScrollView extends GridView {

    public interface OnGridHeightListener {
        void gridViewForScrollViewHigh(int height);
    }

    private OnGridHeightListener heightListener;
    private int lastHeight = -1;

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGridViewForScrollViewHigh(OnGridHeightListener listener) {
        this.heightListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        int height = getMeasuredHeight();
        if (heightListener != null && height != lastHeight) {
            lastHeight = height;
            heightListener.gridViewForScrollViewHigh(height);
        }
    }
}
