/*
 * Binds the family_nfc_add_step1 layout, a ConstraintLayout that FamilyNfcAddFragmentBinding also
 * reaches as the included view under R.id.layoutStep1. bind finds eleven required views below the
 * root in order, including a CarStateIconButton and two ConstraintLayout Group helpers. It takes
 * the root itself as clStep1. Because both inflate and the enclosing binding go through bind, the
 * same checks run whether the layout stands alone or is included. The first missing ID throws a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.CarStateIconButton;

public final class FamilyNfcAddStep1Binding implements ViewBinding {
    /**
     * Same object as clStep1, since bind passes the cast root for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CarStateIconButton cibPower;
    @NonNull
    public final ConstraintLayout clStep1;
    @NonNull
    public final AppCompatImageView ivCarImg;
    /**
     * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
     * references; bind finds it by ID like any other view.
     */
    @NonNull
    public final Group mainGroup;
    @NonNull
    public final Group powerGroup;
    @NonNull
    public final TextView tvAddSubmit;
    @NonNull
    public final TextView tvCarName;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvPowerHint;
    @NonNull
    public final TextView tvStep1;
    @NonNull
    public final TextView tvStep2;
    @NonNull
    public final TextView tvStep3;

    private FamilyNfcAddStep1Binding(@NonNull ConstraintLayout rootView,
                                     @NonNull CarStateIconButton cibPower, @NonNull ConstraintLayout clStep1,
                                     @NonNull AppCompatImageView ivCarImg, @NonNull Group mainGroup,
                                     @NonNull Group powerGroup, @NonNull TextView tvAddSubmit, @NonNull TextView tvCarName,
                                     @NonNull TextView tvCarType, @NonNull TextView tvPowerHint, @NonNull TextView tvStep1,
                                     @NonNull TextView tvStep2, @NonNull TextView tvStep3) {
        this.rootView = rootView;
        this.cibPower = cibPower;
        this.clStep1 = clStep1;
        this.ivCarImg = ivCarImg;
        this.mainGroup = mainGroup;
        this.powerGroup = powerGroup;
        this.tvAddSubmit = tvAddSubmit;
        this.tvCarName = tvCarName;
        this.tvCarType = tvCarType;
        this.tvPowerHint = tvPowerHint;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root needs no lookup because findChildViewById skips it. When called from
     * FamilyNfcAddFragmentBinding, rootView is the view that binding found under R.id.layoutStep1.
     */
    @NonNull
    public static FamilyNfcAddStep1Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // cibPower is checked first, so a missing cibPower is the one reported even when other
            // IDs are also absent.
            id = R.id.cibPower;
            CarStateIconButton cibPower = ViewBindings.findChildViewById(rootView, id);
            if (cibPower == null) {
                break missingId;
            }

            // Cast between the first and second lookups; a root that is not a ConstraintLayout
            // throws ClassCastException here, but only when cibPower was found.
            ConstraintLayout clStep1 = (ConstraintLayout) rootView;

            id = R.id.ivCarImg;
            AppCompatImageView ivCarImg = ViewBindings.findChildViewById(rootView, id);
            if (ivCarImg == null) {
                break missingId;
            }

            // The generic lookup casts its result to Group at assignment, so a different view type
            // under this ID throws ClassCastException instead of the missing-ID error.
            id = R.id.mainGroup;
            Group mainGroup = ViewBindings.findChildViewById(rootView, id);
            if (mainGroup == null) {
                break missingId;
            }

            id = R.id.powerGroup;
            Group powerGroup = ViewBindings.findChildViewById(rootView, id);
            if (powerGroup == null) {
                break missingId;
            }

            id = R.id.tvAddSubmit;
            TextView tvAddSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvAddSubmit == null) {
                break missingId;
            }

            id = R.id.tvCarName;
            TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
            if (tvCarName == null) {
                break missingId;
            }

            id = R.id.tvCarType;
            TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
            if (tvCarType == null) {
                break missingId;
            }

            id = R.id.tvPowerHint;
            TextView tvPowerHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerHint == null) {
                break missingId;
            }

            id = R.id.tvStep1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            // Last check: reaching the return means all eleven IDs were found.
            id = R.id.tvStep3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            // rootView is passed twice, as the private root and again as clStep1, so getRoot() and
            // clStep1 refer to one view.
            return new FamilyNfcAddStep1Binding((ConstraintLayout) rootView, cibPower, clStep1, ivCarImg, mainGroup,
                    powerGroup, tvAddSubmit, tvCarName, tvCarType, tvPowerHint, tvStep1, tvStep2, tvStep3);
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FamilyNfcAddStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Standalone path: the same bind runs as when the layout is reached through an include, so
        // both paths apply the same ID rules.
        View root = inflater.inflate(R.layout.family_nfc_add_step1, parent, false);
        // addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyNfcAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
