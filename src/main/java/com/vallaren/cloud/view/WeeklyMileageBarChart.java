/*
 * Fills seven WeeklyMileageBar children, one per weekday, from a list of mileages scaled against
 * the largest value. After inflation, each bar is found by an id resolved from its name and given
 * its day label. The tallest bar height is the layout height minus 25dp.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallaren.utils.DensityUtil;

import java.util.List;

/**
 * 近七天里程显示
 * <p/>
 * 7个item条
 */
public class WeeklyMileageBarChart extends LinearLayout {

    // 显示那天的左下角
    private String[] dayLabels = new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    private String[] layoutIds = new String[]{
            "layout_mon", "layout_tue", "layout_wed", "layout_thu", "layout_fri", "layout_sat", "layout_sun"};

    private WeeklyMileageBar[] bars = new WeeklyMileageBar[7];

    private int barMaxHeight;

    public WeeklyMileageBarChart(Context context) {
        super(context);
    }

    public WeeklyMileageBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeeklyMileageBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < bars.length; i++) {
            // Ids are resolved by name at runtime, so a layout that lacks one leaves that bar
            // null.
            int resid = getResources().getIdentifier(layoutIds[i], "id", getContext().getPackageName());
            bars[i] = (WeeklyMileageBar) findViewById(resid);
            if (bars[i] != null) {
                bars[i].setFooterText(dayLabels[i]);
            }
        }

        if (getLayoutParams() != null) {
            barMaxHeight = getLayoutParams().height
                    - DensityUtil.dip2px(getContext(), 25.0F);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Recomputed whenever the layout params change, so setData uses the current height.
        barMaxHeight = params.height - DensityUtil.dip2px(getContext(), 25.0F);
    }

    /**
     * 更新数据
     */
    public void setData(List<Integer> data) {
        if (data == null) {
            for (int i = 0; i < bars.length; i++) {

                bars[i].setMileage(0, barMaxHeight, 0);
            }
        } else {

            int maxMileage = 0;
            // The maximum is taken over the whole list, including entries past the seventh, and
            // becomes the total each bar is scaled against. Days missing from the list get 0, and
            // a null list draws every bar as empty.
            for (int i = 0; i < data.size(); i++) {
                if (maxMileage < data.get(i).intValue()) {
                    maxMileage = data.get(i).intValue();
                }
            }

            for (int i = 0; i < bars.length; i++) {
                int parmMileage = (i < data.size()) ? data.get(i).intValue() : 0;
                bars[i].setMileage(parmMileage, barMaxHeight, maxMileage);
            }
        }
    }
}
