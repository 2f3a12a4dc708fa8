/*
 * Wraps the riding_switch_color_mode_layout layout, rooted at a SwitchColorModeView, and exposes
 * three TextViews and one ImageView as fields. Both inflate overloads go through bind. bind finds
 * the four children in declaration order and either builds the binding with all of them or throws
 * a NullPointerException naming the first id not found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.SwitchColorModeView;

public final class RidingSwitchColorModeLayoutBinding implements ViewBinding {
    @NonNull
    private final SwitchColorModeView root;

    @NonNull
    public final TextView switchColorModeAutoBtn;

    @NonNull
    public final ImageView switchColorModeChecked;

    @NonNull
    public final TextView switchColorModeDaylightBtn;

    @NonNull
    public final TextView switchColorModeNightBtn;

    /**
     * Private, so bind is the sole path to an instance. bind passes the four children by position
     * in the order auto, checked, daylight, night.
     */
    private RidingSwitchColorModeLayoutBinding(@NonNull SwitchColorModeView rootView,
            @NonNull TextView switchColorModeAutoBtn, @NonNull ImageView switchColorModeChecked,
            @NonNull TextView switchColorModeDaylightBtn, @NonNull TextView switchColorModeNightBtn) {
        this.root = rootView;
        this.switchColorModeAutoBtn = switchColorModeAutoBtn;
        this.switchColorModeChecked = switchColorModeChecked;
        this.switchColorModeDaylightBtn = switchColorModeDaylightBtn;
        this.switchColorModeNightBtn = switchColorModeNightBtn;
    }

    @Override
    @NonNull
    public SwitchColorModeView getRoot() {
        return root;
    }

    @NonNull
    public static RidingSwitchColorModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RidingSwitchColorModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets layout params suited to that
        // parent. With a null parent, the root's layout_ attributes from the XML are not applied.
        View root = inflater.inflate(R.layout.riding_switch_color_mode_layout, parent, false);
        if (attachToParent) {
            // This needs a non-null parent. The one-argument inflate always passes false here, so
            // it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RidingSwitchColorModeLayoutBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.switchColorModeAutoBtn;
            TextView switchColorModeAutoBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchColorModeAutoBtn == null) {
                break missingId;
            }

            id = R.id.switchColorModeChecked;
            ImageView switchColorModeChecked = ViewBindings.findChildViewById(rootView, id);
            if (switchColorModeChecked == null) {
                break missingId;
            }

            // Example: if only switchColorModeAutoBtn and switchColorModeChecked exist, the break
            // happens here with id set to switchColorModeDaylightBtn, and the night button is
            // never searched.
            id = R.id.switchColorModeDaylightBtn;
            TextView switchColorModeDaylightBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchColorModeDaylightBtn == null) {
                break missingId;
            }

            id = R.id.switchColorModeNightBtn;
            TextView switchColorModeNightBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchColorModeNightBtn == null) {
                break missingId;
            }

            // The root cast comes after the lookups. A missing child is therefore reported before
            // a wrong root type, which throws ClassCastException.
            return new RidingSwitchColorModeLayoutBinding((SwitchColorModeView) rootView, switchColorModeAutoBtn,
                    switchColorModeChecked, switchColorModeDaylightBtn, switchColorModeNightBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
