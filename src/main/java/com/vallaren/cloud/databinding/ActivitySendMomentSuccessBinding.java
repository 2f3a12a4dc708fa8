/*
 * Wraps the activity_send_moment_success layout. inflate builds the view tree and passes its root
 * to bind. bind resolves five required children by ID in a fixed order and passes them, with the
 * ConstraintLayout root, to the private constructor, which exposes them under names that differ
 * from their IDs. If any child is missing, bind throws a NullPointerException naming that ID
 * instead of returning a binding, so every field of a returned binding is non-null.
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

public final class ActivitySendMomentSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with ID btn_success_back, typed as TextView.
     */
    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView mineButton;

    /**
     * Holds the view with ID imageView.
     */
    @NonNull
    public final ImageView successIcon;

    /**
     * Holds the view with ID textView. The view with ID textView3 goes to successDetailText.
     */
    @NonNull
    public final TextView successText;

    @NonNull
    public final TextView successDetailText;

    /**
     * The parameters keep the layout's ID-derived names, and each is assigned to the renamed field
     * in the same position.
     */
    private ActivitySendMomentSuccessBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView btnSuccessBack,
                                             @NonNull TextView btnSuccessMine,
                                             @NonNull ImageView imageView,
                                             @NonNull TextView textView,
                                             @NonNull TextView textView3) {
        this.rootLayout = rootView;
        this.backButton = btnSuccessBack;
        this.mineButton = btnSuccessMine;
        this.successIcon = imageView;
        this.successText = textView;
        this.successDetailText = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySendMomentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent and false, so the returned root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendMomentSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true, the root is added
        // here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_send_moment_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendMomentSuccessBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The order of these lookups decides which ID is reported. If both btn_success_back
            // and textView3 are missing, the message names btn_success_back.
            id = R.id.btn_success_back;
            TextView btnSuccessBack = ViewBindings.findChildViewById(rootView, id);
            if (btnSuccessBack == null) {
                break missingId;
            }

            id = R.id.btn_success_mine;
            TextView btnSuccessMine = ViewBindings.findChildViewById(rootView, id);
            if (btnSuccessMine == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The textView and textView3 IDs are separate lookups, and each must be present.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only once all five views are found. The cast requires a ConstraintLayout
            // root, otherwise ClassCastException.
            return new ActivitySendMomentSuccessBinding((ConstraintLayout) rootView, btnSuccessBack,
                    btnSuccessMine, imageView, textView, textView3);
        }
        // Resolves the resource name of the last ID tried, which is the one that failed, so the
        // message shows the layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
