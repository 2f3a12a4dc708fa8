/*
 * Custom View that draws a main string and a sub string on one line, the sub string to the right
 * by default or to the left when subRight is false. initFromAttributes sets up both paints and the
 * fixed metrics once. computeSize turns the strings into block sizes and measuredWidth and
 * measuredHeight, which onMeasure reports and applyLayoutSize writes into the layout params.
 * Setters compare against the current values: text changes go through applyLayoutSize, and
 * colour-only changes just invalidate. A subclass that overrides computeSize calls
 * computeSubTextSize first, because the total width includes subTextBlockWidth.
 */
package com.vallaren.cloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.vallaren.lib.widget.R;
import com.vallaren.utils.DensityUtil;
import com.vallaren.view.MeasureResolver;

public class SubTextView extends View {

    protected String text;                  // 主文本
    protected int textColor;                // 主文本颜色
    protected float textSize;               // 主文本大小
    /**
     * Includes edgePadding; onDraw uses it to place whatever string follows the main one.
     */
    protected int textBlockWidth;           // 主文本宽度
    protected int textBlockHeight;          // 主文本高度

    protected String subText;               // 子文本
    protected int subTextColor;             // 子文本颜色
    protected float subTextSize;            // 子文本大小
    protected int subTextBlockWidth;        // 子文本宽度
    protected int subTextBlockHeight;       // 子文本高度

    protected int subTextPadding;           // 主文本与子文本的距离
    protected boolean subRight = true;      // 子文本是否在主文本右边
    /**
     * Added only to the sub text's baseline, so a positive value moves the sub text down.
     */
    protected int subTextAdjustmentPaddingTop;     //子文本绘制时的上下偏移值

    protected int measuredWidth;            // 测量后的尺寸
    protected int measuredHeight;           // 测量后的尺寸
    /**
     * Taken once from the font metrics of the initial main text size and reserved both above and
     * below the main block.
     */
    protected int fontMetricPadding;        // 上下空间的距离

    protected int edgePadding;              //左右间隙

    protected Paint textPaint;              // 主文本画笔
    protected Paint subTextPaint;           // 子文本画笔
    /**
     * Shared scratch rectangle: each getTextBounds call overwrites it, so callers copy its values
     * into the block fields right away.
     */
    protected final Rect textBounds = new Rect();           // 文本绘制矩形

    /**
     * Bounds of "0" at the initial size; computeSize uses them as the minimum main block, so empty
     * or very short text keeps a stable size.
     */
    private int zeroTextWidth;              // 文本宽度
    private int zeroTextHeight;             // 文本高度



    public SubTextView( Context context ) {
        super(context);

        initFromAttributes(null);
    }
    public SubTextView( Context context, AttributeSet attrs ) {
        super(context, attrs);

        initFromAttributes(attrs);
    }
    public SubTextView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(attrs);
    }

    @SuppressLint("NewApi")
	private void initFromAttributes( AttributeSet attrs ) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT);
        subTextPaint = new Paint( Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setTypeface(Typeface.DEFAULT);

        if( attrs != null ) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SubTextView);
            textColor = a.getColor(R.styleable.SubTextView_txtColor, 0);
            text = a.getString(R.styleable.SubTextView_txtString);
            textSize = a.getDimension(R.styleable.SubTextView_txtSize1, 0);
            subRight = a.getBoolean(R.styleable.SubTextView_subRight, true);

            subTextColor = a.getColor(R.styleable.SubTextView_subTextColor, 0);
            subTextSize  = a.getDimension(R.styleable.SubTextView_subTextSize, 0);
            subText      = a.getString(R.styleable.SubTextView_subTextString);

            subTextPadding = a.getDimensionPixelSize(R.styleable.SubTextView_subTextPadding, 0);
            subTextAdjustmentPaddingTop = a.getDimensionPixelSize(R.styleable.SubTextView_subTextAdjustmentPaddingTop, 0);
            a.recycle();
        }

        // A colour of 0 counts as unset, so a missing sub colour inherits the main colour, and a
        // fully transparent colour from XML is handled the same way.
        if( subTextColor == 0 && textColor != 0 )
            subTextColor = textColor;
        if( subTextSize == 0 )
            subTextSize = DensityUtil.sp2px(getContext(), 10);
        if (textSize == 0)
            textSize = DensityUtil.sp2px(getContext(), 20);

        if( textColor != 0 )
            textPaint.setColor( textColor );
        textPaint.setTextSize(textSize);
        subTextPaint.setTextSize(subTextSize);
        if( subTextColor != 0 )
            subTextPaint.setColor(subTextColor);

        // Gap of 2 density units rounded up, used on both outer sides and after each block; a
        // density of 2.75 gives ceil(5.5) = 6 px.
        edgePadding = (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * 2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // The larger of the gap between top and ascent and the gap between descent and bottom.
        fontMetricPadding = Math.max(Math.abs((int)(fontMetrics.ascent - fontMetrics.top)), Math.abs((int)(fontMetrics.bottom - fontMetrics.descent)));

        textPaint.getTextBounds("0", 0, 1, textBounds);
        zeroTextHeight = textBounds.height();
        zeroTextWidth = textBounds.width();

        // After this, text is never null, so the setters can call this.text.equals directly;
        // subText may stay null.
        if( text == null ) text = "";
    }

    /*
     * @func: 计算尺寸
     */
    protected void computeSize() {
        computeSubTextSize();

        if( !TextUtils.isEmpty(text) ) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textBlockWidth  = Math.max(zeroTextWidth, textBounds.width()) + edgePadding;
            textBlockHeight = Math.max(zeroTextHeight, textBounds.height());
        }
        else {
            textBlockWidth  = zeroTextWidth  + edgePadding;
            textBlockHeight = zeroTextHeight;
        }

        // Height counts only the main block and the font padding; the sub block's height is not
        // added.
        measuredHeight = getPaddingBottom() + getPaddingTop() + textBlockHeight + fontMetricPadding * 2;
        // With no view padding, a 100 px main string, edge 6, a 40 px sub string and a gap of 4,
        // the width is 106 + 4 + 46 + 12 = 168.
        measuredWidth  = getPaddingLeft() + getPaddingRight() + textBlockWidth + subTextPadding + subTextBlockWidth + edgePadding * 2;
    }

    /*
     * @func: 计算子文本的尺寸
     */
    protected void computeSubTextSize() {
        // An empty or null sub text still reserves edgePadding in width, but no height.
        if( !TextUtils.isEmpty(subText) ) {
            subTextPaint.getTextBounds(subText, 0, subText.length(), textBounds);
            subTextBlockWidth  = textBounds.width() + edgePadding;
            subTextBlockHeight = textBounds.height();
        }
        else {
            subTextBlockWidth = edgePadding;
            subTextBlockHeight = 0;
        }
    }
    /*
     * @func: 应用layout尺寸
     */
    protected void applyLayoutSize() {
        computeSize();

        // Without layout params, as before the view is attached, nothing is written, and the next
        // onMeasure computes the size again.
        ViewGroup.LayoutParams params = getLayoutParams();
        if( params != null ) {
            // Exact pixel sizes are written into the params, and requestLayout runs only when they
            // differ, so unchanged sizes cost no layout pass.
            if( params.width != measuredWidth || params.height != measuredHeight ) {
                params.width  = measuredWidth;
                params.height = measuredHeight;

                requestLayout();
            }
        }
    }

    /*
     * @func: 设置颜色
     */
    public void setColors( @ColorInt int color, @ColorInt int subColor ) {
        boolean isChanged = false;
        if( textColor != color ) {
            textColor = color;
            textPaint.setColor(color);

            isChanged = true;
        }

        if( subTextColor != subColor ) {
            subTextColor = subColor;
            subTextPaint.setColor(subColor);

            isChanged = true;
        }

        if( isChanged ) invalidate();
    }

    /*
     * @func: 设置值
     */
    public void setTexts( String text, String subText ) {
        // A null main text becomes an empty string, but a null subText is stored as is;
        // TextUtils.equals accepts null on either side.
        if( text == null ) text = "";

        boolean isChanged = false;
        if( !this.text.equals(text) ) {
            this.text = text;

            isChanged = true;
        }

        if( !TextUtils.equals(this.subText, subText) ) {
            this.subText = subText;

            isChanged = true;
        }

        if( isChanged ) {
            // Sizes are recomputed before invalidate, so the redraw uses the new block widths.
            applyLayoutSize();

            invalidate();
        }
    }

    /**
     * Applies one colour to both strings and leaves subText untouched; sizes are recomputed only
     * when the main text differs.
     */
    public void setTextAndColor( String text, @ColorInt int color ) {
        if( text == null ) text = "";

        boolean isChanged = false;
        if( textColor != color ) {
            textColor = color;
            textPaint.setColor(textColor);

            isChanged = true;
        }

        if( subTextColor != color ) {
            subTextColor = color;
            subTextPaint.setColor(subTextColor);

            isChanged = true;
        }

        if( !this.text.equals(text) ) {
            this.text = text;
            applyLayoutSize();
            isChanged = true;
        }

        if( isChanged ) {
            invalidate();
        }
    }

    /**
     * Unlike setTexts, this also turns a null subText into an empty string; a text change triggers
     * both relayout and redraw, while a colour change only redraws.
     */
    public void setTextsAndColor( String text, String subText, @ColorInt int color ) {
        if( text == null ) text = "";
        if( subText == null) subText = "";

        boolean isColorChanged = false;
        boolean isTextChanged = false;

        if( textColor != color ) {
            textColor = color;
            textPaint.setColor(textColor);

            isColorChanged = true;
        }

        if( subTextColor != color ) {
            subTextColor = color;
            subTextPaint.setColor(subTextColor);

            isColorChanged = true;
        }

        if( !this.text.equals(text) ) {
            this.text = text;

            isColorChanged = true;
            isTextChanged  = true;
        }

        if( !TextUtils.equals(this.subText, subText) ){
            this.subText = subText;

            isColorChanged = true;
            isTextChanged  = true;
        }

        if( isTextChanged ) {
            applyLayoutSize();
        }

        if( isColorChanged ) {
            invalidate();
        }
    }

    public void setTextAndColors( String text, @ColorInt int color, @ColorInt int subColor ) {
        if( text == null ) text = "";

        boolean isColorChanged = false;
        boolean isTextChanged  = false;

        if( textColor != color ) {
            textColor = color;
            textPaint.setColor(textColor);

            isColorChanged = true;
        }

        if( subTextColor != subColor ) {
            subTextColor = subColor;
            subTextPaint.setColor(subTextColor);

            isColorChanged = true;
        }

        if( !this.text.equals(text) ) {
            this.text = text;

            isColorChanged = true;
            isTextChanged  = true;
        }

        if( isTextChanged ) {
            applyLayoutSize();
            isColorChanged = true;
        }

        if( isColorChanged ) {
            invalidate();
        }
    }

    /**
     * Compares by reference and only swaps the paint's typeface; it requests neither layout nor
     * redraw.
     */
    public void setTypeface( Typeface textTypeface) {
        if( textPaint.getTypeface() != textTypeface ) {
            textPaint.setTypeface(textTypeface);
        }
    }

    public void setTypefaces( Typeface textTypeface, Typeface subTxtTypeface ) {
        if( textPaint.getTypeface() != textTypeface ) {
            textPaint.setTypeface(textTypeface);
        }

        if( subTextPaint.getTypeface() != subTxtTypeface ) {
            subTextPaint.setTypeface(subTxtTypeface);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawText takes a baseline, so y is paddingTop plus fontMetricPadding plus the block
        // height; the second string's x is shifted by the first block's width plus subTextPadding.
        if( subRight ) {
            if( !TextUtils.isEmpty(text) )
                canvas.drawText( text, getPaddingLeft() + edgePadding, getPaddingTop() + textBlockHeight + fontMetricPadding, textPaint);
            if( !TextUtils.isEmpty(subText) )
                canvas.drawText( subText, getPaddingLeft() + edgePadding + textBlockWidth + subTextPadding, getPaddingTop() + subTextBlockHeight + fontMetricPadding + subTextAdjustmentPaddingTop, subTextPaint);
        }
        else {
            // With the sub text on the left, the main string moves right by subTextBlockWidth,
            // which already includes edgePadding.
            if( !TextUtils.isEmpty(subText) )
                canvas.drawText( subText, getPaddingLeft() + edgePadding, getPaddingTop() + subTextBlockHeight + fontMetricPadding + subTextAdjustmentPaddingTop, subTextPaint );
            if( !TextUtils.isEmpty(text) )
                canvas.drawText( text, getPaddingLeft() + edgePadding + subTextBlockWidth + subTextPadding, getPaddingTop() + textBlockHeight + fontMetricPadding, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are recomputed on every measure pass, then each spec and desired size is handed to
        // MeasureResolver.
        computeSize();
        setMeasuredDimension(MeasureResolver.INSTANCE.resolveSize(widthMeasureSpec, measuredWidth), MeasureResolver.INSTANCE.resolveSize(heightMeasureSpec, measuredHeight));
    }

    public void setAllTextColor( @ColorInt int color ) {
        boolean isChanged = false;
        if( textColor != color ) {
            textColor = color;
            textPaint.setColor(color);

            isChanged = true;
        }

        if( subTextColor != color ) {
            subTextColor = color;
            subTextPaint.setColor(color);

            isChanged = true;
        }

        if( isChanged ) invalidate();
    }

    public void setSubTextColor( @ColorInt int color ) {
        if( subTextColor != color ) {
            subTextColor = color;
            subTextPaint.setColor(color);

            invalidate();
        }
    }
    /**
     * An unchanged main string returns before any layout work; otherwise sizes are reapplied, then
     * the view is redrawn.
     */
    public void setText( String text ) {
        if( text == null ) text = "";

        if( this.text.equals(text) ) return;

        this.text = text;
        applyLayoutSize();

        invalidate();
    }
    public void setTextColor( @ColorInt int color ) {
        if( textColor != color) {
            textColor = color;
            textPaint.setColor(color);

            invalidate();
        }
    }

    /*
     * @func: 获取子文本的宽度
     */
    public int getSubTextWidth() {
        // Value from the last computeSubTextSize, including edgePadding; 0 until sizes are first
        // computed.
        return subTextBlockWidth;
    }

}
