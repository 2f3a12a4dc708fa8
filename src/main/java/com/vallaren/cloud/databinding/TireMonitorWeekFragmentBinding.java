/*
 * Holds typed references to the views of the tire_monitor_week_fragment layout, in two matching
 * groups named before and after. Each group has a connection status view, a selected-state layout,
 * pressure and temperature readouts, a day-monitor chart, a date layout with date and refresh-date
 * text, and a stub for the empty case. inflate creates the tree detached, optionally appends it to
 * a parent, and passes the root to bind. bind checks all eighteen children in a fixed order and
 * either returns a fully populated, unchanging binding or throws, naming the first id it could not
 * find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.view.TireConnectStatusView;
import com.vallaren.cloud.modules.tirepressure.view.TireMonitoringDataShowView;
import com.vallaren.cloud.modules.tirepressure.view.dayweekmonitor.TirePressureDayMonitorView;

public final class TireMonitorWeekFragmentBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the week layout's top element must be one, or
     * binding ends in ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TireConnectStatusView afterConnectView;

    @NonNull
    public final TireConnectStatusView beforeConnectView;

    /**
     * Bound from R.id.llAfterSelected; beforeSelectedLayout comes from R.id.llBeforeSelected.
     */
    @NonNull
    public final LinearLayout afterSelectedLayout;

    @NonNull
    public final LinearLayout beforeSelectedLayout;

    @NonNull
    public final TireMonitoringDataShowView pressureAfter;

    @NonNull
    public final TireMonitoringDataShowView pressureBefore;

    /**
     * Bound from R.id.rlAfterDate and R.id.rlBeforeDate respectively, with this one and the next
     * field sharing the RelativeLayout type.
     */
    @NonNull
    public final RelativeLayout afterDateLayout;

    @NonNull
    public final RelativeLayout beforeDateLayout;

    @NonNull
    public final TireMonitoringDataShowView temperatureAfter;

    @NonNull
    public final TireMonitoringDataShowView temperatureBefore;

    /**
     * Typed as TirePressureDayMonitorView, so the view with id tireMonitorAfter in this layout
     * must be of that class; the lookup result is assigned without a check, and any other class
     * fails with ClassCastException.
     */
    @NonNull
    public final TirePressureDayMonitorView tireMonitorAfter;

    @NonNull
    public final TirePressureDayMonitorView tireMonitorBefore;

    /**
     * Bound from R.id.tvAfterDate. This layout carries date text next to the refresh-date text;
     * beforeDateText comes from R.id.tvBeforeDate.
     */
    @NonNull
    public final TextView afterDateText;

    @NonNull
    public final TextView afterRefreshDate;

    @NonNull
    public final TextView beforeDateText;

    @NonNull
    public final TextView beforeRefreshDate;

    /**
     * Holds the ViewStub from R.id.viewStubNoAfterTire. After inflate() the stub leaves the
     * hierarchy, so this field keeps pointing at the detached stub rather than at what replaced
     * it.
     */
    @NonNull
    public final ViewStub noAfterTireStub;

    @NonNull
    public final ViewStub noBeforeTireStub;

    private TireMonitorWeekFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TireConnectStatusView afterConnectView,
            @NonNull TireConnectStatusView beforeConnectView,
            @NonNull LinearLayout afterSelectedLayout, @NonNull LinearLayout beforeSelectedLayout,
            @NonNull TireMonitoringDataShowView pressureAfter,
            @NonNull TireMonitoringDataShowView pressureBefore,
            @NonNull RelativeLayout afterDateLayout, @NonNull RelativeLayout beforeDateLayout,
            @NonNull TireMonitoringDataShowView temperatureAfter,
            @NonNull TireMonitoringDataShowView temperatureBefore,
            @NonNull TirePressureDayMonitorView tireMonitorAfter,
            @NonNull TirePressureDayMonitorView tireMonitorBefore, @NonNull TextView afterDateText,
            @NonNull TextView afterRefreshDate, @NonNull TextView beforeDateText,
            @NonNull TextView beforeRefreshDate, @NonNull ViewStub noAfterTireStub,
            @NonNull ViewStub noBeforeTireStub) {
        this.rootView = rootView;
        this.afterConnectView = afterConnectView;
        this.beforeConnectView = beforeConnectView;
        this.afterSelectedLayout = afterSelectedLayout;
        this.beforeSelectedLayout = beforeSelectedLayout;
        this.pressureAfter = pressureAfter;
        this.pressureBefore = pressureBefore;
        this.afterDateLayout = afterDateLayout;
        this.beforeDateLayout = beforeDateLayout;
        this.temperatureAfter = temperatureAfter;
        this.temperatureBefore = temperatureBefore;
        this.tireMonitorAfter = tireMonitorAfter;
        this.tireMonitorBefore = tireMonitorBefore;
        this.afterDateText = afterDateText;
        this.afterRefreshDate = afterRefreshDate;
        this.beforeDateText = beforeDateText;
        this.beforeRefreshDate = beforeRefreshDate;
        this.noAfterTireStub = noAfterTireStub;
        this.noBeforeTireStub = noBeforeTireStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout bind cast from its argument, so callers get the narrow type
        // directly.
        return rootView;
    }

    @NonNull
    public static TireMonitorWeekFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout size attributes have nothing to resolve
        // against until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TireMonitorWeekFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's own top view. Passing parent still
        // supplies matching layout params.
        View root = inflater.inflate(R.layout.tire_monitor_week_fragment, parent, false);
        // A non-null parent is needed when attachToParent is true; the root is appended after the
        // parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind only searches beneath root, so attaching first does not change what it finds.
        return bind(root);
    }

    @NonNull
    public static TireMonitorWeekFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return. id is left
        // holding the id that just failed, for the throw below.
        missingId: {
            id = R.id.afterConnectView;
            // findChildViewById returns null, not an exception, when no view under rootView has
            // the id; that null is what triggers the break.
            TireConnectStatusView afterConnectView = ViewBindings.findChildViewById(rootView, id);
            if (afterConnectView == null) {
                break missingId;
            }

            id = R.id.beforeConnectView;
            TireConnectStatusView beforeConnectView = ViewBindings.findChildViewById(rootView, id);
            if (beforeConnectView == null) {
                break missingId;
            }

            id = R.id.llAfterSelected;
            LinearLayout afterSelectedLayout = ViewBindings.findChildViewById(rootView, id);
            if (afterSelectedLayout == null) {
                break missingId;
            }

            id = R.id.llBeforeSelected;
            LinearLayout beforeSelectedLayout = ViewBindings.findChildViewById(rootView, id);
            if (beforeSelectedLayout == null) {
                break missingId;
            }

            id = R.id.pressureAfter;
            TireMonitoringDataShowView pressureAfter = ViewBindings.findChildViewById(rootView, id);
            if (pressureAfter == null) {
                break missingId;
            }

            id = R.id.pressureBefore;
            TireMonitoringDataShowView pressureBefore = ViewBindings.findChildViewById(rootView, id);
            if (pressureBefore == null) {
                break missingId;
            }

            id = R.id.rlAfterDate;
            RelativeLayout afterDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (afterDateLayout == null) {
                break missingId;
            }

            id = R.id.rlBeforeDate;
            RelativeLayout beforeDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (beforeDateLayout == null) {
                break missingId;
            }

            id = R.id.temperatureAfter;
            TireMonitoringDataShowView temperatureAfter = ViewBindings.findChildViewById(rootView, id);
            if (temperatureAfter == null) {
                break missingId;
            }

            id = R.id.temperatureBefore;
            TireMonitoringDataShowView temperatureBefore = ViewBindings.findChildViewById(rootView, id);
            if (temperatureBefore == null) {
                break missingId;
            }

            // The day-monitor chart type is checked only at this assignment, so a layout change to
            // another view class surfaces here as ClassCastException, not as a missing id.
            id = R.id.tireMonitorAfter;
            TirePressureDayMonitorView tireMonitorAfter = ViewBindings.findChildViewById(rootView, id);
            if (tireMonitorAfter == null) {
                break missingId;
            }

            id = R.id.tireMonitorBefore;
            TirePressureDayMonitorView tireMonitorBefore = ViewBindings.findChildViewById(rootView, id);
            if (tireMonitorBefore == null) {
                break missingId;
            }

            id = R.id.tvAfterDate;
            TextView afterDateText = ViewBindings.findChildViewById(rootView, id);
            if (afterDateText == null) {
                break missingId;
            }

            id = R.id.tvAfterRefreshDate;
            TextView afterRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (afterRefreshDate == null) {
                break missingId;
            }

            id = R.id.tvBeforeDate;
            TextView beforeDateText = ViewBindings.findChildViewById(rootView, id);
            if (beforeDateText == null) {
                break missingId;
            }

            id = R.id.tvBeforeRefreshDate;
            TextView beforeRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (beforeRefreshDate == null) {
                break missingId;
            }

            // Finds the stub object itself, so bind requires the stubs to still be in the tree,
            // not yet replaced by a call to inflate().
            id = R.id.viewStubNoAfterTire;
            ViewStub noAfterTireStub = ViewBindings.findChildViewById(rootView, id);
            if (noAfterTireStub == null) {
                break missingId;
            }

            id = R.id.viewStubNoBeforeTire;
            ViewStub noBeforeTireStub = ViewBindings.findChildViewById(rootView, id);
            if (noBeforeTireStub == null) {
                break missingId;
            }

            // afterDateText precedes afterRefreshDate, and beforeDateText precedes
            // beforeRefreshDate, matching the constructor. All four are TextViews, so a
            // misordering compiles and silently swaps which text each field updates.
            return new TireMonitorWeekFragmentBinding((LinearLayout) rootView, afterConnectView,
                    beforeConnectView, afterSelectedLayout, beforeSelectedLayout, pressureAfter,
                    pressureBefore, afterDateLayout, beforeDateLayout, temperatureAfter,
                    temperatureBefore, tireMonitorAfter, tireMonitorBefore, afterDateText,
                    afterRefreshDate, beforeDateText, beforeRefreshDate, noAfterTireStub,
                    noBeforeTireStub);
        }
        // For example, if every lookup through tireMonitorBefore succeeds and tvAfterDate is
        // absent, id is R.id.tvAfterDate at the break, and getResourceName yields a name ending in
        // id/tvAfterDate.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with the resource name appended, so the message, not
        // the exception type, identifies the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
