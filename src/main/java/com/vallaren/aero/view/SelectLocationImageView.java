/*
 * Draws a location-picking marker on top of the image: an oval at the bottom edge, a stem line in
 * the marker colour, a round head in that colour, and a white dot at the head's centre. The view
 * always measures markerSize wide and 40dp tall, and the drawing geometry relies on that size.
 * expand() shortens the stem by 6dp, collapse() restores it, and each then requests a redraw.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * [选择定位 marker 图标]
 *
 */

public class SelectLocationImageView extends AppCompatImageView {

    private int   markerSize; //marker
    private int   borderColor; //边框
    private int   markerColor;
    private int   strokeWidth; //椭圆边框宽度
    private int   lineLength;  // 长
    private int   ovalInset;   //从底部开始计算
    private int   ovalWidth;   //椭圆的宽度
    /**
     * Blocks expand() while set; collapse() clears it, and so does hiding the view.
     */
    private boolean active = false; //当前是否选中
    /**
     * Pixels taken off the stem's lower end in onDraw: 0 when collapsed, 6dp after expand().
     */
    private int lineOffset = 0;
    private Paint   paint;
    /**
     * Built on the first draw from the size at that moment and then reused, so the oval does not
     * follow later size changes.
     */
    private RectF   ovalRect = null;

    public SelectLocationImageView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);
        borderColor = context.getResources().getColor(R.color.color_212121);
        markerColor = context.getResources().getColor(R.color.color_DF001F);

        strokeWidth = DensityUtil.dp2px(context, 2);
        ovalInset = DensityUtil.dp2px(context, 5);
        ovalWidth = DensityUtil.dp2px(context, 8);
        lineLength = DensityUtil.dp2px(context, 17);
        markerSize = DensityUtil.dp2px(context, 21);
    }


    /**
     * 扩散
     */
    public void expand() {
        // When active, leave the stem as it is.
        if (active) return;
        lineOffset = DensityUtil.dp2px(getContext(), 6);
        invalidate();
    }

    /**
     * 缩小
     */
    public void collapse() {
        active = false;
        lineOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lWidth = this.getWidth();
        int lHeight = this.getHeight();
        int lCenter = lWidth / 2;
        // onMeasure makes the width markerSize, so the head circle centred at (width/2, width/2)
        // spans y 0..markerSize, and the stem starts 2px above the head's bottom edge.
        int lMarkerTop = markerSize;
        if (ovalRect == null) {
            // Occupies the bottom ovalInset pixels, centred horizontally; at 1 px per dp it is 8
            // wide and runs from y 35 to 40.
            ovalRect = new RectF(lCenter - ovalWidth / 2, lHeight - ovalInset, lCenter + ovalWidth / 2, lHeight);
        }
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawOval(ovalRect, paint);
        paint.setColor(markerColor);
        // At 1 px per dp the stem runs from y 19 to 38 when collapsed and to 32 after expand(),
        // which leaves a gap above the oval at 35.
        canvas.drawLine(lCenter, lMarkerTop - 2, lCenter, lMarkerTop + lineLength - lineOffset, paint);
        int lPointS = DensityUtil.dp2px(getContext(), 3f);
        paint.setStrokeWidth(lPointS * 2);
        // The head is filled, because initialize set the paint style to FILL; its radius is half
        // of markerSize.
        canvas.drawCircle(lCenter, lCenter, markerSize / 2, paint);
        paint.setStrokeWidth(lPointS);
        paint.setColor(Color.WHITE);
        // White dot of radius lPointS*3/2 in integer math, e.g. 3*3/2 = 4 at 1 px per dp.
        canvas.drawCircle(lCenter, lCenter, lPointS * 3 / 2, paint);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any non-visible state drops the active flag, so the next expand() is not skipped.
        if (visibility != View.VISIBLE) {
            active = false;
        }
        super.setVisibility(visibility);
    }

    public SelectLocationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SelectLocationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * 重新修改大小
     *
     * @param widthMeasureSpec  宽
     * @param heightMeasureSpec 高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, because the drawing needs the width to equal markerSize and
        // the 40dp height to leave room for the stem and the oval.
        setMeasuredDimension(markerSize, DensityUtil.dp2px(getContext(), 40));
    }
}
