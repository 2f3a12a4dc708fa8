package com.vallaren.view.autotextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallaren.cloud.R;

/**
 * A text view that shrinks its text size, down to a minimum, until the text fits its width on one line.
 * Attributes: autofitMinTextSize, autofitPrecision, autofitSizeToFit (res/values/attrs.xml).
 */
public class AutofitTextView extends AppCompatTextView {
    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8;
    private static final float DEFAULT_PRECISION = 0.5f;

    private float maxTextSize;
    private float minTextSize;
    private float precision = DEFAULT_PRECISION;
    private boolean sizeToFit = true;
    private boolean fitting;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            sizeToFit = a.getBoolean(R.styleable.AutofitTextView_autofitSizeToFit, true);
            minTextSize = a.getDimensionPixelSize(R.styleable.AutofitTextView_autofitMinTextSize, (int) minTextSize);
            precision = a.getFloat(R.styleable.AutofitTextView_autofitPrecision, precision);
            a.recycle();
        }
    }

    /** The smallest size, in sp, the text may shrink to. */
    public void setMinTextSize(int sp) {
        setMinTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setMinTextSize(int unit, float size) {
        minTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        refitText();
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public void setSizeToFit(boolean sizeToFit) {
        this.sizeToFit = sizeToFit;
        refitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            maxTextSize = getTextSize();
            refitText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) refitText();
    }

    private void refitText() {
        if (!sizeToFit || fitting || maxTextSize <= 0) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        if (width <= 0 || text == null || text.length() == 0) return;
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        if (paint.measureText(text, 0, text.length()) > width) {
            float lo = Math.min(minTextSize, maxTextSize);
            float hi = maxTextSize;
            while (hi - lo > precision) {
                float mid = (lo + hi) / 2;
                paint.setTextSize(mid);
                if (paint.measureText(text, 0, text.length()) > width) hi = mid;
                else lo = mid;
            }
            size = lo;
        }
        if (size != getTextSize()) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }
}
