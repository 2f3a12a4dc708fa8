/*
 * Draws one piece of the real-time pressure curve: a cubic from the previous point's pressure at
 * the left edge to its own pressure at the right edge. Both control points lie at mid-width, so
 * each segment leaves and arrives flat and neighbouring items join smoothly. setPoints stores the
 * pair and posts buildPath, so the path is built after layout has set viewWidth. valueToY maps
 * values using the range from setRange and itemWidth as the height.
 */
package com.vallaren.cloud.modules.tirepressure.view.ontimemonitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil;
import com.vallaren.utils.DensityUtil;

public class TireKLineItemView extends View {
    private static final String TAG = "KLineItemView";
    private Paint linePaint;
    private int viewHeight;
    private int viewWidth;
    private TirePressureData startPoint;
    private TirePressureData endPoint;
    private float itemWidth;
    private float maxValue = 4;
    private float minValue = 0;
    private String unit = "bar";
    private Path path;

    public TireKLineItemView(Context context) {
        this(context, null);
    }

    public TireKLineItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // vertical scale of the curve
        itemWidth = DensityUtil.dp2px(getContext(), 100);
        path = new Path();
        initPaint();
    }

    /**
     * With no start point, as for the first item, the path stays empty.
     */
    private void buildPath() {
        if (endPoint == null) {
            return;
        }
        if (startPoint != null) {
            path.moveTo(0, valueToY(startPoint.getPressure()));
            path.cubicTo(viewWidth / 2, valueToY(startPoint.getPressure()), viewWidth / 2, valueToY(endPoint.getPressure()), viewWidth, valueToY(endPoint.getPressure()));
        }
    }

    /**
     * Example: with a range of 0 to 4, itemWidth 300 px and a converted value of 1, yPres is 75
     * and y is 225. The clamps keep y between 2.5 and itemWidth minus 2.5.
     */
    private float valueToY(float value) {
        float yPres = (TirePressureDataUtil.convertPressure(value, unit) - minValue) * itemWidth / (maxValue - minValue);
        if (yPres < 2.5) {
            yPres = 2.5f;
        }

        float result = itemWidth - yPres;

        if (result < 2.5f) {
            result = 2.5f;
        }

        return result;
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xff5ef9de);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(5F);
    }

    /**
     * The path is reset first so a recycled view drops its earlier segment. A point flagged
     * isShowDate uses itself as the start, giving a flat segment at its own value instead of a
     * line from the prior point.
     */
    public void setPoints(TirePressureData startPoint, TirePressureData endPoint) {
        path.reset();
        if (endPoint.isShowDate()) {
            this.startPoint = endPoint;
        } else {
            this.startPoint = startPoint;
        }

        this.endPoint = endPoint;

        // Posted so viewWidth has been set by onSizeChanged before the path uses it.
        post(new Runnable() {
            @Override
            public void run() {
                buildPath();
                postInvalidate();
            }
        });
    }

    /**
     * Only stores the scale; the adapter calls this before setPoints on every bind.
     */
    public void setRange(float maxValue, float minValue, String unit) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent spec: it is the display width minus 52dp, divided by 60
        // with integer division. Example: a 1080 px display at density 3 gives (1080 - 156) / 60 =
        // 15 px.
        int width = (DensityUtil.getDisplayWidth(getContext()) - DensityUtil.dp2px(getContext(), 52)) / 60;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height is ignored, keeping the previous dimensions.
        if (h == 0) {
            return;
        }
        viewHeight = h;
        viewWidth = w;
    }
}
