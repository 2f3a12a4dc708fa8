/*
 * Draws a main and a sub string like SubTextView, but when the combined width would exceed a
 * maximum width it shrinks the main text size in 2-pixel steps. The maximum comes from
 * setAllowMaxWidth or, when that is unset, from the parent's measured width minus its padding, and
 * is then cached. Only the measurement is overridden, so onMeasure and applyLayoutSize both use
 * the shrunk size. The last size tried stays on textPaint, and onDraw draws with it.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vallaren.utils.DensityUtil;

/***
 *    func: 字串自动适应大小文本
 *    desc: 主文本宽度超过允许的最大宽度时，逐步缩小主文本字号，直到不小于最小文本大小
 */
public class SubAutoFitTextView extends SubTextView {

    /**
     * Once cached after a measure with a sized parent, only setAllowMaxWidth replaces it.
     */
    private int allowMaxWidth;             // 最大允许宽度

    private float minTextSize;              // 最小文本大小

    public SubAutoFitTextView( Context context ) {
        super(context);

        initMinTextSize();
    }
    public SubAutoFitTextView( Context context, AttributeSet attrs ) {
        super(context, attrs);

        initMinTextSize();
    }
    public SubAutoFitTextView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);

        initMinTextSize();
    }

    /**
     * Runs after the parent constructor has set subTextSize, so the floor is 1.5 times the sub
     * text size: a 30 px sub text gives a 45 px minimum.
     */
    private void initMinTextSize() {
        minTextSize = subTextSize * 3/2;
    }

    /**
     * Replaces the default floor with the value passed through DensityUtil.sp2px; it is used from
     * the next computeSize on.
     */
    public void setMinTxtSize(float minTxtSize ) {
        this.minTextSize = DensityUtil.sp2px(getContext(), minTxtSize);
    }

    @Override
    protected void computeSize() {
        computeSubTextSize();

        if( TextUtils.isEmpty(text) ) {
            // With no main text, the main block shrinks to the edge gap and takes the sub text's
            // height.
            textBlockWidth = edgePadding;
            textBlockHeight = subTextBlockHeight;

            measuredHeight = getPaddingBottom() + getPaddingTop() + textBlockHeight + fontMetricPadding * 2;
            measuredWidth  = getPaddingLeft() + getPaddingRight() + textBlockWidth + subTextPadding + subTextBlockWidth + edgePadding * 2;

            return;
        }


        // 未设置最大宽度时，取父控件的可用宽度并保存
        if( allowMaxWidth <= 0 ) {
            ViewGroup group = (ViewGroup) getParent();

            // Before the parent has been measured its width is 0, so nothing is cached and the
            // natural size below is used.
            if( group.getMeasuredWidth() > 0 )
                allowMaxWidth = group.getMeasuredWidth() - group.getPaddingLeft() - group.getPaddingRight();
        }

        int textMaxWidth = allowMaxWidth;
        if( textMaxWidth <= 0 ) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            textBlockWidth = textBounds.width() + edgePadding;
            textBlockHeight= textBounds.height();

            measuredHeight = getPaddingBottom() + getPaddingTop() + textBlockHeight + fontMetricPadding * 2;
            measuredWidth  = getPaddingLeft() + getPaddingRight() + textBlockWidth + subTextPadding + subTextBlockWidth + edgePadding * 2;

        }
        else {
            int maxWidth   = textMaxWidth;
            float textSize = this.textSize;
            ViewGroup.LayoutParams params = getLayoutParams();
            // This view's own horizontal margins also come out of the room the text may use.
            if( params instanceof ViewGroup.MarginLayoutParams ) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                maxWidth  = maxWidth - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
            }

            // Adding 2 first makes the loop's first pass measure the full textSize. With textSize
            // 60 and a minimum of 45 it tries 60, 58 … 46 and stops at 44 if nothing fits. If the
            // minimum is at or above textSize, only the full size is measured.
            textSize   = textSize + 2;
            do {
                textSize = textSize - 2;
                // The current textSize is always measured once. Once a reduced size reaches
                // minTextSize, the loop stops without applying it. The paint and the measured
                // sizes then keep the last tried size, which may still be wider than maxWidth.
                if( textSize <= minTextSize && textSize < this.textSize )
                    break;

                textPaint.setTextSize(textSize);

                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                textBlockWidth = textBounds.width() + edgePadding;
                textBlockHeight= textBounds.height();

                measuredHeight = getPaddingBottom() + getPaddingTop() + textBlockHeight + fontMetricPadding * 2;
                measuredWidth  = getPaddingLeft() + getPaddingRight() + textBlockWidth + subTextPadding + subTextBlockWidth + edgePadding * 2;

            }while( measuredWidth > maxWidth );

        }
    }

    // 设置允许的最大宽度；小于等于0时，计算尺寸时取父控件的可用宽度
    public void setAllowMaxWidth( int allowMaxWidth ) {
        if( this.allowMaxWidth == allowMaxWidth )
            return ;

        this.allowMaxWidth = allowMaxWidth;

        applyLayoutSize();
    }
}
