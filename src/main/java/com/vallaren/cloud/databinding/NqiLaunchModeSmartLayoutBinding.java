/*
 * Binds the nqi_launch_mode_smart_layout resource to typed fields, in the same shape as the
 * classic launch-mode binding plus one extra text view found under tv_nqi_novice_smart_beta.
 * inflate produces the root view and delegates to bind. bind resolves seven children by ID in
 * order and the root itself by cast, and constructs the binding only when every lookup succeeded.
 * A missing child raises NullPointerException naming its resource, so the layout XML and this
 * class must keep the same IDs.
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
 * Constructed only by bind through the private constructor, so no field is ever left null.
 */
public final class NqiLaunchModeSmartLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView smartImage;


    /**
     * The root view, taken by cast rather than by ID; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout smartLayout;

    @NonNull
    public final View smartDivider;


    @NonNull
    public final TextView smartTitle;


    /**
     * Required like the others: a layout without tv_nqi_novice_smart_beta makes bind throw.
     */
    @NonNull
    public final TextView smartBetaText;


    @NonNull
    public final TextView smartRideText;


    @NonNull
    public final TextView smartRideDescText;


    @NonNull
    public final TextView smartStartText;


    private NqiLaunchModeSmartLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNqiNoviceSmart, @NonNull ConstraintLayout layoutNqiSmart, @NonNull View layoutNqiSmartDivider, @NonNull TextView tvNqiNoviceSmart, @NonNull TextView tvNqiNoviceSmartBeta, @NonNull TextView tvNqiNoviceSmartRide, @NonNull TextView tvNqiNoviceSmartRideDesc, @NonNull TextView tvNqiNoviceSmartStart) {
        this.rootView = rootView;
        this.smartImage = ivNqiNoviceSmart;
        this.smartLayout = layoutNqiSmart;
        this.smartDivider = layoutNqiSmartDivider;
        this.smartTitle = tvNqiNoviceSmart;
        this.smartBetaText = tvNqiNoviceSmartBeta;
        this.smartRideText = tvNqiNoviceSmartRide;
        this.smartRideDescText = tvNqiNoviceSmartRideDesc;
        this.smartStartText = tvNqiNoviceSmartStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NqiLaunchModeSmartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NqiLaunchModeSmartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root receives layout params from it. Attaching is done
        // separately with addView, so this call returns the inflated root. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.nqi_launch_mode_smart_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NqiLaunchModeSmartLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        // Each step sets id before its lookup, so on a miss the break leaves id naming that view.
        // For example, if only the ride text is absent, the image, divider, title and beta lookups
        // pass and id ends as R.id.tv_nqi_novice_smart_ride.
        missingId: {
            id = R.id.iv_nqi_novice_smart;
            AppCompatImageView ivNqiNoviceSmart = ViewBindings.findChildViewById(rootView, id);
            if (ivNqiNoviceSmart == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException rather than the
            // missing-view exception.
            ConstraintLayout layoutNqiSmart = (ConstraintLayout) rootView;

            id = R.id.layout_nqi_smart_divider;
            View layoutNqiSmartDivider = ViewBindings.findChildViewById(rootView, id);
            if (layoutNqiSmartDivider == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_smart;
            TextView tvNqiNoviceSmart = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceSmart == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_smart_beta;
            TextView tvNqiNoviceSmartBeta = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceSmartBeta == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_smart_ride;
            TextView tvNqiNoviceSmartRide = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceSmartRide == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_smart_ride_desc;
            TextView tvNqiNoviceSmartRideDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceSmartRideDesc == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_smart_start;
            TextView tvNqiNoviceSmartStart = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceSmartStart == null) {
                break missingId;
            }

            return new NqiLaunchModeSmartLayoutBinding((ConstraintLayout) rootView, ivNqiNoviceSmart, layoutNqiSmart, layoutNqiSmartDivider, tvNqiNoviceSmart, tvNqiNoviceSmartBeta, tvNqiNoviceSmartRide, tvNqiNoviceSmartRideDesc, tvNqiNoviceSmartStart);
        }
        // Reached only through a break; the normal path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
