/*
 * Draws a speech bubble behind its child views: a rounded rectangle with a small tail on its left
 * edge, styled by the level passed to setLevel. Every constructor runs initPaints, which enables
 * drawing, converts the corner radius and border width from dp to pixels, and caches the white and
 * grey colors in static fields shared by all instances. onDraw paints the bubble through
 * drawBubble, reusing one RectF and one Path per instance.
 */
package com.vallaren.cloud.modules.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class CarMsgItemContentLayout extends RelativeLayout {

    final String logTag = "CarMessageContentLayout";
    private Paint fillPaint;
    /**
     * -1 means the color is not yet resolved; the first instance through initPaints fills both
     * colors.
     */
    private static int whiteColor = -1;
    private static int greyColor = -1;

    private Paint redPaint;
    private RectF rect;
    private float cornerRadius;
    private Path path;

    private int borderWidth;

    // 消息等级，取值 1~3，决定气泡的颜色样式
    private int level = 1;

    public CarMsgItemContentLayout(Context context) {
        super(context);
        initPaints();
    }

    public CarMsgItemContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CarMsgItemContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CarMsgItemContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        // A ViewGroup skips onDraw by default; without this the bubble is never painted.
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        int radius = 4;
        cornerRadius = DensityUtil.dp2px(getContext(), radius);
        rect = new RectF();
        path = new Path();

        borderWidth = DensityUtil.dp2px(getContext(), 1.2f);

        if (whiteColor == -1) {
            whiteColor = getContext().getResources().getColor(R.color.white);
            greyColor = getContext().getResources().getColor(R.color.color_EBEEF2);
        }

    }

    private void initRedPaint() {
        if (redPaint != null) return;
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(getContext().getResources().getColor(R.color.color_EE8A93));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw and before the children, so the bubble stays behind them.
        drawBubble(canvas);
        super.onDraw(canvas);
    }

    private void drawBubble(Canvas canvas) {
        int borderWidth = this.borderWidth;
        int width = getWidth();
        int height = getHeight();

        // The body starts at x = recLeft and the tail fills the strip to its left; with
        // cornerRadius at 8 px, recLeft is 12, so the tail runs from (12, 12) to a tip at x =
        // borderWidth and back to (12, 24 + borderWidth).
        int recLeft = (int) (cornerRadius * 3 / 2);

        if (level == 2) {// 带有底色和边框
            // 画底色
            initRedPaint();
            fillPaint.setColor(getContext().getResources().getColor(R.color.color_FEFBFB));
            // The red rectangle is covered by a lighter one inset by borderWidth, leaving a red
            // ring; the inner radius shrinks by the same amount so the corners stay concentric.
            rect.set(recLeft, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, redPaint);
            rect.set(recLeft + borderWidth, borderWidth, width - borderWidth, height - borderWidth);
            canvas.drawRoundRect(rect, cornerRadius - borderWidth, cornerRadius - borderWidth, fillPaint);
            // 画边框
            path.reset();
            path.moveTo(recLeft, recLeft);
            path.lineTo(borderWidth, recLeft + recLeft / 2);
            path.lineTo(borderWidth, recLeft + recLeft / 2 + borderWidth);
            path.lineTo(recLeft, recLeft * 2 + borderWidth);
            canvas.drawPath(path, redPaint);
            // 画底色
            path.reset();

            // This lighter triangle reaches borderWidth past recLeft into the body, hiding the red
            // ring where tail and body meet.
            path.moveTo(recLeft + borderWidth, recLeft + borderWidth);
            path.lineTo(borderWidth + borderWidth, recLeft + recLeft / 2 + borderWidth / 2);
            path.lineTo(recLeft + borderWidth, recLeft * 2);
            path.close();
            canvas.drawPath(path, fillPaint);

        } else if (level == 1) {
            // Level 2 leaves fillPaint holding its own color, so it is reset here.
            if (whiteColor != fillPaint.getColor()) {
                fillPaint.setColor(whiteColor);
            }

            // Levels 1 and 3 paint body and tail in one color, with no border.
            rect.set(recLeft, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

            path.reset();
            path.moveTo(recLeft, recLeft);
            path.lineTo(borderWidth, recLeft + recLeft / 2);
            path.lineTo(borderWidth, recLeft + recLeft / 2 + borderWidth);
            path.lineTo(recLeft, recLeft * 2 + borderWidth);
            path.close();
            canvas.drawPath(path, fillPaint);

        } else if (level == 3) {

            if (greyColor != fillPaint.getColor()) {
                fillPaint.setColor(greyColor);
            }
            rect.set(recLeft, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

            path.reset();
            path.moveTo(recLeft, recLeft);
            path.lineTo(borderWidth, recLeft + recLeft / 2);
            path.lineTo(borderWidth, recLeft + recLeft / 2 + borderWidth);
            path.lineTo(recLeft, recLeft * 2 + borderWidth);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * A value outside 1 to 3 matches no branch in drawBubble, and nothing is drawn.
     */
    public void setLevel(@IntRange(from = 1, to = 3) int level) {
        this.level = level;
        invalidate();
    }

}
