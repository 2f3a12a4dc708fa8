/*
 * Draws one full-width preview cell. The cell shows a title and a placeholder value from an
 * inflated layout and, for six data types, a smooth sample curve ending in a white ring. bindData
 * sets the text, picks the line colour and a fixed ten-value sample, and calls computePoints,
 * which turns the samples into pixel points using the view's layout params. onDraw then joins the
 * points with cubic segments. The params must be set before bindData, and hasData decides whether
 * the stored points are drawn.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.aero.bean.AeroRidingDisplayModeChildData;
import com.vallaren.aero.util.RideTrackUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;

import font.FontUtils;

/**
 * 轨迹显示模式预览，全宽
 */
public class RidingDisplayPreviewWholeLine extends FrameLayout {

    /**
     * The number of samples in each curve. onDraw places the ring at index pointCount - 1, so
     * every sample array passed to computePoints holds exactly this many values.
     */
    private final static int pointCount = 10;
    private Point[] points = null;
    /**
     * Set to false for types without a curve, so points left from an earlier binding of this
     * reused view are not drawn.
     */
    private boolean hasData = false;

    private TextView typeView;
    private TextView valueView;

    private Paint linePaint;
    private Paint circlePaint;

    private final int strokeWidth;
    private final int circleRadius;
    private final int topOffset;

    private final Path curvePath = new Path();

    /**
     * The path and both control points are reused by onDraw for every segment and every frame.
     */
    private final Point controlStart = new Point();
    private final Point controlEnd = new Point();

    public RidingDisplayPreviewWholeLine(Context context) {
        super(context);
        // Pixel sizes from dp: a 6 dp stroke, a 4.7 dp ring radius and 16 dp kept free above the
        // curve's highest point.
        strokeWidth = DensityUtil.dp2px(getContext(), 6);
        circleRadius = DensityUtil.dp2px(getContext(), 4.7f);
        topOffset = DensityUtil.dp2px(getContext(), 16f);
        initViews();
    }

    public RidingDisplayPreviewWholeLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DensityUtil.dp2px(getContext(), 6);
        circleRadius = DensityUtil.dp2px(getContext(), 4.7f);
        topOffset = DensityUtil.dp2px(getContext(), 16f);
        initViews();
    }

    public RidingDisplayPreviewWholeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = DensityUtil.dp2px(getContext(), 6);
        circleRadius = DensityUtil.dp2px(getContext(), 4.7f);
        topOffset = DensityUtil.dp2px(getContext(), 16f);
        initViews();
    }

    /**
     * 计算点坐标位置
     *
     * @param yValues 需要绘制的Y轴值
     * @param max     最大值索引
     * @param min     最小值索引
     */
    private void computePoints(float[] yValues, int max, int min) {
        // max and min are indices into yValues, not values. They must point at different values,
        // or the range below is zero. perHeight is pixels per unit: the max value lands at
        // topOffset and the min 6 dp above the bottom, and since y grows downward each point is
        // offset by its distance from the max. For example, speed samples with max 8 and min 0,
        // height 90, topOffset 32 and bottom 12 give 46 / 8 = 5.75 px per unit, so value 1 maps to
        // y = 32 + 40 = 72.
        float maxValue = yValues[max];
        float minValue = yValues[min];
        int viewHeight = getLayoutParams().height;
        int alignBottom = DensityUtil.dp2px(getContext(), 6f);
        float perHeight = viewHeight - topOffset - alignBottom;
        perHeight /= (maxValue - minValue);

        // The width must be a pixel size, as fitLayoutParamsToParent sets it. It is shortened by
        // half the ring radius and split into equal integer steps. For example, width 560 and
        // radius 10 give 555 / 9 = 61, so x runs 0, 61, up to 549.
        int viewWidth = getLayoutParams().width;
        viewWidth -= (circleRadius / 2);
        int perWidth = viewWidth / (yValues.length - 1);
        Point[] points = new Point[yValues.length];
        for (int index = 0; index < yValues.length; index++) {
            float value = yValues[index];
            int x = index * perWidth;
            int y = (int) (perHeight * (Math.abs(value - maxValue)));
            y += topOffset;
            points[index] = new Point(x, y);
        }
        this.points = points;
    }


    /**
     * 各项数据值的占位符
     */
    private static String defaultValueFor(String modeType) {

        // Placeholder text shown in place of live data; any type not listed gets an empty string.
        if ("speed".equals(modeType)
                || "aveSpeed".equals(modeType)
                || "maxSpeed".equals(modeType)
                || "rpm".equals(modeType)
                || "aveRpm".equals(modeType)
                || "maxRpm".equals(modeType)
        ) {
            return "0";
        } else if ("mileage".equals(modeType)) {
            return "0." + "0";
        } else if ("ridingDuration".equals(modeType)) {
            return "00:00";
        } else if ("elapsedDuration".equals(modeType)) {
            return "00:00";
        } else if ("altitude".equals(modeType)) {
            return "82";
        } else if ("climbHeight".equals(modeType) || "declineHeight".equals(modeType)) {
            return "0";
        } else if ("slope".equals(modeType)) {
            return "%";
        } else if ("kcal".equals(modeType)) {
            return "0";
        } else if ("temperature".equals(modeType)) {
            return "28";
        } else if ("electricity".equals(modeType)) {
            return "20";
        } else if ("subsection".equals(modeType)) {
            return "2";
        } else {
            return "";
        }
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.aero_riding_display_mode_data_whole_line, this);
        // A FrameLayout skips onDraw unless this flag is cleared, and the curve is drawn there.
        setWillNotDraw(false);
        this.typeView = view.findViewById(R.id.modeDataTypeTv);
        this.valueView = view.findViewById(R.id.modeDataValueTv);
        this.valueView.setTypeface(FontUtils.getTypeface(this.getContext()));
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.linePaint.setStrokeWidth(strokeWidth);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.circlePaint.setStrokeWidth((float) DensityUtil.dp2px(this.getContext(), 4.0F));
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setColor(Color.WHITE);
    }

    public void bindData(AeroRidingDisplayModeChildData data, int lineCount) {
        // Fewer rows leave more height, so the text is larger.
        if (lineCount == 2) {
            this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 68f);
        } else if (lineCount == 3) {
            this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 43f);
        } else {
            this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29f);
        }


        String dataType = data.getDataType();
        String defaultValue = defaultValueFor(dataType);
        // The two duration types get a seconds part, turning 00:00 into 00:00:00.
        if ("elapsedDuration".equals(dataType) || "ridingDuration".equals(dataType)) {
            defaultValue = defaultValue + ":" + "00";
        }
        // The title is the type's display name, a space, then its unit symbol.
        String typeValue = RideTrackUtils.getDataTitle(this.getContext(), dataType) + " " + UnitUtils.getMetricSymbol(dataType);
        typeView.setText(typeValue);
        valueView.setText(defaultValue);
        hasData = true;
        // Only these six types get a colour and a curve, and each call passes the indices of its
        // array's largest and smallest value. Every other type clears hasData.
        if ("speed".equals(dataType)) {
            linePaint.setColor(this.getContext().getResources().getColor(R.color.color_F5A623));
            computePoints(new float[]{1.0F, 3.0F, 4.0F, 7.0F, 8.0F, 1.6F, 0.0F, 1.0F, 4.0F, 3.5F}, 4, 6);

        } else if ("aveSpeed".equals(dataType)) {
            linePaint.setColor(this.getContext().getResources().getColor(R.color.color_F5A623));
            computePoints(new float[]{1.0F, 2.0F, 1.5F, 4.0F, 5.0F, 1.6F, 0.0F, 1.0F, 3.0F, 2.5F}, 4, 6);

        } else if ("rpm".equals(dataType)) {
            linePaint.setColor(this.getContext().getResources().getColor(R.color.color_017dd9));
            computePoints(new float[]{1.5F, 3.0F, 2.6F, 6.0F, 12.0F, 10.0F, 0.0F, 1.0F, 4.0F, 3.0F}, 4, 6);


        } else if ("aveRpm".equals(dataType)) {
            linePaint.setColor(this.getContext().getResources().getColor(R.color.color_017dd9));
            computePoints(new float[]{1.5F, 2.0F, 2.6F, 1.5F, 2.0F, 4.5F, 0.0F, 1.0F, 3.5F, 2.5F}, 5, 6);


        } else if ("mileage".equals(dataType)) {
            linePaint.setColor(this.getContext().getResources().getColor(R.color.red_text_color));
            computePoints(new float[]{0.0F, 1.0F, 1.2F, 1.4F, 1.6F, 3.0F, 3.1F, 3.2F, 3.5F, 4.0F}, 9, 0);

        } else if ("altitude".equals(dataType)) {
            linePaint.setColor(this.getContext().getResources().getColor(R.color.color_84D501));
            computePoints(new float[]{0.0F, 0.0F, 1.5F, 1.5F, 1.5F, 1.5F, 2.0F, 2.5F, 3.2F, 3.3F}, 9, 0);

        } else {
            hasData = false;
        }
        // postInvalidate queues a redraw and may be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // points stays null until a curve type has been bound.
        if (points == null || points.length == 0) {
            return;
        }
        if (!hasData) {
            return;
        }
        // Each segment is a cubic curve whose two control points share the midpoint x, one at the
        // start's height and one at the end's. The line therefore leaves and enters every point
        // level, so the joins are smooth.
        int count = points.length - 1;
        for (int index = 0; index < count; index++) {
            Point start = points[index];
            Point end = points[index + 1];
            float x12 = (start.x + end.x) / 2;
            controlStart.y = start.y;
            controlStart.x = (int) x12;

            controlEnd.y = end.y;
            controlEnd.x = (int) x12;

            // reset is needed because the single Path is reused; without it, each stroke would
            // redraw all earlier segments.
            curvePath.reset();
            curvePath.moveTo(start.x, start.y);
            curvePath.cubicTo(controlStart.x, controlStart.y, controlEnd.x, controlEnd.y, end.x, end.y);
            canvas.drawPath(curvePath, linePaint);
        }
        // The ring is centred one radius left of the last point, at that point's height.
        canvas.drawCircle(points[pointCount - 1].x - circleRadius, points[pointCount - 1].y, circleRadius, circlePaint);
    }
}
