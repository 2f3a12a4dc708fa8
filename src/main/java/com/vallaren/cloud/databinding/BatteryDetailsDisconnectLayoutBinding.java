/*
 * Wraps the root RelativeLayout of the disconnect layout and exposes no child views, so bind only
 * checks for null and casts. Both inflate overloads end in bind: the layout is inflated detached
 * and is added to the parent only when asked.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class BatteryDetailsDisconnectLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private BatteryDetailsDisconnectLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BatteryDetailsDisconnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatteryDetailsDisconnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.battery_details_disconnect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryDetailsDisconnectLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard; a root that is not a RelativeLayout
        // fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BatteryDetailsDisconnectLayoutBinding((RelativeLayout) rootView);
    }
}
