/*
 * Binds the ota_update_success_dialog layout, whose root is a LinearLayout, to one image and four
 * text views. The inflate overloads create that root and call bind. bind finds each child by ID in
 * a fixed order and either builds the binding through the private constructor or throws
 * NullPointerException naming the first absent ID. getRoot returns the LinearLayout typed as such,
 * so no cast is needed.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * OTA更新成功 Dialog
 */
public final class OtaUpdateSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView knowText;


    @NonNull
    public final TextView descText;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final ImageView titleImage;


    @NonNull
    public final TextView viewText;


    /**
     * Parameter names follow the layout IDs while fields use the shorter public names; the mapping
     * is positional, so the argument order in bind must match.
     */
    private OtaUpdateSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView knowTv, @NonNull TextView otaUpdateSuccessDescTv, @NonNull TextView otaUpdateSuccessTitleTv, @NonNull ImageView titleImage, @NonNull TextView viewTv) {
        this.rootView = rootView;
        this.knowText = knowTv;
        this.descText = otaUpdateSuccessDescTv;
        this.titleText = otaUpdateSuccessTitleTv;
        this.titleImage = titleImage;
        this.viewText = viewTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtaUpdateSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaUpdateSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false returns the root with the parent's
        // layout params; attaching is then a separate addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ota_update_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtaUpdateSuccessDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        // The five lookups run in order. If knowTv and viewTv are both missing, only knowTv is
        // reported, because the first break ends the block.
        missingId: {
            id = R.id.knowTv;
            TextView knowTv = ViewBindings.findChildViewById(rootView, id);
            if (knowTv == null) {
                break missingId;
            }

            id = R.id.otaUpdateSuccessDescTv;
            TextView otaUpdateSuccessDescTv = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateSuccessDescTv == null) {
                break missingId;
            }

            id = R.id.otaUpdateSuccessTitleTv;
            TextView otaUpdateSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateSuccessTitleTv == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.viewTv;
            TextView viewTv = ViewBindings.findChildViewById(rootView, id);
            if (viewTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // after every child was found.
            return new OtaUpdateSuccessDialogBinding((LinearLayout) rootView, knowTv, otaUpdateSuccessDescTv, otaUpdateSuccessTitleTv, titleImage, viewTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
