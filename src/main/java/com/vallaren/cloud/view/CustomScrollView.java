/*
 * A ScrollView that passes each scroll change to a single optional listener, reporting the new and
 * old vertical offsets and dropping the horizontal ones.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private ScrollListener listener = null;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held; passing null stops the notifications.
     */
    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(t, oldt);
        }
    }

    public interface ScrollListener {
        void onScrolled(int scrollY, int scrollOldY);
    }
}
