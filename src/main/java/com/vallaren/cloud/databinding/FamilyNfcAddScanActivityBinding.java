/*
 * Binds the family_nfc_add_scan_activity layout to typed fields. inflate builds the tree and calls
 * bind, which finds seven required views below the root in order. bind also casts the root itself
 * to ConstraintLayout, wraps the included title bar through BaseTitlebarNewBinding.bind and passes
 * everything to the private constructor. The first ID that cannot be found ends the sequence with
 * a NullPointerException carrying that ID's resource name.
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

public final class FamilyNfcAddScanActivityBinding implements ViewBinding {
    /**
     * Root behind getRoot; it holds the same object as the public rootView field, because bind
     * passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    /**
     * Typed ConstraintLayout here, so the layout's containerNfcAdd view must be one; otherwise the
     * lookup's generic cast throws ClassCastException at assignment.
     */
    @NonNull
    public final ConstraintLayout containerNfcAdd;
    @NonNull
    public final AppCompatImageView ivNfcScan;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BaseTitlebarNewBinding titleLayout;
    @NonNull
    public final TextView tvNfcScanHint;
    @NonNull
    public final TextView tvNfcScanLabel;
    @NonNull
    public final TextView tvNfcScanQ;
    @NonNull
    public final TextView tvTitle;

    private FamilyNfcAddScanActivityBinding(@NonNull ConstraintLayout rootView_,
                                            @NonNull ConstraintLayout containerNfcAdd, @NonNull AppCompatImageView ivNfcScan,
                                            @NonNull ConstraintLayout rootView, @NonNull BaseTitlebarNewBinding titleLayout,
                                            @NonNull TextView tvNfcScanHint, @NonNull TextView tvNfcScanLabel,
                                            @NonNull TextView tvNfcScanQ, @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.containerNfcAdd = containerNfcAdd;
        this.ivNfcScan = ivNfcScan;
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.tvNfcScanHint = tvNfcScanHint;
        this.tvNfcScanLabel = tvNfcScanLabel;
        this.tvNfcScanQ = tvNfcScanQ;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * id tracks the ID under test so the exit after the labeled block can name it. For example,
     * with every view present except tvNfcScanQ, the lookups from containerNfcAdd through
     * tvNfcScanLabel succeed and the break leaves id at R.id.tvNfcScanQ. tvTitle is never
     * searched.
     */
    @NonNull
    public static FamilyNfcAddScanActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.containerNfcAdd;
            ConstraintLayout containerNfcAdd = ViewBindings.findChildViewById(rootView, id);
            if (containerNfcAdd == null) {
                break missingId;
            }

            id = R.id.ivNfcScan;
            AppCompatImageView ivNfcScan = ViewBindings.findChildViewById(rootView, id);
            if (ivNfcScan == null) {
                break missingId;
            }

            // Cast rather than looked up, because the child search starts below the root. It runs
            // after the ivNfcScan check, so a missing earlier ID is reported before a wrong root
            // type.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Nested binding for the included title bar; any exception it throws leaves bind
            // directly.
            BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

            id = R.id.tvNfcScanHint;
            TextView tvNfcScanHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNfcScanHint == null) {
                break missingId;
            }

            id = R.id.tvNfcScanLabel;
            TextView tvNfcScanLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNfcScanLabel == null) {
                break missingId;
            }

            id = R.id.tvNfcScanQ;
            TextView tvNfcScanQ = ViewBindings.findChildViewById(rootView, id);
            if (tvNfcScanQ == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FamilyNfcAddScanActivityBinding((ConstraintLayout) rootView, containerNfcAdd, ivNfcScan, root,
                    binding_titleLayout, tvNfcScanHint, tvNfcScanLabel, tvNfcScanQ, tvTitle);
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the package:type/entry name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FamilyNfcAddScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.family_nfc_add_scan_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyNfcAddScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
