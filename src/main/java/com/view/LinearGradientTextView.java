package com.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is drawn in a gradient from one colour to another (a card's name).
 */
public class LinearGradientTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;
    private boolean horizontal;
    private boolean gradient;

    public LinearGradientTextView(Context context) {
        super(context);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text runs from startColor to endColor, left to right when horizontal, else top to bottom. */
    public void setGradientColor(int startColor, int endColor, boolean horizontal) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.horizontal = horizontal;
        this.gradient = true;
        applyShader(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader(w, h);
    }

    private void applyShader(int w, int h) {
        if (!gradient || w == 0 || h == 0) return;
        getPaint().setShader(new LinearGradient(0, 0, horizontal ? w : 0, horizontal ? 0 : h,
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
