package com.vallaren.cloud.view.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener whether a scroll has reached the bottom of its content, so
 * a page list inside it can load the next page.
 */
public class PageListScrollView extends ScrollView {

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }

    private OnScrollToBottomListener onScrollToBottomListener;

    public PageListScrollView(Context context) {
        super(context);
    }

    public PageListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollToBottomListener != null && getChildCount() > 0) {
            boolean isBottom = t + getHeight() >= getChildAt(0).getMeasuredHeight();
            onScrollToBottomListener.onScrollBottomListener(isBottom);
        }
    }
}
