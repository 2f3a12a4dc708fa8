/*
 * Binds the statistics fragment's annotated view fields to views in its inflated layout and clears
 * them again. The constructor looks up each id in the given root view and casts the view to the
 * field's type, and unbind sets all the same fields back to null. Each binder serves one fragment
 * instance and can be unbound only once.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CyclingStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets this to null, and that marks the binder as
     * used.
     */
    private CyclingStatisticsFragment target;

    @UiThread
    public CyclingStatisticsFragment_ViewBinding(CyclingStatisticsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_cycling_total_mileage, "field 'tvTotalMileage'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_cycling_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_cycling_mileage, "field 'tvMileage'", TextView.class);
        target.tvMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_mileage_unit, "field 'tvMileageUnit'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_cycling_time_1, "field 'tvTime1'", TextView.class);
        target.tvTimeUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1_unit, "field 'tvTimeUnit1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_cycling_time_2, "field 'tvTime2'", TextView.class);
        target.tvTimeUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2_unit, "field 'tvTimeUnit2'", TextView.class);
        target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cycling_average_speed, "field 'tvAverageSpeed'", TextView.class);
        target.tvAverageSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_average_speed_unit, "field 'tvAverageSpeedUnit'", TextView.class);
        target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cycling_max_speed, "field 'tvMaxSpeed'", TextView.class);
        target.tvMaxSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_speed_unit, "field 'tvMaxSpeedUnit'", TextView.class);
        target.tvDateSelect = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'tvDateSelect'", TextView.class);
        target.tvScaleTop = Utils.findRequiredViewAsType(source, R.id.tv_scale_top, "field 'tvScaleTop'", TextView.class);
        target.tvScaleCenter = Utils.findRequiredViewAsType(source, R.id.tv_scale_center, "field 'tvScaleCenter'", TextView.class);
        target.tvScaleBottom = Utils.findRequiredViewAsType(source, R.id.tv_scale_bottom, "field 'tvScaleBottom'", TextView.class);
        // The chart is bound as a RecyclerView, which the fragment's layout listener and adapter
        // setup rely on.
        target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", RecyclerView.class);
        // The two label fields are bound last here although the fragment declares them first; the
        // order does not matter, since each lookup is independent.
        target.label_cycling_total_mileage = Utils.findRequiredViewAsType(source, R.id.label_cycling_total_mileage, "field 'label_cycling_total_mileage'", TextView.class);
        target.label_cycling_total_time = Utils.findRequiredViewAsType(source, R.id.label_cycling_total_time, "field 'label_cycling_total_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CyclingStatisticsFragment target = this.target;
        // A second unbind throws rather than silently doing nothing, because the target reference
        // is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the references to views of a layout that is going away; the
        // fragment must not touch these views after this call.
        target.tvTotalMileage = null;
        target.tvTotalTime = null;
        target.tvMileage = null;
        target.tvMileageUnit = null;
        target.tvTime1 = null;
        target.tvTimeUnit1 = null;
        target.tvTime2 = null;
        target.tvTimeUnit2 = null;
        target.tvAverageSpeed = null;
        target.tvAverageSpeedUnit = null;
        target.tvMaxSpeed = null;
        target.tvMaxSpeedUnit = null;
        target.tvDateSelect = null;
        target.tvScaleTop = null;
        target.tvScaleCenter = null;
        target.tvScaleBottom = null;
        target.barChart = null;
        target.label_cycling_total_mileage = null;
        target.label_cycling_total_time = null;
    }
}
