/*
 * Binds the multiple_item_dialog layout, whose ConstraintLayout root must contain a confirmTv
 * TextView and a RecyclerView. inflate creates the tree and bind checks for both, returning a
 * binding or throwing with the missing id's name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * multiple_item_dialog.xml 多选弹窗
 *
 */
public final class MultipleItemDialogBinding implements ViewBinding {
    /**
     * getRoot returns this typed as ConstraintLayout, so bind fails with ClassCastException if the
     * layout root is any other type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final RecyclerView recyclerView;

    private MultipleItemDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView confirmTv, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleItemDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no LayoutParams from one and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultipleItemDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends LayoutParams only. addView follows only when attachToParent is true, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.multiple_item_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultipleItemDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Looked up before recyclerView, so a layout lacking both is reported as missing
            // confirmTv.
            id = R.id.confirmTv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast runs after both lookups succeed, so missing children are reported
            // ahead of a wrong root type.
            return new MultipleItemDialogBinding((ConstraintLayout) rootView, confirmTv,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
