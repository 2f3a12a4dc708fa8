/*
 * An image view that paints a red rounded badge with a count near its top-right corner. Sizes are
 * whole multiples of one dp in pixels. setCount hides the badge for counts of 0 or less, and
 * counts above 99 are shown as "99+". The margins are measured in from the top edge and the right
 * edge.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class ImageViewWithCount extends AppCompatImageView {
    private static final String TAG = "ImageViewWithCount";
    private int count = 0;
    private boolean showCount = false;
    private TextPaint textPaint;
    private Paint bgPaint;
    private int badgeSize;
    /**
     * Pixel count for 1 dp from DensityUtil, as an int; the badge size, margins and text size are
     * multiples of it.
     */
    private int density;
    private float topMargin = 0;
    private float leftMargin = 0;
    private RectF badgeRect = new RectF();
    private Rect textBounds = new Rect();


    public ImageViewWithCount(Context context) {
        this(context, null);
    }

    public ImageViewWithCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = DensityUtil.dp2px(context, 1);
        badgeSize = density * 16;
        topMargin = density * 2;
        // leftMargin is measured in from the right edge, because onDraw subtracts it from the
        // width.
        leftMargin = density * 3;
        initPaints();
    }

    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(getContext().getResources().getColor(R.color.i_white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(8 * density);


        bgPaint = new Paint();
        bgPaint.setColor(getContext().getResources().getColor(R.color.red_text_color));
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    public void setCount(boolean showCount, int count) {
        this.showCount = showCount;
        this.count = count;
        // A count of 0 or less forces the badge off even if showCount is true.
        if (count <= 0) {
            this.showCount = false;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCount && count > 0) {
            // Example: with width 100, badgeSize 32, leftMargin 6 and topMargin 4, the rect is
            // (62, 4, 94, 36).
            badgeRect.set(getMeasuredWidth() - badgeSize - leftMargin, 0 + topMargin,
                    getMeasuredWidth() - leftMargin, badgeSize + topMargin);
            textPaint.getTextBounds(formatCount(count), 0, formatCount(count).length(), textBounds);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // fontMetrics.top is negative, so subtracting it moves the baseline down by the font's
            // top extent inside the badge.
            float baseline = (badgeRect.height() / 2F - textBounds.height()) / 2F - fontMetrics.top + topMargin + density;


            // A corner radius of half the badge size rounds the ends fully; the badge width stays
            // fixed whatever the text length.
            canvas.drawRoundRect(badgeRect, badgeSize / 2F, badgeSize / 2F, bgPaint);
            canvas.drawText(formatCount(count), badgeRect.left + (badgeRect.width() - textBounds.width()) / 2, baseline, textPaint);

        }
    }

    private String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
        postInvalidate();
    }

    /**
     * Turning the badge on has no visible effect while count is 0 or less, because onDraw also
     * requires count > 0.
     */
    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
        postInvalidate();
    }

    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
        postInvalidate();
    }
}
