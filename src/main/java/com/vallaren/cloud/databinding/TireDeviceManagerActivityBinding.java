/*
 * Binds the tire_device_manager_activity layout, whose root is a LinearLayout, to typed references
 * for ten descendants: mostly paired title and value text views, plus a ConstraintLayout container
 * and an unbind text view. Both inflate overloads end in bind. bind looks the views up one at a
 * time and throws naming the first id it cannot find. The root is exposed twice, through getRoot
 * and as contentRootView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TireDeviceManagerActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView belongToCarTitleText;

    /**
     * Same object as rootView: bind fills it by casting the root instead of looking up a child, so
     * it can never be reported missing.
     */
    @NonNull
    public final LinearLayout contentRootView;

    @NonNull
    public final ConstraintLayout deviceLayout;

    @NonNull
    public final TextView deviceTypeTitleText;

    @NonNull
    public final TextView installPositionTitleText;

    @NonNull
    public final TextView installPositionText;

    @NonNull
    public final TextView carNameText;

    @NonNull
    public final TextView deviceIdText;

    @NonNull
    public final TextView deviceIdTitleText;

    @NonNull
    public final TextView deviceTypeText;

    @NonNull
    public final TextView unbindText;

    /**
     * Only bind calls this, and only after every lookup has returned non-null; that is what backs
     * the NonNull marks on the fields.
     */
    private TireDeviceManagerActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView belongToCarTitleTv, @NonNull LinearLayout contentRootView,
            @NonNull ConstraintLayout deviceLayout, @NonNull TextView deviceTypeTitleTv,
            @NonNull TextView installPositionTitleTv, @NonNull TextView installPositionTv,
            @NonNull TextView tvCarName, @NonNull TextView tvDeviceId,
            @NonNull TextView tvDeviceIdTitle, @NonNull TextView tvDeviceType,
            @NonNull TextView tvUnbind) {
        this.rootView = rootView;
        this.belongToCarTitleText = belongToCarTitleTv;
        this.contentRootView = contentRootView;
        this.deviceLayout = deviceLayout;
        this.deviceTypeTitleText = deviceTypeTitleTv;
        this.installPositionTitleText = installPositionTitleTv;
        this.installPositionText = installPositionTv;
        this.carNameText = tvCarName;
        this.deviceIdText = tvDeviceId;
        this.deviceIdTitleText = tvDeviceIdTitle;
        this.deviceTypeText = tvDeviceType;
        this.unbindText = tvUnbind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached hierarchy with no parent, so the caller must place getRoot() into the view
     * tree itself.
     */
    @NonNull
    public static TireDeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent leads to parent.addView, so it requires a non-null parent.
     */
    @NonNull
    public static TireDeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching makes it return parent
        // instead of the inflated view; parent only supplies layout parameters here, and any
        // attaching happens afterwards through addView so that root stays the inflated
        // LinearLayout.
        View root = inflater.inflate(R.layout.tire_device_manager_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TireDeviceManagerActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups follow the constructor's parameter order, and id is overwritten before each one,
        // so when several views are absent only the earliest in this order is reported.
        missingId: {
            id = R.id.belongToCarTitleTv;
            TextView belongToCarTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (belongToCarTitleTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, before the
            // remaining lookups run, rather than with the missing-view message.
            LinearLayout contentRootView = (LinearLayout) rootView;

            id = R.id.deviceLayout;
            ConstraintLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceLayout == null) {
                break missingId;
            }

            id = R.id.deviceTypeTitleTv;
            TextView deviceTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeTitleTv == null) {
                break missingId;
            }

            id = R.id.installPositionTitleTv;
            TextView installPositionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (installPositionTitleTv == null) {
                break missingId;
            }

            id = R.id.installPositionTv;
            TextView installPositionTv = ViewBindings.findChildViewById(rootView, id);
            if (installPositionTv == null) {
                break missingId;
            }

            id = R.id.tvCarName;
            TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
            if (tvCarName == null) {
                break missingId;
            }

            id = R.id.tvDeviceId;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tvDeviceIdTitle;
            TextView tvDeviceIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceIdTitle == null) {
                break missingId;
            }

            id = R.id.tvDeviceType;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tvUnbind;
            TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbind == null) {
                break missingId;
            }

            return new TireDeviceManagerActivityBinding((LinearLayout) rootView,
                    belongToCarTitleTv, contentRootView, deviceLayout, deviceTypeTitleTv,
                    installPositionTitleTv, installPositionTv, tvCarName, tvDeviceId,
                    tvDeviceIdTitle, tvDeviceType, tvUnbind);
        }
        // Runs only after a break. With tvUnbind absent, for example, id is R.id.tvUnbind and the
        // message ends in that id's package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
