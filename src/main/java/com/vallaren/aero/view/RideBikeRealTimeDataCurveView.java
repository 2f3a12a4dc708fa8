/*
 * Draws a live line chart of the newest numeric samples for one ride metric: speed, rpm, mileage
 * or altitude. setDataType must name one of these first; until then pushValue ignores input and
 * nothing is drawn. pushValue lazily builds a fixed-size window of Vector3 points once the view
 * has a size, shifts each new value in from the right, rescales every point's screen y, and
 * requests a redraw. onDraw joins the points with cubic segments and rings the newest one.
 * getCachedData and setCachedData pass the raw history out and seed a window that has not been
 * built yet.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.Vector3;
import com.vallaren.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RideBikeRealTimeDataCurveView extends View {
    /**
     * Size of the sliding window; setDataType raises it to 20 for speed, and initPoints reads it
     * when the array is built.
     */
    private int pointCount = 10;//显示点的个数
    private int lastIndex = pointCount - 1;//最后一个点的索引值

    private String dataType;
    /**
     * True only after setDataType receives one of the four known types; pushValue and onDraw do
     * nothing while it is false.
     */
    private boolean hasDataType = false;

    /**
     * Set by the first value pushValue accepts, so an empty window built by initPoints alone is
     * never drawn.
     */
    private boolean hasData = false;

    private final int paddingPx = DensityUtil.dp2px(getContext(), 6);
    private final int insetPx = DensityUtil.dp2px(getContext(), 3);

    /**
     * Both are reset to the first value by initPoints; after that maxValue only grows, while
     * minValue is recomputed over the whole window on each push.
     */
    private float maxValue = 0;
    private float minValue = 0;

    private final Path curvePath = new Path();
    private Paint strokePaint;
    private Paint circlePaint;
    /**
     * Scratch points rewritten for each segment in onDraw; controlPoint.y stays 0 until the first
     * draw, and pushValue relies on that.
     */
    private final PointF controlPoint = new PointF();
    private final PointF endPoint = new PointF();

    /**
     * Window ordered oldest first: x is the fixed horizontal position, y the computed screen
     * position, z the raw value.
     */
    private Vector3[] points = null;
    /**
     * History handed in by setCachedData, read once by initPoints and then discarded.
     */
    private List<Float> cachedData;

    private void initPoints(float value) {
        // Positions depend on the measured size, so before layout nothing is built and pushValue
        // drops the value.
        if (getHeight() == 0 || getWidth() == 0) {
            return;
        }

        final int paddingPx = this.paddingPx;

        float height = getHeight() - paddingPx * 2 - insetPx * 2;
        int width = getWidth() - paddingPx - insetPx;
        // Example: a width of 270 and 10 points give a gap of 30, so x runs 0, 30, ... 270.
        final float gapValueX = width / (pointCount - 1);
        Vector3[] pointArr = new Vector3[pointCount];
        for (int i = 0; i < pointCount; i++) {
            pointArr[i] = new Vector3(i * gapValueX, height);
            pointArr[i].z = value;
        }

        // Copies cached values backwards into the slots before the newest one, starting from the
        // second-to-last cached entry; the loop stops before cache index 0. Example: 5 cached
        // values and 10 points put c[3], c[2], c[1] into slots 8, 7, 6, and the other slots keep
        // value.
        if (cachedData != null && cachedData.size() > 0) {
            int start = cachedData.size() - 1 - 1;
            int end = lastIndex - 1;
            while (start > 0 && end >= 0) {
                pointArr[end--].z = cachedData.get(start--);
            }

            // This empties the caller's own list, because setCachedData keeps only the reference.
            cachedData.clear();
            cachedData = null;
        }

        points = pointArr;
        maxValue = value;
        minValue = value;
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 6));
        strokePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 4));
        circlePaint.setStyle(Paint.Style.STROKE);
    }

    public RideBikeRealTimeDataCurveView(Context context) {
        this(context, null);
        initPaints();
    }

    public RideBikeRealTimeDataCurveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    /**
     * Every constructor chain ends here, so both paints exist before setDataType or
     * setCirclePaintColor use them.
     */
    public RideBikeRealTimeDataCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * @param onlySetData 仅设置数据
     */
    public void pushValue(float value, boolean onlySetData) {
        if (!hasDataType) {//未设置数据类型暂不显示
            return;
        }

        // The window is built from the first value; the second null check covers a view that has
        // not been laid out yet.
        if (points == null) {
            initPoints(value);
        }

        if (points == null) {
            return;
        }

        // controlPoint.y is written only in onDraw, so once a draw has happened, a repeated
        // mileage value or a run of zero speed or rpm is dropped without shifting the window.
        if ("mileage".equals(dataType)) {
            if ((points[lastIndex].z == value && controlPoint.y != 0)) {
                return;
            }
        } else if ("speed".equals(dataType) || "rpm".equals(dataType)) {
            if (value == 0 && points[lastIndex].z == 0 && controlPoint.y != 0) {
                return;
            }
        }

        if (maxValue < value) {
            maxValue = value;
        }

        minValue = value;

        // Shifts every value one slot left, dropping the oldest; minValue ends as the minimum of
        // the new window, including the new value.
        int index = 0;
        while (index < lastIndex) {
            points[index].z = points[index + 1].z;//Y值上移
            if (minValue > points[index].z) {
                minValue = points[index].z;
            }
            index++;
        }
        points[lastIndex].z = value;//将数据写入新增的Y值位置
        int height = getHeight() - paddingPx * 2 - insetPx * 2;
        // Maps minValue..maxValue onto height pixels with maxValue at the top. Example: height
        // 100, max 30 and min 10 give factor 5, so the value 20 lands 50 px below the top inset.
        float factor = maxValue == minValue ? height : height / (maxValue - minValue);
        // Altitude spreads of less than 2 are drawn in the lower half. Example: height 100, max
        // 50, min 49: factor becomes 50 and the offset 50, so 50 sits at mid-height and 49 on the
        // baseline.
        int initHeight = maxValue != minValue && "altitude".equals(dataType) && maxValue - minValue < 2 ? height / 2 : 0;//处理海拔，波动太小，显示不直观
        if (maxValue != minValue && "altitude".equals(dataType) && maxValue - minValue < 2) {
            factor = factor / 2;
        }
        float marginOffset = paddingPx + insetPx + height;
        for (int i = 0; i < pointCount; i++) {
            float v = points[i].z;
            // A flat window, or a zero sample, sits on the baseline marginOffset.
            if (maxValue == minValue || v == 0) {//0值与未初始化的值
                points[i].y = marginOffset;
            } else {
                points[i].y = initHeight + paddingPx + insetPx + Math.abs(v - maxValue) * factor;//计算y
                if (points[i].y > marginOffset) {//计算出来的值在X轴以下，需界定在X轴
                    points[i].y = marginOffset;
                }
            }
        }

        hasData = true;

        // With onlySetData the state is updated but no redraw is requested.
        if (!onlySetData) {
            invalidate();
        }
    }

    /**
     * Returns a new list of the raw values, oldest first, in the form setCachedData accepts; it
     * returns null before the window exists.
     */
    public List<Float> getCachedData() {
        if (points == null) {
            return null;
        }

        List<Float> dataList = new ArrayList<>(pointCount);
        int index = 0;
        while (index < pointCount) {
            dataList.add(points[index++].z);
        }
        return dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null || points.length == 0 || !hasDataType || !hasData) {
            return;
        }

        int index = 0;

        while (index < lastIndex) {
            final Vector3 startPoint = points[index];
            final Vector3 endPoint = points[++index];
            // Each segment is a separate cubic whose two control points share the midpoint x and
            // take the start and end y, so the tangent is flat at every sample and adjacent
            // segments join smoothly.
            final float controlX = (startPoint.x + endPoint.x) / 2;//通过贝塞尔曲线获取到一个控制点，保证曲线的平滑

            controlPoint.y = startPoint.y;
            controlPoint.x = controlX;
            this.endPoint.y = endPoint.y;
            this.endPoint.x = controlX;

            curvePath.reset();
            curvePath.moveTo(startPoint.x, startPoint.y);
            curvePath.cubicTo(controlPoint.x, controlPoint.y, this.endPoint.x, this.endPoint.y, endPoint.x, endPoint.y);
            canvas.drawPath(curvePath, strokePaint);
        }

        // The newest sample gets a small stroked dot in the line colour and a larger ring in
        // circlePaint's colour.
        canvas.drawCircle(points[lastIndex].x, points[lastIndex].y, (float) paddingPx / 3, strokePaint);
        canvas.drawCircle(points[lastIndex].x, points[lastIndex].y, paddingPx, circlePaint);

    }

    public void setCachedData(List<Float> data) {
        // Null or empty input leaves any earlier cache in place; it takes effect only if the
        // window has not been built.
        if (data == null || data.size() == 0) {
            return;
        }

        cachedData = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
        hasDataType = true;
        // Speed uses a 20-point window; the other known types keep the current count.
        if ("speed".equals(dataType)) {
            pointCount = 20;
            lastIndex = pointCount - 1;
            strokePaint.setColor(getContext().getResources().getColor(R.color.color_F5A623));

        } else if ("rpm".equals(dataType)) {
            strokePaint.setColor(getContext().getResources().getColor(R.color.color_017dd9));

        } else if ("mileage".equals(dataType)) {
            strokePaint.setColor(getContext().getResources().getColor(R.color.niu_main_color_red));

        } else if ("altitude".equals(dataType)) {
            strokePaint.setColor(getContext().getResources().getColor(R.color.color_84D501));

        } else {
            // An unknown type turns off pushes and drawing, though dataType is still stored.
            hasDataType = false;
        }
    }

    public void setCirclePaintColor(@ColorInt int color) {
        circlePaint.setColor(color);
    }
}
