/*
 * Shows a live tire-pressure chart (a TireKLineView) beside three axis labels (top, middle,
 * bottom), inside a horizontal pull-to-refresh layout. Points arrive in two ways: loadPoints
 * prepends whole batches, and addPoint appends single points. Both widen the shared
 * maxValue/minValue range and rewrite the labels, and updateLabels passes that range to the chart.
 * pressUnit drives every pressure conversion, and version is read only when markLatestPoint picks
 * the latest point.
 */
package com.vallaren.cloud.modules.tirepressure.view.ontimemonitor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil;
import com.vallaren.cloud.modules.tirepressure.view.TireMonitorColumnItemFactory;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;
import com.vallaren.utils.StringUtils;

import font.FontUtils;

import java.util.ArrayList;

public class TireMonitorOnTimeView extends FrameLayout {
    private static final String TAG = "TireMonitorOnTimeView";

    private TireKLineView lineView;
    private TextView topLabel;
    private TextView middleLabel;
    private TextView lowLabel;
    private HorizontalRefreshLayout refreshLayout;

    /**
     * loadPoints inserts batches at the front and addPoint appends at the end, so the last element
     * is the most recently added point.
     */
    private final ArrayList<TirePressureData> points = new ArrayList<>();
    /**
     * latestPoint is the point whose date label is shown. latestIndex is the list position of the
     * point that signLatestPoint last replaced, and stays -1 until that first happens.
     */
    private TirePressureData latestPoint = null; //最新点
    private int latestIndex = -1;  //最新点索引
    /**
     * NaN in either bound means no valid pressure has been seen in the current unit. addPoint,
     * updateLabels and setUnits all branch on this.
     */
    private float maxValue = Float.NaN;  //最大值
    private float minValue = Float.NaN;  //最小值
    private String pressUnit = "bar";
    private String version = "";//脚踏版还是摇杆版

    public TireMonitorOnTimeView(Context context) {
        this(context, null);
    }

    public TireMonitorOnTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so the findViewById calls below resolve inside it.
        inflate(context, R.layout.tire_monitor_on_time_view, this);
        lineView = findViewById(R.id.lineView);
        topLabel = findViewById(R.id.tvHeight);
        middleLabel = findViewById(R.id.tvMiddle);
        lowLabel = findViewById(R.id.tvLow);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new TireMonitorColumnItemFactory(getContext()), 0);
        topLabel.setTypeface(FontUtils.getTypeface(getContext()));
        middleLabel.setTypeface(FontUtils.getTypeface(getContext()));
        lowLabel.setTypeface(FontUtils.getTypeface(getContext()));
        // These defaults match the bar case in setUnits, because pressUnit starts as bar.
        topLabel.setText("4 bar");
        middleLabel.setText("2 bar");
        lowLabel.setText("0 bar");
    }

    public void setRefreshEnabled(boolean canRefresh) {
        refreshLayout.setRefreshEnabled(canRefresh);
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Resetting both bounds to NaN makes the next loadPoints or addPoint rebuild the range
        // from scratch instead of widening the old one.
        this.points.clear();
        latestPoint = null;
        latestIndex = -1;
        maxValue = Float.NaN;
        minValue = Float.NaN;
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        this.refreshLayout.finishRefresh();
    }

    public ArrayList<TirePressureData> getData() {
        return this.points;
    }

    //标记最新点
    private void markLatestPoint(ArrayList<TirePressureData> points) {
        // Walks the batch from its last element backwards and stops at the first match. The match
        // is marked to show its date and kept as latestPoint; if nothing matches, latestPoint
        // stays null.
        if (points != null && points.size() > 0) {
            TirePressureData point;
            long cacheTimestamp;
            TirePressureData cachePoint;
            for (int i = points.size() - 1; i >= 0; i--) {
                point = points.get(i);
                //判断脚踏还是摇杆
                if (CarType.isNotTireGauge(this.version)) {//脚踏
                    if (!point.isAvailable()) {
                        point.setShowDate(true); //最新一个点显示时间
                        latestPoint = point;
                        break;
                    }
                } else {
                    // Otherwise a point matches when it comes more than 300000 ms (five minutes)
                    // after its predecessor, and it is also flagged as not connected. For example,
                    // timestamps 1000000 and 1400000 differ by 400000, so the later point matches.
                    // Index 0 has no predecessor and never matches.
                    cachePoint = null;
                    if (i > 0) {
                        cachePoint = points.get(i - 1);
                    }
                    if (cachePoint != null) {
                        cacheTimestamp = cachePoint.getTimestamp();
                        if (point.getTimestamp() - cacheTimestamp > 5 * 60 * 1000L) {
                            point.setConnected(false);
                            point.setShowDate(true); //最新一个点显示时间
                            latestPoint = point;
                            break;
                        }
                    }

                }
            }
        }
    }


    /**
     * 加载数据
     */
    public void loadPoints(ArrayList<TirePressureData> points, boolean scrollToEnd) {
        // The batch goes in front of the existing points, but the range is widened only with this
        // batch, because earlier points are already inside it.
        this.points.addAll(0, points); //加入数据
        updateValueRange(points); //更新数据范围
        updateLabels(); //填充标签
        // Only the first batch that contains a match sets latestPoint; later batches leave it
        // alone.
        if (latestPoint == null) {
            markLatestPoint(points);
        }
        // With scrollToEnd the chart gets the whole list; otherwise only the new batch is
        // prepended to what the chart already holds.
        if (scrollToEnd) {
            lineView.setPoints(this.points); //绘制图表
        } else {
            lineView.prependPoints(points); //补充图表数据
        }
    }

    //标记最新一个点
    private void signLatestPoint(TirePressureData point) {
        // Moves the date label from the previous latest point to the new one. latestIndex records
        // the previous point's position in the list (-1 if indexOf does not find it), and addPoint
        // passes it to the chart.
        point.setShowDate(true); //最新一个点显示时间
        if (latestPoint != null) {
            latestPoint.setShowDate(false);
            latestIndex = this.points.indexOf(latestPoint);
        }
        latestPoint = point;
    }

    public void addPoint(TirePressureData point) {
        if (point == null) return;
        this.points.add(point); //加入数据
        // Only points whose isAvailable() is false become the new latest point.
        if (!point.isAvailable()) {
            signLatestPoint(point);
        }
        // With no range yet, the range is rebuilt from every stored point, which now includes this
        // one.
        if (Float.isNaN(maxValue) || Float.isNaN(minValue)) {
            updateValueRange(this.points); //更新数据范围
            updateLabels(); //填充标签
        } else {
            // Otherwise only this point can widen the range, and invalid pressures are skipped.
            // Because of the else-if, one point moves at most one bound.
            if (!TirePressureDataUtil.isInvalidPressure(point.getPressure())) {
                float pressure = TirePressureDataUtil.convertPressure(point.getPressure(), pressUnit);
                if (pressure > maxValue) { //更新数据范围
                    maxValue = TirePressureDataUtil.getAxisMax(pressure, pressUnit);
                    updateLabels(); //填充标签
                } else if (pressure < minValue) {//更新数据范围
                    minValue = TirePressureDataUtil.getAxisMin(pressure, pressUnit);
                    updateLabels(); //填充标签
                }
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "addPoint: " + maxValue + "     " + minValue);
        }
        lineView.appendPoint(point, latestIndex); //绘制图表
    }

    public void updateValueRange(ArrayList<TirePressureData> points) {
        // A null or empty list leaves the range unchanged.
        if (points == null || points.size() == 0) {
            return;
        }
        float pressure;
        TirePressureData point;
        // Each valid pressure is converted to pressUnit. The first one seeds both bounds through
        // getAxisMax and getAxisMin; later ones only push a bound outward. The range therefore
        // never shrinks here, which is why setUnits resets it to NaN before calling this.
        for (int i = 0; i < points.size(); i++) {
            point = points.get(i);
            if (!TirePressureDataUtil.isInvalidPressure(point.getPressure())) {
                pressure = TirePressureDataUtil.convertPressure(point.getPressure(), pressUnit);
                if (Float.isNaN(maxValue) || Float.isNaN(minValue)) {
                    maxValue = TirePressureDataUtil.getAxisMax(pressure, pressUnit);
                    minValue = TirePressureDataUtil.getAxisMin(pressure, pressUnit);
                } else {
                    if (pressure > maxValue) {
                        maxValue = TirePressureDataUtil.getAxisMax(pressure, pressUnit);
                    }
                    if (pressure < minValue) {
                        minValue = TirePressureDataUtil.getAxisMin(pressure, pressUnit);
                    }
                }
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "setUnit: " + maxValue + "  " + minValue);
        }
    }

    /**
     * 更新标签
     */
    private void updateLabels() {
        // Does nothing until both bounds are known. The middle label is the midpoint of the two
        // bounds; for example, max 4 and min 0 give 2.
        if (Float.isNaN(maxValue) || Float.isNaN(minValue)) {
            return;
        }
        topLabel.setText(StringUtils.floatToPlainString(maxValue) + " " + pressUnit);
        middleLabel.setText(StringUtils.floatToPlainString(maxValue / 2.0f + minValue / 2.0f) + " " + pressUnit);
        lowLabel.setText(StringUtils.floatToPlainString(minValue) + " " + pressUnit);
        // The chart gets the same range, so plotted points line up with the labels.
        lineView.setRange(maxValue, minValue, pressUnit);

    }

    /**
     * 设置压力单位范围
     *
     * @param carSn           车辆SN
     * @param pressUnit       压力单位
     * @param temperatureUnit 温度单位
     */
    public void setUnits(String carSn, String pressUnit, String temperatureUnit) {
        // With no range yet, only the default labels change: bar gives 4/2/0, psi gives 60/30/0,
        // and any other unit gives 400/200/0. With a range, the bounds are cleared and rebuilt
        // from all stored points, so they are recomputed in the new unit.
        this.pressUnit = pressUnit;
        if (Float.isNaN(maxValue) || Float.isNaN(minValue)) {
            if (pressUnit.equalsIgnoreCase("bar")) {
                topLabel.setText("4 " + pressUnit);
                middleLabel.setText("2 " + pressUnit);
                lowLabel.setText("0 " + pressUnit);
            } else if (pressUnit.equalsIgnoreCase("psi")) {
                topLabel.setText("60 " + pressUnit);
                middleLabel.setText("30 " + pressUnit);
                lowLabel.setText("0 " + pressUnit);
            } else {
                topLabel.setText("400 " + pressUnit);
                middleLabel.setText("200 " + pressUnit);
                lowLabel.setText("0 " + pressUnit);
            }
        } else {
            maxValue = Float.NaN;
            minValue = Float.NaN;
            updateValueRange(points); //更新数据范围
            updateLabels(); //填充标签
        }
    }

    /**
     * 设置刷新回调
     */
    public void setRefreshCallback(HorizontalRefreshCallback callback) {
        refreshLayout.setRefreshCallback(callback);
    }

    //设置脚踏版还是摇杆版
    public void setVersion(String version) {
        // Read only by markLatestPoint, so a new value takes effect the next time loadPoints runs
        // it.
        this.version = version;
    }
}
