/*
 * Draws one line of autofit text itself, without the parent's drawing. The text is centred
 * horizontally when its measured bounds are narrower than the view, and it can carry a vertical
 * two-colour gradient. Text and size changes only mark the cached bounds stale. updateTextBounds
 * then remeasures lazily when applyGradient or onDraw runs.
 */
package com.vallaren.cloud.main.myinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import log.Logger2;

import com.vallaren.utils.DensityUtil;
import com.vallaren.view.autotextview.AutofitTextView;

public class RidingMileageTextView extends AutofitTextView {

    private TextPaint paint;
    private final Rect textBounds = new Rect();
    /**
     * Starts true so the first updateTextBounds call measures the text.
     */
    private boolean boundsDirty = true;

    public RidingMileageTextView(Context context) {
        super(context);
        initView();
    }

    public RidingMileageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RidingMileageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The text stays on one line with an end ellipsis, and the autofit parent shrinks it no
        // smaller than 40.
        setMinTextSize(40);
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        Logger2.debug("RidingMileageTextView", "---onTextChanged---");
        super.onTextChanged(text, start, before, after);
        // New text has new bounds, so the next draw remeasures.
        boundsDirty = true;
    }

    public void onTextSizeChange(final float textSize, final float finalTextSize) {
        Logger2.debug("RidingMileageTextView", "---onTextSizeChange---");
        boundsDirty = true;
    }

    private void updateTextBounds() {
        Logger2.debug("RidingMileageTextView", "---createGradient---" + paint);
        // paint is refetched before the dirty check so callers always use the view's current
        // paint.
        paint = getPaint();
        if (paint == null)
            return;
        if (!boundsDirty)
            return;
        boundsDirty = false;
        String textString = getText().toString();
        paint.getTextBounds(textString, 0, textString.length(), textBounds);
    }

    public void applyGradient(int startColor, int endColor, float gradientBottomAdd) {
        updateTextBounds();
        // x stays 0 at both ends, so the gradient runs vertically from 15dp down to the line
        // height plus gradientBottomAdd. CLAMP extends the end colours past those points.
        final Shader shader =
                new LinearGradient(0, DensityUtil.dp2pxFloat(getContext(), 15), 0, paint.descent() - paint.ascent() + gradientBottomAdd, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the drawText below is the only text rendering.
        Logger2.info("RidingMileageTextView", "---onDraw---");
        updateTextBounds();
        if (paint != null) {
            // 文字宽度小于控件宽度时水平居中，否则从左侧开始绘制
            float drawX = textBounds.width() < getMeasuredWidth() ? (getMeasuredWidth() / 2f - textBounds.width() / 2f) : 0;
            CharSequence drawText = TextUtils.ellipsize(getText(), paint, getMeasuredWidth(), TextUtils.TruncateAt.END);
            // The baseline sits at half the height plus half the bound height. For example, a
            // height of 100 with bounds 40 high gives y = 70.
            canvas.drawText(drawText.toString(), drawX, getMeasuredHeight() / 2f + textBounds.height() / 2f, paint);
        }
    }

}
