/*
 * Keeps its parent's height equal to the total height of its visible children. After every global
 * layout pass, the listener sums each non-GONE child's measured height and vertical margins. When
 * that sum differs from the last one, it writes the sum to the parent's layout params; the parent
 * must therefore be a ViewGroup.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 车辆状态页面 -> 卡片布局(所有卡片均需要在该布局内)
 */

public class NiuStatusCardLayout extends LinearLayout {
    public NiuStatusCardLayout(Context context) {
        super(context);

        listenLayoutChange();
    }

    public NiuStatusCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        listenLayoutChange();
    }

    public NiuStatusCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        listenLayoutChange();
    }

    /**
     * Last height written to the parent; because it starts at 0, the first non-zero sum is always
     * written.
     */
    int contentHeight = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void listenLayoutChange() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp;
                // Padding is not counted: two visible cards of 200 and 300 px, each with a 10 px
                // top margin, give 520.
                int childCount = getChildCount();
                View child;
                LayoutParams childParams;
                int childHeight = 0;
                for (int i = 0; i < childCount; i++) {
                    child = getChildAt(i);
                    if (child != null && child.getVisibility() != View.GONE) {
                        childParams = (LayoutParams) child.getLayoutParams();
                        childHeight += child.getMeasuredHeight() + childParams.topMargin;
                        childHeight += childParams.bottomMargin;
                    }
                }

                // Writing only on a change matters because setLayoutParams requests a new layout,
                // which fires this listener again; the second pass sees an equal sum and stops.
                if (contentHeight != childHeight) {
                    contentHeight = childHeight;
                    ViewGroup main = (ViewGroup) getParent();
                    lp = main.getLayoutParams();
                    lp.height = contentHeight;
                    main.setLayoutParams(lp);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration, since the constructor has already
        // added the listener and the view can be attached again after a detach.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
