/*
 * Draws a series of values as a smooth line with an outlined circle on one highlighted point.
 * setData turns values into pixel points using getMeasuredWidth and getMeasuredHeight at the
 * moment it is called, so it needs to run after the view has been measured. The largest value is
 * drawn at the top and the smallest at the bottom. onDraw joins neighboring points with cubic
 * curves whose two control points share the midpoint x, which gives a flat tangent at every data
 * point. setColors can be called at any time; it changes the line and circle colors for the next
 * draw.
 */
package com.vallaren.cloud.modules.ride.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vallaren.utils.DensityUtil;

import java.util.List;

/**
 * 骑行数据的曲线View
 *
 * 绘制贝塞尔曲线图，包含3步骤：
 * 1.通过外部传入的数据，结合View的尺寸，计算缩放比例
 * 2.根据View的可视内容宽高和点的数据，计算出逐个点的坐标值
 * 3.相邻两点之间用三阶贝塞尔曲线连接
 */
public class TrackDetailsRidingDataCurveView extends View {

	private Paint linePaint;// 绘制曲线用的画笔
	private PointF[] points;// 记录全部点的坐标
	private Paint circlePaint;// 绘制高亮圆圈用的画笔
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    private final int lineWidth = DensityUtil.dp2px(getContext(), 4);// 曲线的宽度
    /**
     * In pixels, for example 4dp at density 3 gives 12 px, so the radius is 10 px.
     */
    private final int circleRadius = lineWidth - 2;// 高亮圆圈的半径，高亮点在首尾时需要向内缩进该距离
    private final Path curvePath = new Path();// 记录三阶贝塞尔曲线的路径
    private final PointF controlPoint1 = new PointF();// 控制点1的位置信息
    private final PointF controlPoint2 = new PointF();// 控制点2的位置信息
    /**
     * Input from TrackDetailsRidingDataChartView where all values are equal yields index 0, so the
     * highlight stays on the two-point flat line.
     */
    private int highlightIndex = 0;// 最大值点的索引位置


    public TrackDetailsRidingDataCurveView(Context context) {
        this(context, null);
		initPaints();
    }

    public TrackDetailsRidingDataCurveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public TrackDetailsRidingDataCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
    }

	/**
	 * 初始化绘制用画笔
	 */
    private void initPaints() {

		// 初始化绘制曲线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

		// 初始化绘制高亮圆圈画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 3));// 圆圈描边宽度3dp
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(0xffffffff);
    }

	/**
	 * 设置曲线的所有点的数据
     */
	public void setData(List<Float> dataList, int maxPointIndex, int minPointIndex, boolean isElevation) {
    	// Both indices must be valid for a non-empty dataList.
    	highlightIndex = maxPointIndex;
		float maxPointValue = dataList.get(maxPointIndex);
		float minPointValue = dataList.get(minPointIndex);

		// 6dp is kept free on every side.
		int margin = DensityUtil.dp2px(getContext(), 6);// 减去边距，记录可视的范围
		int sHeight = getMeasuredHeight() - 2 * margin;
		int sWidth = getMeasuredWidth() - 2 * margin;


		// 所有的点都是一样的，那么曲线就是垂直居中的一条直线
		if (maxPointValue == minPointValue) {
			// A flat series is drawn as two points at half the usable height, shifted down by
			// the margin.
			float y = margin + sHeight / 2;

			points = new PointF[] {
					new PointF(margin, y),
					new PointF(margin + sWidth, y),
			};
			postInvalidate();// 刷新当前View
			return;
		}

		// A single point always takes the flat branch, so the divisor is at least 1 here. The
		// spacing is an integer, so an sWidth of 300 with 8 points gives 42 px, leaving 6 px
		// unused on the right.
		int smallPointX = sWidth / (dataList.size() - 1);// 相邻两点的水平间距

		// 数据点均匀分布，数值越小，点位置越下
		float range = maxPointValue - minPointValue;// 数据范围
		// Pixels per unit of value; for example, an sHeight of 100 with a range of 20 gives 5 px
		// per unit.
		float realRange = sHeight / range;// Y轴缩放比例

		int topSpace = 0;

        // Halving the scale and adding a quarter-height offset keeps the curve in the middle half.
        // For example, with sHeight 100 and range 4, points span margin + 25 to margin + 75.
        if (isElevation && range < 10) {// 海拔变化小于10时压缩显示
			realRange /= 2;
			topSpace = sHeight / 4;
        }
		PointF[] pointFS = new PointF[dataList.size()];
		for (int i = 0; i < dataList.size(); i++) {
        	Float item = dataList.get(i);
        	// X轴 = 边距 + 间距*当前位置
            float x = margin + smallPointX * i;

			// Y轴 = 上轴距 + 边距 + 缩放比例 * 与最大值的差
			float y = topSpace + margin + realRange * Math.abs(item - maxPointValue);
			pointFS[i] = new PointF(x, y);
		}

		points = pointFS;
        // postInvalidate schedules a redraw and also works from threads other than the UI thread.
        postInvalidate();// 刷新当前View
    }

	/**
	 * 设置绘制曲线的颜色，包含曲线和点
	 */
    public void setColors(@ColorInt int lineColor, @ColorInt int pointColor) {
        linePaint.setColor(lineColor);// 设置绘制曲线的颜色
        circlePaint.setColor(pointColor);// 高亮圆圈的颜色
    }

	/**
	 * 绘制曲线，并在最大值点绘制高亮圆圈
	 */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setData has run.
        if (points == null || points.length == 0) return;

		// 1.绘制贝塞尔曲线
        for (int i = 0; i < points.length - 1; i ++) {
            PointF point1 = points[i];
            PointF point2 = points[i + 1];
            // For (0,10) to (40,30), the controls are (20,10) and (20,30).
            float controlX = (point1.x + point2.x) / 2;
			controlPoint1.y = point1.y;// 控制点1
			controlPoint1.x = controlX;
			controlPoint2.y = point2.y;// 控制点2
			controlPoint2.x = controlX;
            curvePath.reset();
            curvePath.moveTo(point1.x, point1.y);
			curvePath.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, point2.x, point2.y);
            canvas.drawPath(curvePath, linePaint);
        }

        // 2.绘制高亮圆圈
		float x = points[highlightIndex].x;
		// At either end of the line the circle is moved inward by its radius.
		if (highlightIndex == 0) {
			x += circleRadius;
		} else if (highlightIndex == points.length - 1) {
			x -= circleRadius;
		}
        canvas.drawCircle(x, points[highlightIndex].y, circleRadius, circlePaint);
    }
}
