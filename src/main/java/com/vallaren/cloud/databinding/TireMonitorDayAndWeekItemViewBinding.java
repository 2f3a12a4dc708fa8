/*
 * Binds the tire_monitor_day_and_week_item_view layout, a FrameLayout root holding a
 * TireMonitorDayWeekItemView and a date text view. inflate produces the hierarchy detached,
 * optionally adds it to a parent, and hands it to bind. bind looks up column and then tvDate, and
 * throws naming whichever is missing first.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.view.dayweekmonitor.TireMonitorDayWeekItemView;

public final class TireMonitorDayAndWeekItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up under the id column; the field name differs from that id.
     */
    @NonNull
    public final TireMonitorDayWeekItemView columnView;

    @NonNull
    public final TextView dateText;

    private TireMonitorDayAndWeekItemViewBinding(@NonNull FrameLayout rootView,
            @NonNull TireMonitorDayWeekItemView column, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.columnView = column;
        this.dateText = tvDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TireMonitorDayAndWeekItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater only for layout parameters. With attachToParent true it must be
     * non-null, since addView is then called on it.
     */
    @NonNull
    public static TireMonitorDayAndWeekItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tire_monitor_day_and_week_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TireMonitorDayAndWeekItemViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If both children are absent the message names column, because it is tried first and the
        // break skips the tvDate lookup.
        missingId: {
            id = R.id.column;
            TireMonitorDayWeekItemView column = ViewBindings.findChildViewById(rootView, id);
            if (column == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            return new TireMonitorDayAndWeekItemViewBinding((FrameLayout) rootView, column, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
