/*
 * Gives typed, non-null handles to the views of the tire_monitor_on_time_fragment layout. The
 * views form two parallel sets, one named before and one named after, each with a connection
 * status view, a current layout, pressure and temperature readouts, an on-time chart, a date
 * layout with refresh-date text, and an empty-state stub. Callers usually go through inflate,
 * which builds the view tree and hands its root to bind; bind can also be called on a tree
 * inflated elsewhere. bind resolves every child by id and either returns a binding whose final
 * fields never change or throws, so no partly filled instance exists.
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
import com.vallaren.cloud.modules.tirepressure.view.ontimemonitor.TireMonitorOnTimeView;

public final class TireMonitorOnTimeFragmentBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts it to LinearLayout, so the layout's top element must
     * be that type or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TireConnectStatusView afterConnectView;

    @NonNull
    public final TireConnectStatusView beforeConnectView;

    /**
     * Bound from R.id.llAfterCurrent, not from an id matching this field name, so renaming that id
     * means changing the lookup in bind.
     */
    @NonNull
    public final LinearLayout afterCurrentLayout;

    /**
     * Counterpart of afterCurrentLayout, bound from R.id.llBeforeCurrent.
     */
    @NonNull
    public final LinearLayout beforeCurrentLayout;

    @NonNull
    public final TireMonitoringDataShowView pressureAfter;

    @NonNull
    public final TireMonitoringDataShowView pressureBefore;

    /**
     * Bound from R.id.rlAfterDate; beforeDateLayout below comes from R.id.rlBeforeDate.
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
     * The type must match the view class declared for this id in the layout; findChildViewById's
     * generic result is assigned without a check, so a different class there fails with
     * ClassCastException.
     */
    @NonNull
    public final TireMonitorOnTimeView tireMonitorAfter;

    @NonNull
    public final TireMonitorOnTimeView tireMonitorBefore;

    /**
     * Bound from R.id.tvAfterRefreshDate; beforeRefreshDate comes from R.id.tvBeforeRefreshDate.
     */
    @NonNull
    public final TextView afterRefreshDate;

    @NonNull
    public final TextView beforeRefreshDate;

    /**
     * Bound from R.id.viewStubNoAfterTire and kept as the ViewStub itself. Once inflate() is
     * called on the stub, it removes itself from the hierarchy, so this reference then points at a
     * detached view, not the inflated content.
     */
    @NonNull
    public final ViewStub noAfterTireStub;

    @NonNull
    public final ViewStub noBeforeTireStub;

    private TireMonitorOnTimeFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TireConnectStatusView afterConnectView,
            @NonNull TireConnectStatusView beforeConnectView,
            @NonNull LinearLayout afterCurrentLayout, @NonNull LinearLayout beforeCurrentLayout,
            @NonNull TireMonitoringDataShowView pressureAfter,
            @NonNull TireMonitoringDataShowView pressureBefore,
            @NonNull RelativeLayout afterDateLayout, @NonNull RelativeLayout beforeDateLayout,
            @NonNull TireMonitoringDataShowView temperatureAfter,
            @NonNull TireMonitoringDataShowView temperatureBefore,
            @NonNull TireMonitorOnTimeView tireMonitorAfter,
            @NonNull TireMonitorOnTimeView tireMonitorBefore, @NonNull TextView afterRefreshDate,
            @NonNull TextView beforeRefreshDate, @NonNull ViewStub noAfterTireStub,
            @NonNull ViewStub noBeforeTireStub) {
        this.rootView = rootView;
        this.afterConnectView = afterConnectView;
        this.beforeConnectView = beforeConnectView;
        this.afterCurrentLayout = afterCurrentLayout;
        this.beforeCurrentLayout = beforeCurrentLayout;
        this.pressureAfter = pressureAfter;
        this.pressureBefore = pressureBefore;
        this.afterDateLayout = afterDateLayout;
        this.beforeDateLayout = beforeDateLayout;
        this.temperatureAfter = temperatureAfter;
        this.temperatureBefore = temperatureBefore;
        this.tireMonitorAfter = tireMonitorAfter;
        this.tireMonitorBefore = tireMonitorBefore;
        this.afterRefreshDate = afterRefreshDate;
        this.beforeRefreshDate = beforeRefreshDate;
        this.noAfterTireStub = noAfterTireStub;
        this.noBeforeTireStub = noBeforeTireStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind received, typed as LinearLayout so callers need no cast.
        return rootView;
    }

    @NonNull
    public static TireMonitorOnTimeFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout_width and layout_height are not applied until something adds it to a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TireMonitorOnTimeFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, so the returned View is the layout's own root and not the
        // parent. parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.tire_monitor_on_time_fragment, parent, false);
        // When attachToParent is true, a parent must be supplied; addView appends the root as the
        // parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches the views beneath root, so it behaves the same whether or not root was
        // just attached.
        return bind(root);
    }

    @NonNull
    public static TireMonitorOnTimeFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Labeled block: a failed lookup breaks out of it and skips the return. Control falls to
        // the throw below while id still holds the id that was just tried.
        missingId: {
            id = R.id.afterConnectView;
            // findChildViewById searches the views inside rootView and returns null when none
            // carries the id, instead of throwing.
            TireConnectStatusView afterConnectView = ViewBindings.findChildViewById(rootView, id);
            if (afterConnectView == null) {
                break missingId;
            }

            id = R.id.beforeConnectView;
            TireConnectStatusView beforeConnectView = ViewBindings.findChildViewById(rootView, id);
            if (beforeConnectView == null) {
                break missingId;
            }

            id = R.id.llAfterCurrent;
            LinearLayout afterCurrentLayout = ViewBindings.findChildViewById(rootView, id);
            if (afterCurrentLayout == null) {
                break missingId;
            }

            id = R.id.llBeforeCurrent;
            LinearLayout beforeCurrentLayout = ViewBindings.findChildViewById(rootView, id);
            if (beforeCurrentLayout == null) {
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

            id = R.id.tireMonitorAfter;
            TireMonitorOnTimeView tireMonitorAfter = ViewBindings.findChildViewById(rootView, id);
            if (tireMonitorAfter == null) {
                break missingId;
            }

            id = R.id.tireMonitorBefore;
            TireMonitorOnTimeView tireMonitorBefore = ViewBindings.findChildViewById(rootView, id);
            if (tireMonitorBefore == null) {
                break missingId;
            }

            id = R.id.tvAfterRefreshDate;
            TextView afterRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (afterRefreshDate == null) {
                break missingId;
            }

            id = R.id.tvBeforeRefreshDate;
            TextView beforeRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (beforeRefreshDate == null) {
                break missingId;
            }

            // Looks up the stub object itself, so bind needs the stub still in the tree, before
            // anything has called inflate() on it.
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

            // Argument order must match the constructor. Many neighbouring parameters share a
            // type, so a swap would still compile and would silently wire the wrong view to a
            // field.
            return new TireMonitorOnTimeFragmentBinding((LinearLayout) rootView, afterConnectView,
                    beforeConnectView, afterCurrentLayout, beforeCurrentLayout, pressureAfter,
                    pressureBefore, afterDateLayout, beforeDateLayout, temperatureAfter,
                    temperatureBefore, tireMonitorAfter, tireMonitorBefore, afterRefreshDate,
                    beforeRefreshDate, noAfterTireStub, noBeforeTireStub);
        }
        // getResourceName turns the int id into its package:type/entry name. For example, if the
        // first three lookups succeed and llBeforeCurrent is absent, id is R.id.llBeforeCurrent at
        // the break, and the message ends in id/llBeforeCurrent.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException; only the message tells which view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
