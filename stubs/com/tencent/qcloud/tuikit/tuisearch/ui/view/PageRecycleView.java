/*
 * Stand-in for the Tencent chat UI kit's PageRecycleView (tuikit; the kit's classes the tree does not hold): a paged list of search results.
 * Plain: a RecyclerView for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuisearch.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class PageRecycleView extends androidx.recyclerview.widget.RecyclerView {
    public PageRecycleView(Context context) {
        super(context);
    }

    public PageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
