package com.vallaren.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The image grid of a scrolling page (a RecyclerView that the screens lay out as a drag-sortable grid): it does
 * not scroll by itself, so it is as tall as its rows and the page around it does the scrolling.
 */
public class GridViewForScrollView extends RecyclerView {

    public GridViewForScrollView(Context context) {
        this(context, null);
    }

    public GridViewForScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewForScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(false);
    }
}
