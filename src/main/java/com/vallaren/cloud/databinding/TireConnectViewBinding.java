/*
 * Binds the five views of the tire_connect_view layout, which is inflated straight into a
 * caller-supplied parent that then serves as the binding's root. inflate must be given that parent
 * and then calls bind on it. bind searches the parent for three image views and two text views,
 * and either returns a binding holding all five or throws naming the first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class TireConnectViewBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or the view passed to bind; no view from the layout
     * itself is kept as root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView batteryIcon;

    @NonNull
    public final ImageView connectStatusIcon;

    @NonNull
    public final ImageView managerDeviceIcon;

    @NonNull
    public final TextView connectStatusText;

    @NonNull
    public final TextView positionText;

    private TireConnectViewBinding(@NonNull View rootView, @NonNull ImageView ivBattery,
            @NonNull ImageView ivConnectStatus, @NonNull ImageView ivManagerDevice,
            @NonNull TextView tvConnectStatus, @NonNull TextView tvPosition) {
        this.rootView = rootView;
        this.batteryIcon = ivBattery;
        this.connectStatusIcon = ivConnectStatus;
        this.managerDeviceIcon = ivManagerDevice;
        this.connectStatusText = tvConnectStatus;
        this.positionText = tvPosition;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the new content to parent, so the binding
     * is built from parent itself rather than from the returned view. A null parent is rejected
     * first, because otherwise the content would have nowhere to attach and bind would have no
     * root to search.
     */
    @NonNull
    public static TireConnectViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.tire_connect_view, parent);
        return TireConnectViewBinding.bind(parent);
    }

    @NonNull
    public static TireConnectViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was just
        // tried, so the code after the block can name it; reaching the return means all five views
        // were found.
        missingId: {
            id = R.id.ivBattery;
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.ivConnectStatus;
            ImageView ivConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectStatus == null) {
                break missingId;
            }

            id = R.id.ivManagerDevice;
            ImageView ivManagerDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivManagerDevice == null) {
                break missingId;
            }

            id = R.id.tvConnectStatus;
            TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectStatus == null) {
                break missingId;
            }

            id = R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            return new TireConnectViewBinding((View) rootView, ivBattery, ivConnectStatus,
                    ivManagerDevice, tvConnectStatus, tvPosition);
        }
        // getResourceName gives the package-qualified name, so a missing ivConnectStatus yields a
        // message of the form "Missing required view with ID: <package>:id/ivConnectStatus".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
