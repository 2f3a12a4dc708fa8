/*
 * Binds the four text views of BaseCarUnusualTrackDetailsActivity that show the addresses, date
 * and duration, and releases them again. The one-argument constructor searches the window's decor
 * view. The other writes each typed lookup into the activity's fields, and unbind nulls them.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

@SuppressWarnings("unchecked")
public class BaseCarUnusualTrackDetailsActivity_ViewBinding implements Unbinder {
    private BaseCarUnusualTrackDetailsActivity target;

    @UiThread
    public BaseCarUnusualTrackDetailsActivity_ViewBinding(BaseCarUnusualTrackDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCarUnusualTrackDetailsActivity_ViewBinding(BaseCarUnusualTrackDetailsActivity target, View source) {
        this.target = target;
        // All four ids must exist in source as TextViews, or construction throws an exception
        // naming the field.
        target.startAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'startAddress'", TextView.class);
        target.endAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'endAddress'", TextView.class);
        target.vehicle_trajectory_date = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_date, "field 'vehicle_trajectory_date'", TextView.class);
        target.vehicle_trajectory_time = Utils.findRequiredViewAsType(source, R.id.vehicle_trajectory_time, "field 'vehicle_trajectory_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCarUnusualTrackDetailsActivity target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startAddress = null;
        target.endAddress = null;
        target.vehicle_trajectory_date = null;
        target.vehicle_trajectory_time = null;
    }
}
