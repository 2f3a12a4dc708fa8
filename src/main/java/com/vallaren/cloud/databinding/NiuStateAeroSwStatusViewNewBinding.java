/*
 * Binds a layout whose root is an AeroSwStatusLayoutNew, holding a connect-button text, device
 * message and device name texts, and a FrameLayout under the id aeroSensorLayout. inflate builds
 * the layout detached, optionally adds it to a parent, then defers to bind. bind resolves the four
 * children in a fixed order and either returns a binding that holds all of them or throws, naming
 * the first one that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.AeroSwStatusLayoutNew;
import com.vallaren.cloud.R;

public final class NiuStateAeroSwStatusViewNewBinding implements ViewBinding {
    /**
     * getRoot returns this typed as AeroSwStatusLayoutNew. bind casts the passed view without
     * checking, so a layout with another root type throws ClassCastException.
     */
    @NonNull
    private final AeroSwStatusLayoutNew root;

    @NonNull
    public final AppCompatTextView aeroConnectBtn;

    @NonNull
    public final AppCompatTextView aeroDeviceMessageTv;

    @NonNull
    public final AppCompatTextView aeroDeviceNameTv;

    /**
     * Declared as a FrameLayout, so the element with id aeroSensorLayout must be one or a
     * subclass; the generic lookup in bind is cast to this type when it is assigned.
     */
    @NonNull
    public final FrameLayout aeroSensorLayout;

    private NiuStateAeroSwStatusViewNewBinding(@NonNull AeroSwStatusLayoutNew root,
                                               @NonNull AppCompatTextView aeroConnectBtn, @NonNull AppCompatTextView aeroDeviceMessageTv,
                                               @NonNull AppCompatTextView aeroDeviceNameTv, @NonNull FrameLayout aeroSensorLayout) {
        this.root = root;
        this.aeroConnectBtn = aeroConnectBtn;
        this.aeroDeviceMessageTv = aeroDeviceMessageTv;
        this.aeroDeviceNameTv = aeroDeviceNameTv;
        this.aeroSensorLayout = aeroSensorLayout;
    }

    @Override
    @NonNull
    public AeroSwStatusLayoutNew getRoot() {
        return root;
    }

    @NonNull
    public static NiuStateAeroSwStatusViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NiuStateAeroSwStatusViewNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view equal to the layout root,
        // which bind needs. Attachment, if asked for, is done by addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.niu_state_aero_sw_status_view_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NiuStateAeroSwStatusViewNewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.aeroConnectBtn;
            AppCompatTextView aeroConnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (aeroConnectBtn == null) {
                break missingId;
            }

            id = R.id.aeroDeviceMessageTv;
            AppCompatTextView aeroDeviceMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (aeroDeviceMessageTv == null) {
                break missingId;
            }

            id = R.id.aeroDeviceNameTv;
            AppCompatTextView aeroDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (aeroDeviceNameTv == null) {
                break missingId;
            }

            id = R.id.aeroSensorLayout;
            FrameLayout aeroSensorLayout = ViewBindings.findChildViewById(rootView, id);
            if (aeroSensorLayout == null) {
                break missingId;
            }

            return new NiuStateAeroSwStatusViewNewBinding((AeroSwStatusLayoutNew) rootView,
                    aeroConnectBtn, aeroDeviceMessageTv, aeroDeviceNameTv, aeroSensorLayout);
        }
        // Example: with aeroDeviceNameTv missing, the two earlier lookups succeed, id is left at
        // R.id.aeroDeviceNameTv, aeroSensorLayout is never searched, and the thrown
        // NullPointerException reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
