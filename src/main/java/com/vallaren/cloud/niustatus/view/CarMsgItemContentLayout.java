/*
 * Message-bubble container that paints its own background behind its children. The background is a
 * rounded body starting 1.5 corner radii from the left, plus a small pointer tab on the left edge.
 * setLevel stores the style and triggers a redraw. Level 1 paints the bubble white and level 3
 * paints it gray. Level 2 paints a pink outline in the border width around a pale fill, and any
 * other level paints nothing. Paints, rect and path are allocated once in init and reused on every
 * draw.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * 车辆消息内容容器
 */
public class CarMsgItemContentLayout extends RelativeLayout {

    final String TAG = "CarMessageContentLayout";
    private Paint fillPaint; // 填充颜色的画笔
    private Paint alertPaint; // 提示区域边框

    private float cornerRadius; // 圆角大小
    private RectF rect;
    private Path path;
    private int borderWidth; // 边框宽度
    /**
     * Shared by all instances. init loads both colours whenever whiteColor still equals the -1
     * sentinel.
     */
    private static int whiteColor = -1, grayColor = -1;

    private int level = 1; // 消息级别


    public CarMsgItemContentLayout(Context context) {
        super(context);
        init();
    }

    public CarMsgItemContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarMsgItemContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CarMsgItemContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default, and without this call the background would never be
        // painted.
        setWillNotDraw(false);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);

        cornerRadius = DensityUtil.dp2px(getContext(), 4);

        rect = new RectF();
        path = new Path();

        borderWidth = DensityUtil.dp2px(getContext(), 1.2f);
        if (whiteColor == -1) {
            whiteColor = getContext().getResources().getColor(R.color.white);
            grayColor = getContext().getResources().getColor(R.color.color_EBEEF2);
        }
    }

    /**
     * Created lazily because only level 2 uses the outline colour.
     */
    private void initAlertPaint() {
        if (alertPaint == null) {
            alertPaint = new Paint();
            alertPaint.setAntiAlias(true);
            alertPaint.setStyle(Paint.Style.FILL);
            alertPaint.setDither(true);
            alertPaint.setColor(getContext().getResources().getColor(R.color.color_EE8A93));
        }
    }

    /**
     * 设置提示的意图级别
     *
     * @param alertLevel 提示等级（1，2, 3）
     */
    public void setLevel(@IntRange(from = 1, to = 3) int alertLevel) {
        // Values outside 1 to 3 fall through every branch in drawLevel and leave the background
        // empty.
        level = alertLevel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painting before super.onDraw keeps the children drawn on top of the bubble.
        drawLevel(canvas);
        super.onDraw(canvas);

    }

    /**
     * 绘制不同级别的背景
     *
     * @param canvas 画布
     */
    private void drawLevel(Canvas canvas) {
        int boder = borderWidth;
        int width = getWidth();
        int height = getHeight();
        // The body starts at x = 1.5 × corner radius, and the tab sits in the strip to its left.
        // For example, an 8px corner gives radius 12, with the tab spanning y 12 to 24+border.
        int radius = (int) ((cornerRadius * 3) / 2);

        if (level == 2) {// 高优先级
            initAlertPaint();

            // Unlike levels 1 and 3, the pale fill colour is set on every level-2 draw.
            fillPaint.setColor(getContext().getResources().getColor(R.color.color_FEFBFB));
            rect.set(radius, 0, width, height);
            // Outer rect in the outline colour, then the inner rect inset by one border width in
            // the fill colour, which leaves a ring of border width.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, alertPaint);

            rect.set(radius + boder, boder, width - boder, height - boder);
            canvas.drawRoundRect(rect, cornerRadius - boder, cornerRadius - boder, fillPaint);

            path.reset();
            // An open path still fills as if closed. This tab is in the outline colour and shares
            // its right edge with the body's left border.
            path.moveTo(radius, radius);
            path.lineTo(boder, radius / 2 + radius);
            path.lineTo(boder, radius / 2 + radius + boder);
            path.lineTo(radius, radius * 2 + boder);
            canvas.drawPath(path, alertPaint);

            path.reset();
            // A smaller triangle inside the tab in the fill colour covers the tab's interior and
            // the seam where it meets the body, leaving only the outline.
            path.moveTo(radius + boder, radius + boder);
            path.lineTo(boder + boder, radius / 2 + radius + boder / 2);
            path.lineTo(boder + radius, radius * 2);
            path.close();

            // 会覆盖之前区域，所以填充边框所以部分
            canvas.drawPath(path, fillPaint);

        } else if (level == 1) {// 无优先级
            // The colour is set only when it changes, because level 2 changes fillPaint to its own
            // fill colour.
            if (whiteColor != fillPaint.getColor()) {
                fillPaint.setColor(whiteColor);
            }

            rect.set(radius, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

            path.reset();
            path.moveTo(radius, radius);
            path.lineTo(boder, radius / 2 + radius);
            path.lineTo(boder, radius / 2 + radius + boder);
            path.lineTo(radius, radius * 2 + boder);
            path.close();

            canvas.drawPath(path, fillPaint);
        } else if (level == 3) {//低优先级
            if (grayColor != fillPaint.getColor()) {
                fillPaint.setColor(grayColor);
            }

            rect.set(radius, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

            path.reset();
            path.moveTo(radius, radius);
            path.lineTo(boder, radius / 2 + radius);
            path.lineTo(boder, radius / 2 + radius + boder);
            path.lineTo(radius, radius * 2 + boder);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }
}
