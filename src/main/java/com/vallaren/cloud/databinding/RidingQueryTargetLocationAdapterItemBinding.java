/*
 * Wraps the riding_query_target_location_adapter_item layout, a LinearLayout root holding two
 * TextViews, in typed fields. Both inflate overloads end in bind. bind looks up each required
 * child by id and either builds the binding or throws naming the first missing id, so a returned
 * binding has no null view fields.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingQueryTargetLocationAdapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView locationAddressTv;

    @NonNull
    public final TextView locationNameTv;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private RidingQueryTargetLocationAdapterItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView locationAddressTv, @NonNull TextView locationNameTv) {
        this.root = rootView;
        this.locationAddressTv = locationAddressTv;
        this.locationNameTv = locationNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RidingQueryTargetLocationAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RidingQueryTargetLocationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // container without attaching the view. If attachToParent is true and parent is null,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.riding_query_target_location_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RidingQueryTargetLocationAdapterItemBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.locationAddressTv;
            TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (locationAddressTv == null) {
                break missingId;
            }

            id = R.id.locationNameTv;
            TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
            if (locationNameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new RidingQueryTargetLocationAdapterItemBinding((LinearLayout) rootView, locationAddressTv,
                    locationNameTv);
        }
        // Example: if locationAddressTv is found but locationNameTv is not, id still holds
        // R.id.locationNameTv at the break. That resource's full package:type/entry name then ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
