/*
 * Binds the tire_monitor_day_fragment layout, a LinearLayout root holding two mirrored sets of
 * views, one under Before ids and one under After ids. Each side has nine views: a connect-status
 * view, a selectable layout, a date layout with date and refresh-date text views, pressure and
 * temperature data views, a TirePressureDayMonitorView and a ViewStub for a no-tire layout. Both
 * inflate overloads end in bind. bind checks all eighteen ids in turn and either returns a binding
 * or throws naming the first one missing.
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

public final class TireMonitorDayFragmentBinding implements ViewBinding {
    /**
     * The inflated LinearLayout; every public field is a descendant that bind found by id under
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The fields come in before/after pairs of the same type, and each pair's ids differ only in
     * the word Before or After, which is how each lookup in bind is matched to its field.
     */
    @NonNull
    public final TireConnectStatusView afterConnectView;

    @NonNull
    public final TireConnectStatusView beforeConnectView;

    @NonNull
    public final LinearLayout afterSelectedLayout;

    @NonNull
    public final LinearLayout beforeSelectedLayout;

    /**
     * The pressure and temperature fields share the type TireMonitoringDataShowView; only the id
     * each is found under tells them apart.
     */
    @NonNull
    public final TireMonitoringDataShowView pressureAfterView;

    @NonNull
    public final TireMonitoringDataShowView pressureBeforeView;

    @NonNull
    public final RelativeLayout afterDateLayout;

    @NonNull
    public final RelativeLayout beforeDateLayout;

    @NonNull
    public final TireMonitoringDataShowView temperatureAfterView;

    @NonNull
    public final TireMonitoringDataShowView temperatureBeforeView;

    @NonNull
    public final TirePressureDayMonitorView tireMonitorAfterView;

    @NonNull
    public final TirePressureDayMonitorView tireMonitorBeforeView;

    @NonNull
    public final TextView afterDateText;

    @NonNull
    public final TextView afterRefreshDateText;

    @NonNull
    public final TextView beforeDateText;

    @NonNull
    public final TextView beforeRefreshDateText;

    /**
     * Holds the ViewStub itself, not what it inflates. After ViewStub.inflate() the stub removes
     * itself from the hierarchy and this field still points at the detached stub, so the inflated
     * view has to be taken from inflate()'s return value.
     */
    @NonNull
    public final ViewStub noAfterTireStub;

    @NonNull
    public final ViewStub noBeforeTireStub;

    /**
     * The parameter order matches the lookup order in bind, while the parameter names follow the
     * ids rather than the fields: llAfterSelected feeds afterSelectedLayout, rlBeforeDate feeds
     * beforeDateLayout, viewStubNoAfterTire feeds noAfterTireStub, and so on.
     */
    private TireMonitorDayFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TireConnectStatusView afterConnectView,
            @NonNull TireConnectStatusView beforeConnectView, @NonNull LinearLayout llAfterSelected,
            @NonNull LinearLayout llBeforeSelected, @NonNull TireMonitoringDataShowView pressureAfter,
            @NonNull TireMonitoringDataShowView pressureBefore, @NonNull RelativeLayout rlAfterDate,
            @NonNull RelativeLayout rlBeforeDate, @NonNull TireMonitoringDataShowView temperatureAfter,
            @NonNull TireMonitoringDataShowView temperatureBefore,
            @NonNull TirePressureDayMonitorView tireMonitorAfter,
            @NonNull TirePressureDayMonitorView tireMonitorBefore, @NonNull TextView tvAfterDate,
            @NonNull TextView tvAfterRefreshDate, @NonNull TextView tvBeforeDate,
            @NonNull TextView tvBeforeRefreshDate, @NonNull ViewStub viewStubNoAfterTire,
            @NonNull ViewStub viewStubNoBeforeTire) {
        this.rootView = rootView;
        this.afterConnectView = afterConnectView;
        this.beforeConnectView = beforeConnectView;
        this.afterSelectedLayout = llAfterSelected;
        this.beforeSelectedLayout = llBeforeSelected;
        this.pressureAfterView = pressureAfter;
        this.pressureBeforeView = pressureBefore;
        this.afterDateLayout = rlAfterDate;
        this.beforeDateLayout = rlBeforeDate;
        this.temperatureAfterView = temperatureAfter;
        this.temperatureBeforeView = temperatureBefore;
        this.tireMonitorAfterView = tireMonitorAfter;
        this.tireMonitorBeforeView = tireMonitorBefore;
        this.afterDateText = tvAfterDate;
        this.afterRefreshDateText = tvAfterRefreshDate;
        this.beforeDateText = tvBeforeDate;
        this.beforeRefreshDateText = tvBeforeRefreshDate;
        this.noAfterTireStub = viewStubNoAfterTire;
        this.noBeforeTireStub = viewStubNoBeforeTire;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the tree with no parent and leaves attaching getRoot() to the caller.
     */
    @NonNull
    public static TireMonitorDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout parameters to the inflater. A true attachToParent
     * requires parent to be non-null, because the root is then added with parent.addView after
     * inflation.
     */
    @NonNull
    public static TireMonitorDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated LinearLayout; if the inflater attached the view
        // it would return parent instead, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.tire_monitor_day_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TireMonitorDayFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The eighteen lookups run in constructor-parameter order, which is also alphabetical by
        // id. id is reassigned before each lookup, so after a break it names the view that was not
        // found.
        missingId: {
            id = R.id.afterConnectView;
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
            LinearLayout llAfterSelected = ViewBindings.findChildViewById(rootView, id);
            if (llAfterSelected == null) {
                break missingId;
            }

            id = R.id.llBeforeSelected;
            LinearLayout llBeforeSelected = ViewBindings.findChildViewById(rootView, id);
            if (llBeforeSelected == null) {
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
            RelativeLayout rlAfterDate = ViewBindings.findChildViewById(rootView, id);
            if (rlAfterDate == null) {
                break missingId;
            }

            id = R.id.rlBeforeDate;
            RelativeLayout rlBeforeDate = ViewBindings.findChildViewById(rootView, id);
            if (rlBeforeDate == null) {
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
            TextView tvAfterDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterDate == null) {
                break missingId;
            }

            id = R.id.tvAfterRefreshDate;
            TextView tvAfterRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterRefreshDate == null) {
                break missingId;
            }

            id = R.id.tvBeforeDate;
            TextView tvBeforeDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeDate == null) {
                break missingId;
            }

            id = R.id.tvBeforeRefreshDate;
            TextView tvBeforeRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeRefreshDate == null) {
                break missingId;
            }

            // bind expects both stubs to be uninflated. An inflated stub has removed itself from
            // the hierarchy, so its id is found only if the inflated layout carries that id, and
            // then the view found is not a ViewStub.
            id = R.id.viewStubNoAfterTire;
            ViewStub viewStubNoAfterTire = ViewBindings.findChildViewById(rootView, id);
            if (viewStubNoAfterTire == null) {
                break missingId;
            }

            id = R.id.viewStubNoBeforeTire;
            ViewStub viewStubNoBeforeTire = ViewBindings.findChildViewById(rootView, id);
            if (viewStubNoBeforeTire == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found, so a root that is not a
            // LinearLayout but holds every child fails with ClassCastException rather than with
            // the missing-view message.
            return new TireMonitorDayFragmentBinding((LinearLayout) rootView, afterConnectView,
                    beforeConnectView, llAfterSelected, llBeforeSelected, pressureAfter,
                    pressureBefore, rlAfterDate, rlBeforeDate, temperatureAfter, temperatureBefore,
                    tireMonitorAfter, tireMonitorBefore, tvAfterDate, tvAfterRefreshDate,
                    tvBeforeDate, tvBeforeRefreshDate, viewStubNoAfterTire, viewStubNoBeforeTire);
        }
        // For example, a layout without the after-side stub reaches this line with id equal to
        // R.id.viewStubNoAfterTire, and the exception message ends in that id's package-qualified
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
