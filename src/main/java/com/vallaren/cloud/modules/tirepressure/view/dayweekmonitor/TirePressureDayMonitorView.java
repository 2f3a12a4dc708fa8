/*
 * Displays day or week tire pressure statistics as a horizontally scrolling column chart, with
 * three axis labels (top, middle, bottom) beside it. Callers load data through setStatistics for a
 * full load and addStatistics for entries placed in front. Both widen the shared maxValue/minValue
 * range via updateRange, refresh the labels via setUnitUI and hand the scale to
 * TireMonitorDayAndWeekAdapter. setData and resetWithUnit change the pressure unit, and
 * resetWithUnit clears the range and rebuilds it from every retained entry in the new unit.
 * Pull-to-refresh at the horizontal edge is exposed through setRefreshEnabled, setRefreshCallback
 * and finishRefresh.
 */
package com.vallaren.cloud.modules.tirepressure.view.dayweekmonitor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil;
import com.vallaren.cloud.modules.tirepressure.view.TireMonitorColumnItemFactory;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;
import com.vallaren.utils.StringUtils;

import font.FontUtils;

import java.util.ArrayList;

public class TirePressureDayMonitorView extends RelativeLayout {
    private static final String TAG = "TirePressureDayMonitorV";
    private TextView highText;
    private TextView middleText;
    private TextView lowText;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TireMonitorDayAndWeekAdapter adapter;
    private HorizontalRefreshLayout refreshLayout;

    private Context context;

    /**
     * NaN means no data has set a range yet; setUnitUI then falls back to fixed labels for the
     * unit.
     */
    private float maxValue = Float.NaN;  // 最大值
    private float minValue = Float.NaN;  // 最小值
    private String unit = "bar";  // 默认bar
    /**
     * Kept as one instance, cleared and refilled by setStatistics and prepended to by
     * addStatistics, so resetWithUnit can recompute the range from everything loaded so far.
     */
    private ArrayList<TirePressureStatisticsBean> statistics = new ArrayList<>();

    private CarManageBean carBean;
    private TirePressureBean pressureBean;
    private String carPosition;

    public TirePressureDayMonitorView(Context context) {
        this(context, null);
    }

    public TirePressureDayMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the layout into this view itself, so initViews must run after it to find the
        // children.
        RelativeLayout.inflate(context, R.layout.tire_pressure_day_monitor_view, this);
        initViews();
        initRecyclerView();
    }

    public void setRefreshEnabled(boolean canRefresh) {
        refreshLayout.setRefreshEnable(canRefresh);
    }

    public void finishRefresh() {
        refreshLayout.onRefreshComplete();
    }

    private void initViews() {
        highText = (TextView) findViewById(R.id.tvHeight);
        middleText = (TextView) findViewById(R.id.tvMiddle);
        lowText = (TextView) findViewById(R.id.tvLow);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new TireMonitorColumnItemFactory(getContext()),0);
        highText.setTypeface(FontUtils.getTypeface(getContext()));
        middleText.setTypeface(FontUtils.getTypeface(getContext()));
        lowText.setTypeface(FontUtils.getTypeface(getContext()));
    }

    /**
     * With no range it shows fixed labels: 4/2/0 for bar, 60/30/0 for psi and 400/200/0 for any
     * other unit. Otherwise it shows max, midpoint and min. Each label's tag caches the string
     * form of the value last shown, so text is rewritten only when that value changes. Example:
     * max 3.2 and min 1.6 give the labels 3.2, 2.4 and 1.6, each followed by the unit.
     */
    public void setUnitUI(String unit) {
        if (Float.isNaN(maxValue) || Float.isNaN(minValue)) {
            if (unit.equalsIgnoreCase("bar")) {
                highText.setText("4" + " " + unit);
                middleText.setText("2" + " " + unit);
                lowText.setText("0" + " " + unit);
            } else if (unit.equalsIgnoreCase("psi")) {
                highText.setText("60" + " " + unit);
                middleText.setText("30" + " " + unit);
                lowText.setText("0" + " " + unit);
            } else {
                highText.setText("400" + " " + unit);
                middleText.setText("200" + " " + unit);
                lowText.setText("0" + " " + unit);
            }

            // Tags are reset to the string "NaN" so the first real range afterwards differs from
            // every tag and rewrites all three labels.
            highText.setTag(String.valueOf(Float.NaN));
            middleText.setTag(String.valueOf(Float.NaN));
            lowText.setTag(String.valueOf(Float.NaN));
        } else {
            if (!String.valueOf(maxValue).equals(highText.getTag())) {
                highText.setTag(String.valueOf(maxValue));
                highText.setText(StringUtils.floatToPlainString(maxValue) + " " + unit);
            }

            if (!String.valueOf(maxValue / 2 + minValue / 2).equals(middleText.getTag())) {
                middleText.setTag(String.valueOf((maxValue / 2 + minValue / 2)));
                middleText.setText(StringUtils.floatToPlainString(maxValue / 2 + minValue / 2) + " " + unit);
            }

            if (!String.valueOf(minValue).equals(lowText.getTag())) {
                lowText.setTag(String.valueOf(minValue));
                lowText.setText(StringUtils.floatToPlainString(minValue) + " " + unit);
            }

        }

    }

    private void initRecyclerView() {
        // The adapter starts with the still-empty statistics list; its scale is set later by
        // setStatistics or resetWithUnit.
        adapter = new TireMonitorDayAndWeekAdapter(context);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(statistics);
    }

    /**
     * Acts only once setData has supplied both beans, taking the unit from the pressure bean and
     * relabelling the axis.
     */
    private void refreshUnit() {
        if (carBean != null && pressureBean != null) {
            unit = pressureBean.getPressure_unit();
            setUnitUI(pressureBean.getPressure_unit());
        }
    }

    /**
     * The range is cleared before updateRange so it is rebuilt from scratch in the new unit rather
     * than widened from values in the old one. notifyDataSetChanged then redraws every column with
     * the new scale.
     */
    public void resetWithUnit(@NonNull String carSn, String pressUnit, String temperatureUnit) {
        unit = pressUnit;
        maxValue = Float.NaN;
        minValue = Float.NaN;
        updateRange(statistics);
        adapter.setScale(maxValue, minValue, unit);
        adapter.notifyDataSetChanged();
        setUnitUI(pressUnit);
    }

    public void setData(TirePressureBean tirePressureBean, CarManageBean carManageBean, String position) {
        this.pressureBean = tirePressureBean;
        this.carBean = carManageBean;
        this.carPosition = position;
        refreshUnit();
    }

    /**
     * Replaces all entries, but the range is widened from the current maxValue/minValue rather
     * than reset, so it only grows until resetWithUnit. It scrolls to the last entry so the end of
     * the list is in view.
     */
    public void setStatistics(ArrayList<TirePressureStatisticsBean> points, String dataType) {
        this.statistics.clear();
        this.statistics.addAll(points);
        updateRange(points);
        setUnitUI(unit);
        adapter.setDataType(dataType);
        adapter.setScale(maxValue, minValue, unit);
        adapter.replaceData(statistics);
        recyclerView.scrollToPosition(statistics.size() - 1);
    }

    /**
     * Puts the new entries ahead of the current ones. The scroll is posted so it runs after the
     * adapter has laid out the prepended items. Example: 10 prepended entries scroll to position
     * 16.
     */
    public void addStatistics(final ArrayList<TirePressureStatisticsBean> list) {
        statistics.addAll(0, list);
        updateRange(list);
        setUnitUI(unit);
        adapter.setScale(maxValue, minValue, unit);
        adapter.prependData(list);
        post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(list.size() + 6);
            }
        });
    }

    /**
     * Merges the pressure range of the list, computed in the current unit, into the stored range;
     * a null or empty list changes nothing. range[0] is used as the maximum and range[1] as the
     * minimum. Example: a stored range of 2.1 to 2.8 and a list spanning 1.9 to 2.5 give 1.9 to
     * 2.8. When both values are NaN, the list's range is taken as is.
     */
    public void updateRange(ArrayList<TirePressureStatisticsBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        float range[] = TirePressureDataUtil.getPressureRange(list, unit);
        //时间范围内的原来一开始是NaN的，需要赋值为新的MAX
        if (Float.isNaN(maxValue)) {
            maxValue = range[0];
        }
        if (Float.isNaN(minValue)) {
            minValue = range[1];
        } else {
            maxValue = Math.max(maxValue, range[0]);
            minValue = Math.min(minValue, range[1]);
        }
        Logger2.log(TAG, "setUnit: " + maxValue + "  " + minValue);
    }

    public void setItemClickListener(TireMonitorDayAndWeekAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setRefreshCallback(HorizontalRefreshCallback callback) {
        refreshLayout.setRefreshCallback(callback);
    }
}
