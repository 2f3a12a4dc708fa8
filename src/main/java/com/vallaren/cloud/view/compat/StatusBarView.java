/*
 * Fills the status bar area: when the parent leaves the height open (AT_MOST or UNSPECIFIED, as
 * with wrap_content), the view measures itself to the status bar height read once at construction,
 * and otherwise it measures normally. Its background can be set from a color value or a color
 * resource.
 */
package com.vallaren.cloud.view.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.utils.DensityUtil;

/**
 * 沉浸式状态栏, 所占位置为状态栏区域
 */

public class StatusBarView extends View {

    private int statusBarHeight = 0;

    public StatusBarView(@NonNull Context context) {
        this(context, null);
    }

    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Read once here, so wrap_content sizing uses this fixed value for the life of the view.
        statusBarHeight = DensityUtil.getStatusBarHeight(context);
    }

    /**
     * 设置状态栏view的颜色, 参数为颜色值
     * @param color
     */
    public void setBgColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置状态栏view的颜色, 参数color为colorRes
     * @param color
     */
    public void setBgColorRes(@ColorRes int color) {
        // Resolves the resource id to a color value through the context's Resources, then applies
        // it the same way as setBgColor.
        setBackgroundColor(getContext().getResources().getColor(color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            //高度未明确指定(如WRAP_CONTENT)的情况下，使用状态栏高度重新设置测量尺寸
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY);
            // Width is taken straight from the incoming spec's size, so under AT_MOST the view
            // takes the whole width on offer.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
