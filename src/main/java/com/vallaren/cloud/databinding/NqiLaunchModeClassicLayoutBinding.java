/*
 * Binds the views of the nqi_launch_mode_classic_layout resource to typed, non-null fields. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each required
 * child by ID in a fixed order, throws on the first one absent, and otherwise hands every view to
 * the private constructor. The root doubles as the classicLayout field. Other bindings can call
 * bind directly on an already inflated view, as the course screen binding does for its included
 * copy of this layout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is set
 * and non-null.
 */
public final class NqiLaunchModeClassicLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView classicImage;


    /**
     * Not looked up by ID: bind casts the root view itself, so this is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout classicLayout;

    @NonNull
    public final View classicDivider;


    @NonNull
    public final TextView classicTitle;


    @NonNull
    public final TextView classicRideText;


    @NonNull
    public final TextView classicRideDescText;


    @NonNull
    public final TextView classicStartText;


    private NqiLaunchModeClassicLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNqiNoviceClassic, @NonNull ConstraintLayout layoutNqiClassic, @NonNull View layoutNqiClassicDivider, @NonNull TextView tvNqiNoviceClassic, @NonNull TextView tvNqiNoviceClassicRide, @NonNull TextView tvNqiNoviceClassicRideDesc, @NonNull TextView tvNqiNoviceClassicStart) {
        this.rootView = rootView;
        this.classicImage = ivNqiNoviceClassic;
        this.classicLayout = layoutNqiClassic;
        this.classicDivider = layoutNqiClassicDivider;
        this.classicTitle = tvNqiNoviceClassic;
        this.classicRideText = tvNqiNoviceClassicRide;
        this.classicRideDescText = tvNqiNoviceClassicRideDesc;
        this.classicStartText = tvNqiNoviceClassicStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NqiLaunchModeClassicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NqiLaunchModeClassicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent supplies layout params for
        // the root while the call returns the root itself, which is what bind needs;
        // attachToParent true requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.nqi_launch_mode_classic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NqiLaunchModeClassicLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        // Lookups run in this order and stop at the first miss, so only one missing view is
        // reported even when several are absent.
        missingId: {
            id = R.id.iv_nqi_novice_classic;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing under it carries the ID.
            AppCompatImageView ivNqiNoviceClassic = ViewBindings.findChildViewById(rootView, id);
            if (ivNqiNoviceClassic == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout, before the
            // remaining lookups run.
            ConstraintLayout layoutNqiClassic = (ConstraintLayout) rootView;

            id = R.id.layout_nqi_classic_divider;
            View layoutNqiClassicDivider = ViewBindings.findChildViewById(rootView, id);
            if (layoutNqiClassicDivider == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_classic;
            TextView tvNqiNoviceClassic = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceClassic == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_classic_ride;
            TextView tvNqiNoviceClassicRide = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceClassicRide == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_classic_ride_desc;
            TextView tvNqiNoviceClassicRideDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceClassicRideDesc == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_classic_start;
            TextView tvNqiNoviceClassicStart = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceClassicStart == null) {
                break missingId;
            }

            return new NqiLaunchModeClassicLayoutBinding((ConstraintLayout) rootView, ivNqiNoviceClassic, layoutNqiClassic, layoutNqiClassicDivider, tvNqiNoviceClassic, tvNqiNoviceClassicRide, tvNqiNoviceClassicRideDesc, tvNqiNoviceClassicStart);
        }
        // getResourceName gives the package:type/entry form, so a missing start text yields a
        // message ending in id/tv_nqi_novice_classic_start.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
