/*
 * Binds the family_nfc_detail_activity layout to typed fields: a card container, the included
 * title bar and six text views. inflate builds the tree and calls bind. bind checks eight required
 * views below the root in order, casts the root itself to ConstraintLayout and nests the title bar
 * through BaseTitlebarNewBinding.bind. It then builds the instance through the private
 * constructor. Any missing ID ends bind with a NullPointerException that names the first absent
 * ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyNfcDetailActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind supplies the same cast root for the public rootView field.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout clCard;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BaseTitlebarNewBinding titleLayout;
    @NonNull
    public final TextView tvCarName;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvCardHint;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvDel;
    @NonNull
    public final TextView tvUpdateName;

    /**
     * Private, so instances come only from bind, after every view passed here has been
     * null-checked.
     */
    private FamilyNfcDetailActivityBinding(@NonNull ConstraintLayout rootView_,
                                           @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout rootView,
                                           @NonNull BaseTitlebarNewBinding titleLayout, @NonNull TextView tvCarName,
                                           @NonNull TextView tvCarType, @NonNull TextView tvCardHint,
                                           @NonNull TextView tvCardName, @NonNull TextView tvDel,
                                           @NonNull TextView tvUpdateName) {
        this.rootView_ = rootView_;
        this.clCard = clCard;
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.tvCarName = tvCarName;
        this.tvCarType = tvCarType;
        this.tvCardHint = tvCardHint;
        this.tvCardName = tvCardName;
        this.tvDel = tvDel;
        this.tvUpdateName = tvUpdateName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * For example, for a layout lacking tvDel and tvUpdateName, six lookups succeed and the tvDel
     * check breaks with id set to R.id.tvDel. The message names tvDel only; tvUpdateName is never
     * searched.
     */
    @NonNull
    public static FamilyNfcDetailActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clCard;
            ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
            if (clCard == null) {
                break missingId;
            }

            // The root is cast, not looked up, because the child search skips it. The cast comes
            // after the clCard check, so a missing clCard is reported before a wrong root type.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Any exception from the title bar's own bind passes straight out of this method.
            BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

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

            id = R.id.tvCardHint;
            TextView tvCardHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCardHint == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tvDel;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tvUpdateName;
            TextView tvUpdateName = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateName == null) {
                break missingId;
            }

            return new FamilyNfcDetailActivityBinding((ConstraintLayout) rootView, clCard, root, binding_titleLayout,
                    tvCarName, tvCarType, tvCardHint, tvCardName, tvDel, tvUpdateName);
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the resource name found for the failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FamilyNfcDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. If attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.family_nfc_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyNfcDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, with no parent-derived LayoutParams, until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

}
