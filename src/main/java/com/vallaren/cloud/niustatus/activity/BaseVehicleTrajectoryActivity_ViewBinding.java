/*
 * Fills the activity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one looks up each id in
 * source. Utils.findRequiredViewAsType throws when a required view is missing. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class BaseVehicleTrajectoryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null means the bindings were already cleared.
     */
    private BaseVehicleTrajectoryActivity target;

    @UiThread
    public BaseVehicleTrajectoryActivity_ViewBinding(BaseVehicleTrajectoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseVehicleTrajectoryActivity_ViewBinding(BaseVehicleTrajectoryActivity target, View source) {
        this.target = target;

        target.startAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'startAddress'", TextView.class);
        target.endAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'endAddress'", TextView.class);
        target.vehicle_trajectory_duration = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_duration, "field 'vehicle_trajectory_duration'", TextView.class);
        target.vehicle_trajectory_velocity = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_velocity, "field 'vehicle_trajectory_velocity'", TextView.class);
        target.vehicle_trajectory_mileage = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_mileage, "field 'vehicle_trajectory_mileage'", TextView.class);
        target.vehicle_trajectory_date = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_date, "field 'vehicle_trajectory_date'", TextView.class);
        target.vehicle_trajectory_time = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_time, "field 'vehicle_trajectory_time'", TextView.class);
        // titlebar is bound as a plain View, so no type is checked for it.
        target.titlebar = Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseVehicleTrajectoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind fails at once instead of
        // clearing them again.
        this.target = null;

        target.startAddress = null;
        target.endAddress = null;
        target.vehicle_trajectory_duration = null;
        target.vehicle_trajectory_velocity = null;
        target.vehicle_trajectory_mileage = null;
        target.vehicle_trajectory_date = null;
        target.vehicle_trajectory_time = null;
        target.titlebar = null;
    }
}
