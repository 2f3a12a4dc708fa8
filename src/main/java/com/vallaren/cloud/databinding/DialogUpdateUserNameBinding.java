/*
 * Binds the dialog_update_user_name layout: a ConstraintLayout root with an image and three text
 * views, one of them held as btnUpdate. inflate builds the view tree and bind finds the four
 * children by ID, returning a binding only when all are present.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DialogUpdateUserNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Held as TextView, so callers get only TextView's methods. The lookup accepts any TextView or
     * subclass under this ID.
     */
    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final TextView tvUpdateContent;

    @NonNull
    public final TextView tvUpdateTitle;

    private DialogUpdateUserNameBinding(@NonNull ConstraintLayout root, @NonNull TextView btnUpdate,
            @NonNull ImageView ivUser, @NonNull TextView tvUpdateContent,
            @NonNull TextView tvUpdateTitle) {
        this.root = root;
        this.btnUpdate = btnUpdate;
        this.ivUser = ivUser;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateTitle = tvUpdateTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogUpdateUserNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true. With false, parent only shapes the
     * root's LayoutParams, and the returned binding's root is left detached.
     */
    @NonNull
    public static DialogUpdateUserNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update_user_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateUserNameBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_update;
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.iv_user;
            ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.tv_update_content;
            TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_update_title;
            TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup. Any other root
            // type fails with ClassCastException rather than the missing-view message.
            return new DialogUpdateUserNameBinding((ConstraintLayout) rootView, btnUpdate, ivUser,
                    tvUpdateContent, tvUpdateTitle);
        }
        // Example: if iv_user is absent, btn_update is found, id then holds R.id.iv_user, and the
        // break skips the two text lookups. The thrown message carries the name ending id/iv_user.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
