/*
 * Shows one ride chart: a title, a curve drawn by TrackDetailsRidingDataCurveView, two label/value
 * pairs and three vertical dividers over the curve area. setChartType has to come before
 * setCurveData. It stores chartType and sets titles, units and colors, and setCurveData reads
 * chartType to pick speed, rpm or elevation from each TrackPointOfCurveBean. While chartType is
 * still 0, setCurveData draws nothing. onLayout computes chartWidth from the view width minus the
 * curve's margins, and onDraw uses it to place the dividers at quarter points.
 */
package com.vallaren.cloud.modules.ride.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.TrackPointOfCurveBean;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackDetailsRidingDataChartView extends FrameLayout {
	private static final String TAG = "TrackDetailsRidingDataChartView";

	/**
	 * 速度曲线
	 */
	public static final short CHART_TYPE_SPEED = 0x01;
	/**
	 * 转速
	 */
	public static final short CHART_TYPE_RPM = 0x02;
	/**
	 * 海拔高度
	 */
	public static final short CHART_TYPE_KM = 0x03;

	private TextView titleTv;
	private TrackDetailsRidingDataCurveView curveView;
	private TextView data1Tv;
	private TextView data1ValueTv;
	private TextView data2Tv;
	private TextView data2ValueTv;

	private Paint dividerPaint;
	/**
	 * Stays 0 until setChartType accepts one of the three constants; CHART_TYPE_KM selects
	 * elevation data and elevation scaling.
	 */
	private short chartType = 0;
	// 曲线区域的宽度
	private int chartWidth = 0;
	// 曲线区域的左边距
	private int chartLeftMargin = 0;

	public TrackDetailsRidingDataChartView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Called by every constructor. setWillNotDraw(false) is needed because a FrameLayout otherwise
	 * skips onDraw, which is where the dividers are drawn.
	 */
	private void initView() {
		setWillNotDraw(false);
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.riding_data_track_details_riding_data_chartview, this);
		Typeface typeface = FontUtils.getTypeface(getContext());

		titleTv = rootView.findViewById(R.id.ridingDataTitleTv);
		curveView = rootView.findViewById(R.id.ridingDataLineChartView);

		data1Tv = rootView.findViewById(R.id.ridingData1Tv);
		data1ValueTv = rootView.findViewById(R.id.ridingData1ValueTv);

		data2Tv = rootView.findViewById(R.id.ridingData2Tv);
		data2ValueTv = rootView.findViewById(R.id.ridingData2ValueTv);

		data1ValueTv.setTypeface(typeface);
		data2ValueTv.setTypeface(typeface);

		chartLeftMargin = ((ViewGroup.MarginLayoutParams)curveView.getLayoutParams()).leftMargin;
		// 初始化绘制分割线
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		dividerPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setColor(getContext().getResources().getColor(R.color.black_10));
		// Each divider is drawn from gap left of its x at the top to gap right of it at the
		// bottom.
		dividerPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1));
	}

	public void setRidingDataTitleColor(int ridingDataTitleColor){
		titleTv.setTextColor(ridingDataTitleColor);
	}

	public void setCurveData(List<TrackPointOfCurveBean> positionBeanList) {
		// The list must be non-null; an empty list is only logged.
		int pointSize = positionBeanList.size();
		Logger2.info(TAG, "type = "+chartType+" , pointSize = "+pointSize);
		if (pointSize == 0) return;

		List<Float> pointList = new ArrayList<>(pointSize);
		float minPointValue = 0f;// 最小的数值
		float maxPointValue = 0f;// 最大的数值
		int minPointIndex = 0;// 最小值点的位置
		int maxPointIndex = 0;// 最大值点的位置，需要绘制圆点

		TrackPointOfCurveBean trackPointOfCurveBean;
		float value;
		//只绘制三种曲线 : 速度、转速、海拔高度
		if(chartType == CHART_TYPE_SPEED){
			for (int i = 0; i < pointSize; i++) {
				trackPointOfCurveBean = positionBeanList.get(i);
				value = trackPointOfCurveBean.getV();
				pointList.add(value);//记录所有点数据，准备绘制用

				// 记录最大值、最小值点的位置
				if(i == 0){
					maxPointValue = value;
					minPointValue = value;
				}else{
					if(maxPointValue < value){
						maxPointIndex = i;
						maxPointValue = value;
					}
					if(minPointValue > value){
						minPointIndex = i;
						minPointValue = value;
					}
				}

			}
		}else if(chartType == CHART_TYPE_RPM){
			for (int i = 0; i < pointSize; i++) {
				trackPointOfCurveBean = positionBeanList.get(i);
				value = trackPointOfCurveBean.getRpm();
				pointList.add(value);//记录所有点数据，准备绘制用

				// 记录最大值、最小值点的位置
				if(i == 0){
					maxPointValue = value;
					minPointValue = value;
				}else{
					if(maxPointValue < value){
						maxPointIndex = i;
						maxPointValue = value;
					}
					if(minPointValue > value){
						minPointIndex = i;
						minPointValue = value;
					}
				}

			}
		}else if(chartType == CHART_TYPE_KM){
			for (int i = 0; i < pointSize; i++) {
				trackPointOfCurveBean = positionBeanList.get(i);
				value = trackPointOfCurveBean.getElevation();
				pointList.add(value);//记录所有点数据，准备绘制用

				// 记录最大值、最小值点的位置
				if(i == 0){
					maxPointValue = value;
					minPointValue = value;
				}else{
					if(maxPointValue < value){
						maxPointIndex = i;
						maxPointValue = value;
					}
					if(minPointValue > value){
						minPointIndex = i;
						minPointValue = value;
					}
				}

			}
		}else{
			// An unknown type, including 0 before setChartType, forwards nothing to the curve
			// view.
			return;
		}
		Logger2.info(TAG, "drawLine, maxPointIndex="+maxPointIndex+" ,minPointIndex="+minPointIndex);
		// The flag turns on the curve view's compressed scaling for small elevation ranges.
		curveView.setData(pointList, maxPointIndex, minPointIndex, chartType == CHART_TYPE_KM);
		// The curve view turns the list into its own points inside setData and keeps no reference
		// to it, so clearing it here leaves the drawing intact.
		pointList.clear();
	}

	public void setValues(CharSequence ridingData1ValueStr, CharSequence ridingData2ValueStr) {
		data1ValueTv.setText(ridingData1ValueStr);
		data2ValueTv.setText(ridingData2ValueStr);
	}

	/**
	 * 设置chartView类型以及切换带来的title
	 */
	public void setChartType(short chartType, boolean isAero, boolean unitFlag) {
		Resources resources = getContext().getResources();
		int currentColor;
		// An unknown type returns before chartType or any color changes. The labels without aero
		// show the string, a bullet and the unit symbol.
		switch (chartType) {
			case CHART_TYPE_SPEED:
				currentColor = resources.getColor(R.color.color_F5A623);// 橙色
				titleTv.setText(R.string.N_145_C_32);
				if (isAero) {
					data1Tv.setText(R.string.N_146_C_12);
					data2Tv.setText(R.string.N_147_C_12);
				} else {
					String unitSymbol = UnitUtils.getUnitSymbol("speed", unitFlag);
					data1Tv.setText(getResources().getString(R.string.Q_1_C_12) + "\u2022" + unitSymbol);
					data2Tv.setText(getResources().getString(R.string.PN_85) + "\u2022" + unitSymbol);
				}
				break;
			case CHART_TYPE_RPM:
				currentColor = resources.getColor(R.color.color_017dd9);// 蓝色
				titleTv.setText(R.string.N_112_C_20);
				data1Tv.setText(R.string.N_146_C_12);
				data2Tv.setText(R.string.N_147_C_12);
				break;
			case CHART_TYPE_KM:
				currentColor = resources.getColor(R.color.color_84D501);// 绿色
				titleTv.setText(R.string.N_149_C_32);
				if (isAero) {
					data1Tv.setText(R.string.N_150_C_12);
					data2Tv.setText(R.string.N_151_C_12);
				} else {
					String unitSymbol = UnitUtils.getUnitSymbol("altitude", unitFlag);
					data1Tv.setText(getResources().getString(R.string.N_150_C_12) + "\u2022" + unitSymbol);
					data2Tv.setText(getResources().getString(R.string.N_151_C_12) + "\u2022" + unitSymbol);
				}

				break;
			default:
				return;
		}
		this.chartType = chartType;

		// The second color is the highlight circle's outline: white for aero, black otherwise.
		curveView.setColors(currentColor, isAero ? Color.WHITE : Color.BLACK);
		data1Tv.setTextColor(currentColor);
		data1ValueTv.setTextColor(currentColor);
		data2Tv.setTextColor(currentColor);
		data2ValueTv.setTextColor(currentColor);
		// The divider color changes only when isAero is true; otherwise it keeps whatever color it
		// already has.
		if (isAero) {
			dividerPaint.setColor(getContext().getResources().getColor(R.color.color_2E363E));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int top = DensityUtil.dp2px(getContext(), 38);// 竖线的起始位置
		int height = DensityUtil.dp2px(getContext(), 80);// 竖线的高度
		int gap = DensityUtil.dp2px(getContext(), 0.5f);
		// 将曲线区域四等分，绘制3条竖线
		int currentLeft = chartLeftMargin + this.chartWidth / 2;
		canvas.drawLine(currentLeft - gap, top, currentLeft + gap, top + height, dividerPaint);// 绘制
		int currentLeft2 = chartLeftMargin + this.chartWidth / 4;
		canvas.drawLine(currentLeft2 - gap, top, currentLeft2 + gap, top + height, dividerPaint);// 绘制
		int currentLeft3 = chartLeftMargin + this.chartWidth / 4 * 3;
		canvas.drawLine(currentLeft3 - gap, top, currentLeft3 + gap, top + height, dividerPaint);// 绘制
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		Logger2.debug("TrackDetailsRidingDataChartView", this.chartWidth + " onLayout: " + (right - left));
		// Recomputed on the first layout or when bounds change. The second label/value pair is
		// moved to start at the horizontal center. Because the margins are set before
		// super.onLayout, this same pass positions the children with them.
		if (this.chartWidth <=0 || changed) {
			int halfWidth = (right - left) / 2;
			((ViewGroup.MarginLayoutParams)data2Tv.getLayoutParams()).leftMargin = halfWidth;
			((ViewGroup.MarginLayoutParams)data2ValueTv.getLayoutParams()).leftMargin = halfWidth;
			// For example, a 360 px wide view with a 16 px margin gives a chart width of 360 - 32
			// = 328.
			this.chartWidth = right - left - 2 * chartLeftMargin;
		}

		super.onLayout(changed, left, top, right, bottom);
	}

	public TrackDetailsRidingDataChartView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TrackDetailsRidingDataChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
}
