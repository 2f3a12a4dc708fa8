/*
 * A hellocharts line chart view that also serves NiuLineChartRenderer extra state for a battery
 * chart: point items, a car type and a last-page flag. The constructor installs that renderer with
 * this view for each of its view and provider arguments, then sets an empty LineChartData, so
 * chartData is not null before callers supply data. Setters only store state and the provider
 * getters hand it back. A selected point is reported by callTouchListener, which resolves the
 * renderer's selected indices to a PointValue and notifies the listener.
 */
package com.vallaren.cloud.view.hellocharts;

import com.vallaren.cloud.bean.BatteryDescBean;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import log.Logger2;

import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;
import com.vallaren.cloud.view.hellocharts.renderer.NiuLineChartRenderer;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.DummyLineChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.ChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.view.AbstractChartView;

public class NiuLineChartView extends AbstractChartView implements LineChartDataProvider, NiuLineChartRenderer.NiuLineDataProvider {

    private static final String TAG = "NiuLineChartView";

    private int carType;
    private List<BatteryChartBean.Item> pointValues = new ArrayList<>();
    private boolean lastPageStatus = false;
    /** The battery reading the chart is drawn from (the older battery page hands it in). */
    private BatteryDescBean batteryDesc;
    protected LineChartData chartData;
    /**
     * Starts as a no-op listener so callTouchListener can call it without a null check;
     * setOnValueTouchListener keeps this by ignoring null.
     */
    protected LineChartOnValueSelectListener valueTouchListener = new DummyLineChartOnValueSelectListener();

    protected boolean filled = false;

    public NiuLineChartView(Context context) {
        this(context, null, 0);
    }

    public  NiuLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public  NiuLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The renderer is built before any data is set, so it must be in place before
        // setLineChartData triggers onChartDataChange below.
        setChartRenderer(new NiuLineChartRenderer(context, this, this, this));
        // Installs empty data so chartData, getChartData and callTouchListener have an object to
        // work on before real data arrives.
        setLineChartData(new LineChartData());
    }

    @Override
    public void callTouchListener() {
        // The first index picks the line and the second the point within that line; for example
        // (0, 3) is the fourth point of the first line.
        SelectedValue selectedValue = this.chartRenderer.getSelectedValue();
        if (selectedValue.isSet()) {
            Line line = this.chartData.getLines().get(selectedValue.getFirstIndex());
            PointValue pointValue = line.getValues().get(selectedValue.getSecondIndex());
            this.valueTouchListener.onValueSelected(selectedValue.getFirstIndex(), selectedValue.getSecondIndex(), pointValue);
        } else {
            this.valueTouchListener.onValueDeselected();
        }

    }

    @Override
    public boolean isLastPageStatus() {
        return lastPageStatus;
    }

    @Override
    public List<BatteryChartBean.Item> getPointValues() {
        return pointValues;
    }

    @Override
    public int getCarType() {
        return carType;
    }

    /**
     * Returns the same object as getLineChartData, typed as the generic ChartData the base view
     * works with.
     */
    @Override
    public  ChartData getChartData() {
        return this.chartData;
    }

    @Override
    public  LineChartData getLineChartData() {
        return this.chartData;
    }

    public LineChartOnValueSelectListener getOnValueTouchListener() {
        return this.valueTouchListener;
    }

    /**
     * Adds nothing to the base drawing, which is done through the installed renderer.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setBatteryDescBean(BatteryDescBean batteryDesc) {
        this.batteryDesc = batteryDesc;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setLastPageStatus(boolean lastPageStatus) {
        this.lastPageStatus = lastPageStatus;
    }

    @Override
    public void setLineChartData(LineChartData data) {
        Logger2.debug(TAG, "Setting data for LineChartView");
        // Null is rejected with an error log, and the previously set data stays in use.
        if (null == data) {
            Logger2.error(TAG, "Line data is null!");
            return ;
        }

        this.chartData = data;
        List<Line> lineList = data.getLines();
        if (null != lineList && lineList.size() > 0) {
            // Only the last line's fill flag is copied; with three lines index 2 decides it. An
            // empty or null list leaves filled unchanged.
            int lastIndex = lineList.size() - 1;
            this.filled = lineList.get(lastIndex).isFilled();
        }

        // Lets the base view refresh its renderers for the new data and redraw.
        super.onChartDataChange();
    }

    public void setOnValueTouchListener(LineChartOnValueSelectListener touchListener) {
        // Passing null keeps the current listener instead of clearing it.
        if (null != touchListener) {
            this.valueTouchListener = touchListener;
        }

    }

    /**
     * Copies the items into the view's own list, so later edits to the caller's list do not reach
     * the chart and the list returned by getPointValues stays the same instance. A null argument
     * makes addAll throw after the old items are already cleared.
     */
    public void setPointValues(List<BatteryChartBean.Item> pointValues) {
        this.pointValues.clear();
        this.pointValues.addAll(pointValues);
    }

}
