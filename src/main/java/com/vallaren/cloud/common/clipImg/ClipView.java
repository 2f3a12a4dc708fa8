/*
 * Draws the crop overlay, a translucent layer over the view with a clear window cut where the
 * image will be cropped, plus its outlines. onDraw draws into an offscreen layer and fills it. It
 * then paints the window with maskPaint, whose DST_OUT mode erases pixels, so the image behind
 * shows through, and restore composites the layer back. The window is centered and as wide as the
 * screen minus twice horizontalPadding, which setmHorizontalPadding sets. getClipRect reports a
 * rectangle of that width, centered in the view, for the actual crop.
 */
package com.vallaren.cloud.common.clipImg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.vallaren.utils.DensityUtil;

public class ClipView extends View {
    /**
     * DST_OUT clears destination pixels wherever the source is drawn, which is how the window is
     * cut out of the tint.
     */
    private final Xfermode xfermode;
    private final Paint maskPaint;
    private final Paint borderPaint;
    private final Paint gridPaint;
    private final Paint cornerPaint;

    private int clipRadius;
    private int clipSize;
    /**
     * 裁剪框的类型 圆 和 矩形 默认圆
     */
    private ClipType clipType = ClipType.CIRCLE;
    private float horizontalPadding;
    /**
     * 矩形比例
     */
    private float clipRatio = 1f;
    private final float thinStroke;
    private final float thickStroke;
    private final float cornerLength;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = context.getResources();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        maskPaint = ClipImgPaints.createAntiAliasPaint();
        borderPaint = ClipImgPaints.createAntiAliasedStrokePaint(res);
        gridPaint = ClipImgPaints.createStrokePaint(res);
        cornerPaint = ClipImgPaints.createThickStrokePaint(res);
        thinStroke = DensityUtil.dp2pxFloat(getContext(), 0.5f);
        thickStroke = DensityUtil.dp2pxFloat(getContext(), 2f);
        cornerLength = DensityUtil.dp2pxFloat(getContext(), 20f);
    }

    public void setmHorizontalPadding(float mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
        // The radius is half of the screen width minus both paddings, truncated to int; for
        // example, a 1080 px screen with 60 px padding gives (1080 - 120) / 2 = 480 and a clipSize
        // of 960. Until this is called, both values stay 0.
        this.clipRadius = (int) (getScreenWidth(getContext()) - mHorizontalPadding * 2) / 2;
        this.clipSize = this.clipRadius * 2;

    }

    private void applyMaskLayer(Canvas canvas) {
        // saveLayer gives an offscreen buffer, so the DST_OUT erase removes only the tint and not
        // what is already on screen; the final restore() in onDraw pops it.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#a8000000"));
        maskPaint.setXfermode(xfermode);
    }

    private void drawGrid(Canvas canvas) {
        float gridLeft = horizontalPadding;
        float gridTop = getHeight() / 2 - clipSize / 2;
        float gridRight = getWidth() - horizontalPadding;
        float gridBottom = getHeight() / 2 + clipSize / 2;
        // The lines split the window into a three-by-three grid; for example, width 1080 with
        // padding 60 gives cells of 320 px.
        float cellWidth = (getWidth() - horizontalPadding * 2) / 3f;
        canvas.drawLine(gridLeft + cellWidth, gridTop, gridLeft + cellWidth, gridBottom, gridPaint);
        canvas.drawLine(gridRight - cellWidth, gridTop, gridRight - cellWidth, gridBottom, gridPaint);
        float cellHeight = (gridBottom - gridTop) / 3f;
        canvas.drawLine(gridLeft, gridTop + cellHeight, gridRight, gridTop + cellHeight, gridPaint);
        canvas.drawLine(gridLeft, gridBottom - cellHeight, gridRight, gridBottom - cellHeight, gridPaint);
    }

    private void drawBorderBand(Canvas canvas) {
        canvas.drawRect(horizontalPadding,
                getHeight() / 2 - clipSize / 2,
                getWidth() - horizontalPadding,
                getHeight() / 2 + clipSize / 2,
                borderPaint);
    }

    private void drawCorners(Canvas canvas) {
        float left = horizontalPadding;
        float top = getHeight() / 2 - clipSize / 2;
        float right = getWidth() - horizontalPadding;
        float bottom = getHeight() / 2 + clipSize / 2;
        // These offsets shift the thick corner strokes outward from the window edge; for example,
        // a thick stroke of 2 px and a thin stroke of 0.5 px give an outerOffset of 1.75 and a
        // centerOffset of 0.75.
        float outerOffset = thickStroke - thinStroke / 2f;
        float centerOffset = (thickStroke - thinStroke) / 2f;
        canvas.drawLine(left - centerOffset, top - outerOffset, left - centerOffset, top + cornerLength, cornerPaint);
        canvas.drawLine(left - outerOffset, top - centerOffset, left + cornerLength, top - centerOffset, cornerPaint);
        canvas.drawLine(right + centerOffset, top - outerOffset, right + centerOffset, top + cornerLength, cornerPaint);
        canvas.drawLine(right + outerOffset, top - centerOffset, right - cornerLength, top - centerOffset, cornerPaint);
        canvas.drawLine(left - centerOffset, bottom + outerOffset, left - centerOffset, bottom - cornerLength, cornerPaint);
        canvas.drawLine(left - outerOffset, bottom + centerOffset, left + cornerLength, bottom + centerOffset, cornerPaint);
        canvas.drawLine(right + centerOffset, bottom + outerOffset, right + centerOffset, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right + outerOffset, bottom + centerOffset, right - cornerLength, bottom + centerOffset, cornerPaint);
    }

    private void drawCircleBorder(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2,
                getHeight() / 2,
                clipRadius,
                borderPaint);
    }

    private void drawCircleMask(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2,
                getHeight() / 2,
                clipRadius,
                maskPaint);
    }

    private float getRectangleTop() {
        // The rectangle's height is clipSize times clipRatio, clamped to the view; for example,
        // height 1600, clipSize 960 and ratio 0.5 give a top of 800 - 240 = 560.
        float topFloat = (float) getHeight() / 2 - (float) clipSize * clipRatio / 2;
        return topFloat < 0 ? 0 : topFloat;
    }

    private float getRectangleBottom() {
        int height = getHeight();
        float bottomFloat = (float) getHeight() / 2 + (float) clipSize * clipRatio / 2;
        return bottomFloat > (float) height ? (float) height : bottomFloat;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        applyMaskLayer(canvas);
        if (clipType == ClipType.CIRCLE) {
            // Circle mode draws the square outline, grid and corner marks around the circle. The
            // mask circle comes after both outlines, so it also erases the parts of them inside
            // the circle, while the grid and corners drawn afterwards stay on top.
            drawBorderBand(canvas);
            drawCircleBorder(canvas);
            drawCircleMask(canvas);
            drawGrid(canvas);
            drawCorners(canvas);
        } else if (clipType == ClipType.RECTANGLE) {
            float top = getRectangleTop();
            float bottom = getRectangleBottom();
            //镂空
            canvas.drawRect(horizontalPadding, top, getWidth() - horizontalPadding, bottom, maskPaint);
            //四条边边框
            canvas.drawRect(horizontalPadding, top, getWidth() - horizontalPadding, bottom, borderPaint);
        }
        canvas.restore();
    }

    /**
     * This is the width of the default display in pixels, not the width of this view.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public Rect getClipRect() {
        Rect rect = new Rect();
        // The width is always 2 * clipRadius, centered on the view. The height is 2 * clipRadius
        // for a circle or is scaled by clipRatio for a rectangle; for example, radius 480 and
        // ratio 0.5 give 240 above and below the center.
        rect.left = getWidth() / 2 - clipRadius;
        rect.right = getWidth() / 2 + clipRadius;
        if (clipType == ClipType.CIRCLE) {
            int centerVertical = getHeight() / 2;
            rect.top = centerVertical - clipRadius;
            rect.bottom = centerVertical + clipRadius;
        } else {
            int centerVertical = getHeight() / 2;
            rect.top = (int) (centerVertical - clipRadius * clipRatio);
            rect.bottom = (int) (centerVertical + clipRadius * clipRatio);
        }
        return rect;
    }

    public ClipType getClipType() {
        return clipType;
    }

    public void setClipType(ClipType type) {
        this.clipType = type;
    }

    /**
     * 裁剪类型 圆 和 矩形
     */
    public enum ClipType {
        CIRCLE,
        RECTANGLE,
    }

    public void setRectangleRatio(float rectangleRatio) {
        // Ratios outside (0, 1] fall back to 1, so the rectangle is never taller than the square;
        // for example, 1.5 or 0 become 1, while 0.75 is kept.
        this.clipRatio = (rectangleRatio <= 0 || rectangleRatio > 1) ? 1 : rectangleRatio;
    }
}
