/*
 * Binds a layout whose root is an AeroBikeInfoAndStatusLayoutNew and exposes three
 * AppCompatTextView children under the ids aeroBikeRideTypeTv, aeroDeviceNameTv and
 * aeroSensorDisconnectTv. Calls flow from either inflate overload into bind. bind fetches the
 * three children in that order and returns a binding only when all are present; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.AeroBikeInfoAndStatusLayoutNew;
import com.vallaren.cloud.R;

public final class NiuStateAeroBikeInfoViewNewBinding implements ViewBinding {
    /**
     * bind casts the supplied view to AeroBikeInfoAndStatusLayoutNew, so the layout's root must be
     * that custom view. getRoot returns it with that type, letting callers use its own methods
     * without a cast.
     */
    @NonNull
    private final AeroBikeInfoAndStatusLayoutNew rootView;

    @NonNull
    public final AppCompatTextView aeroBikeRideTypeTv;

    @NonNull
    public final AppCompatTextView aeroDeviceNameTv;

    @NonNull
    public final AppCompatTextView aeroSensorDisconnectTv;

    private NiuStateAeroBikeInfoViewNewBinding(@NonNull AeroBikeInfoAndStatusLayoutNew rootView,
                                               @NonNull AppCompatTextView aeroBikeRideTypeTv, @NonNull AppCompatTextView aeroDeviceNameTv,
                                               @NonNull AppCompatTextView aeroSensorDisconnectTv) {
        this.rootView = rootView;
        this.aeroBikeRideTypeTv = aeroBikeRideTypeTv;
        this.aeroDeviceNameTv = aeroDeviceNameTv;
        this.aeroSensorDisconnectTv = aeroSensorDisconnectTv;
    }

    @Override
    @NonNull
    public AeroBikeInfoAndStatusLayoutNew getRoot() {
        return rootView;
    }

    @NonNull
    public static NiuStateAeroBikeInfoViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NiuStateAeroBikeInfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, the root is added
        // afterwards through parent.addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.niu_state_aero_bike_info_view_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NiuStateAeroBikeInfoViewNewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.aeroBikeRideTypeTv;
            AppCompatTextView aeroBikeRideTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (aeroBikeRideTypeTv == null) {
                break missingId;
            }

            id = R.id.aeroDeviceNameTv;
            AppCompatTextView aeroDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (aeroDeviceNameTv == null) {
                break missingId;
            }

            id = R.id.aeroSensorDisconnectTv;
            AppCompatTextView aeroSensorDisconnectTv = ViewBindings.findChildViewById(rootView, id);
            if (aeroSensorDisconnectTv == null) {
                break missingId;
            }

            return new NiuStateAeroBikeInfoViewNewBinding((AeroBikeInfoAndStatusLayoutNew) rootView,
                    aeroBikeRideTypeTv, aeroDeviceNameTv, aeroSensorDisconnectTv);
        }
        // Example: when only aeroSensorDisconnectTv is absent, the first two lookups pass, id ends
        // as R.id.aeroSensorDisconnectTv, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
