/*
 * Makes its parent as tall as this layout's children need. On each global layout pass of the view
 * tree, the listener built in the constructors sums every child's measured height with its top and
 * bottom margins. When that sum differs from the previous one, it writes the sum into the parent's
 * layout height.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.vallaren.cloud.utils.Log;

public class NiuStatusCardLayout extends LinearLayout {

    /**
     * Last height written to the parent. Comparing against it means setLayoutParams, which
     * triggers another layout, is called only when the children's total actually changes.
     */
    int totalHeight = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    public NiuStatusCardLayout(Context context) {
        super(context);
        observeLayoutChanges();
    }

    public NiuStatusCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        observeLayoutChanges();
    }


    public NiuStatusCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        observeLayoutChanges();
    }

    /**
     * 监听布局变化，将父布局高度调整为子View的总高度
     */
    private void observeLayoutChanges() {
        // The listener is registered while attached to a window and runs on every global layout of the view tree.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = 0;

                int childCouont = getChildCount();
                for (int i = 0; i < childCouont; i++) {
                    View view = getChildAt(i);
                    if (view != null) {
                        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                        // Only child heights and vertical margins are added, not the padding of
                        // this layout or its parent. Example: two children of 200 and 150 px with
                        // 10 px margins above and below each give 390.
                        h += view.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

                        Log.v("CardRelativeLayout", "onGlobalLayout=" + view.getClass().getName() + "=view.getMeasuredHeight()="
                                + view.getMeasuredHeight()  + "=view.getHeight()=" + view.getHeight() + "==h=="
                                + h + "======height========" + totalHeight + "================" + layoutParams.height);
                    }

                }

                if (totalHeight != h) {
                    totalHeight = h;
                    // Expects the parent to be a ViewGroup whose layout params are already set.
                    ViewGroup viewGroup = ((ViewGroup) getParent());

                    ViewGroup.LayoutParams params = viewGroup.getLayoutParams();

                    params.height = totalHeight;
                    viewGroup.setLayoutParams(params);
                }

                Log.i("CardRelativeLayout", "onGlobalLayout=" + getTag() + "==" + getMeasuredHeight() + "=="
                        + getHeight() + "===h==" + h + "=childCouont=" + childCouont + "======height========" + totalHeight);

            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
