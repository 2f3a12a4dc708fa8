/*
 * Binds the views of the family_nfc_add_activity layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind finds twelve required views below the root by ID, in a fixed order, and wraps the
 * included title bar in its own BaseTitlebarNewBinding. It then hands everything to the private
 * constructor. A failed lookup stops the sequence at that ID and throws a NullPointerException
 * naming it, so the constructor never runs with a missing view. An instance holds only these view
 * references.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyNfcAddActivityBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind passes the same cast root here and to the public rootView
     * field, so both name one view.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout clAddCar;
    @NonNull
    public final ConstraintLayout clAddPhone;
    @NonNull
    public final FrameLayout containerNfcAdd;
    @NonNull
    public final AppCompatImageView ivAddTypeCar;
    @NonNull
    public final AppCompatImageView ivAddTypePhone;
    @NonNull
    public final LinearLayout layoutStep;
    /**
     * Same object as rootView_, exposed publicly; bind gets it by casting the root, not by a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Binding of the included title bar, built by BaseTitlebarNewBinding.bind from the view found
     * under R.id.titleLayout; the title bar's inner views are reached through this field.
     */
    @NonNull
    public final BaseTitlebarNewBinding titleLayout;
    @NonNull
    public final TextView tvCarContent;
    @NonNull
    public final TextView tvCarTitle;
    @NonNull
    public final TextView tvPhoneContent;
    @NonNull
    public final TextView tvPhoneTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already null-checked every view passed
     * here.
     */
    private FamilyNfcAddActivityBinding(@NonNull ConstraintLayout rootView_,
                                        @NonNull ConstraintLayout clAddCar, @NonNull ConstraintLayout clAddPhone,
                                        @NonNull FrameLayout containerNfcAdd, @NonNull AppCompatImageView ivAddTypeCar,
                                        @NonNull AppCompatImageView ivAddTypePhone, @NonNull LinearLayout layoutStep,
                                        @NonNull ConstraintLayout rootView, @NonNull BaseTitlebarNewBinding titleLayout,
                                        @NonNull TextView tvCarContent, @NonNull TextView tvCarTitle,
                                        @NonNull TextView tvPhoneContent, @NonNull TextView tvPhoneTitle,
                                        @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.clAddCar = clAddCar;
        this.clAddPhone = clAddPhone;
        this.containerNfcAdd = containerNfcAdd;
        this.ivAddTypeCar = ivAddTypeCar;
        this.ivAddTypePhone = ivAddTypePhone;
        this.layoutStep = layoutStep;
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.tvCarContent = tvCarContent;
        this.tvCarTitle = tvCarTitle;
        this.tvPhoneContent = tvPhoneContent;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * id always holds the ID being tried, so the shared exit after the block can report it. For
     * example, if clAddCar is found but clAddPhone is not, the break leaves id at R.id.clAddPhone
     * and the message ends with its resource name. When several IDs are missing, only the first in
     * this order is reported.
     */
    @NonNull
    public static FamilyNfcAddActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every break skips the return and lands on the throw below, which serves
        // as the single error exit.
        missingId:
        {
            // ViewBindings.findChildViewById searches the root's descendants but not the root
            // itself, and returns null rather than throwing when nothing matches.
            id = R.id.clAddCar;
            ConstraintLayout clAddCar = ViewBindings.findChildViewById(rootView, id);
            if (clAddCar == null) {
                break missingId;
            }

            id = R.id.clAddPhone;
            ConstraintLayout clAddPhone = ViewBindings.findChildViewById(rootView, id);
            if (clAddPhone == null) {
                break missingId;
            }

            id = R.id.containerNfcAdd;
            FrameLayout containerNfcAdd = ViewBindings.findChildViewById(rootView, id);
            if (containerNfcAdd == null) {
                break missingId;
            }

            id = R.id.ivAddTypeCar;
            AppCompatImageView ivAddTypeCar = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTypeCar == null) {
                break missingId;
            }

            id = R.id.ivAddTypePhone;
            AppCompatImageView ivAddTypePhone = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTypePhone == null) {
                break missingId;
            }

            id = R.id.layoutStep;
            LinearLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep == null) {
                break missingId;
            }

            // The root is cast instead of looked up because the child search skips it. A root that
            // is not a ConstraintLayout throws ClassCastException here, but only after the six
            // lookups above have succeeded.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind leaves this method directly and never
            // reaches the missing-ID throw below.
            BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

            id = R.id.tvCarContent;
            TextView tvCarContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCarContent == null) {
                break missingId;
            }

            id = R.id.tvCarTitle;
            TextView tvCarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCarTitle == null) {
                break missingId;
            }

            id = R.id.tvPhoneContent;
            TextView tvPhoneContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneContent == null) {
                break missingId;
            }

            id = R.id.tvPhoneTitle;
            TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root goes in twice: once as rootView_ behind getRoot and once as the public
            // rootView field.
            return new FamilyNfcAddActivityBinding((ConstraintLayout) rootView, clAddCar, clAddPhone, containerNfcAdd,
                    ivAddTypeCar, ivAddTypePhone, layoutStep, root, binding_titleLayout, tvCarContent, tvCarTitle,
                    tvPhoneContent, tvPhoneTitle, tvTitle);
        }
        String missingId;
        // getResourceName returns the package:type/entry form of the ID; it throws
        // Resources.NotFoundException if the ID has no name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with attachToRoot false makes LayoutInflater return the layout root rather than
     * the parent, while parent still supplies layout params. Attaching is done afterwards by
     * addView, so parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FamilyNfcAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.family_nfc_add_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyNfcAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived LayoutParams and stays detached until
        // the caller adds it, for example through setContentView.
        return inflate(inflater, null, false);
    }

}
