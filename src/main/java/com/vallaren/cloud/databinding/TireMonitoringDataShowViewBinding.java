/*
 * Binds the tire_monitoring_data_show_view layout, whose contents are inflated directly into a
 * given parent: title text, value text, and max and min text inside their own layout. inflate
 * attaches the layout to the parent and binds the parent, so getRoot is that parent. bind finds
 * the five children by id or throws, naming the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TireMonitoringDataShowViewBinding implements ViewBinding {

    /**
     * The view passed to bind; after inflate it is the caller's container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout maxMinLayout;

    @NonNull
    public final TextView maxText;

    @NonNull
    public final TextView minText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private TireMonitoringDataShowViewBinding(@NonNull View rootView,
            @NonNull LinearLayout maxMinLayout, @NonNull TextView maxText,
            @NonNull TextView minText, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.maxMinLayout = maxMinLayout;
        this.maxText = maxText;
        this.minText = minText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TireMonitoringDataShowViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is mandatory because the layout's views are added to it and the same parent is
        // then searched by bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This form attaches to parent and returns parent, so the return value is dropped and
        // parent is bound directly.
        inflater.inflate(R.layout.tire_monitoring_data_show_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TireMonitoringDataShowViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // On a failed lookup, break leaves this labeled block with id still naming that lookup,
        // skipping the return and reaching the throw.
        missingId: {
            id = R.id.llMaxAndMin;
            LinearLayout maxMinLayout = ViewBindings.findChildViewById(rootView, id);
            if (maxMinLayout == null) {
                break missingId;
            }

            // Ids max, min, title and value fill maxText, minText, titleText and valueText.
            // Because inflate binds the parent, the search covers everything in that parent, not
            // only this layout's views.
            id = R.id.max;
            TextView maxText = ViewBindings.findChildViewById(rootView, id);
            if (maxText == null) {
                break missingId;
            }

            id = R.id.min;
            TextView minText = ViewBindings.findChildViewById(rootView, id);
            if (minText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any View type is accepted as root.
            return new TireMonitoringDataShowViewBinding(rootView, maxMinLayout, maxText, minText,
                    titleText, valueText);
        }
        // For example, if llMaxAndMin, max and min are found but title is absent, id is R.id.title
        // at the break, and the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
