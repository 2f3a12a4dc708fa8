/*
 * Wraps the scan_qr_code_login_activity layout, a ConstraintLayout root, in typed fields: a back
 * ImageButton, an inner ConstraintLayout, a CircleImageView, a StatusBarView and four TextViews.
 * Both inflate overloads feed bind, which finds each child by id in a fixed order and throws,
 * naming the first absent id, unless all eight are present. The root is exposed twice, through
 * getRoot and through the rootLayout field. bind fills rootLayout by casting rootView instead of
 * searching for it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.CircleImageView;

public final class ScanQrCodeLoginActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ConstraintLayout clLayout;

    @NonNull
    public final CircleImageView ivImage;

    /**
     * Same object that getRoot returns. No lookup is done for it, so it is present whenever the
     * binding exists.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter named root feeds rootLayout, while rootView feeds the private root field. bind
     * passes the same instance to both.
     */
    private ScanQrCodeLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ConstraintLayout clLayout, @NonNull CircleImageView ivImage,
            @NonNull ConstraintLayout root, @NonNull StatusBarView statusBar, @NonNull TextView tvHint,
            @NonNull TextView tvLogin, @NonNull TextView tvNickName, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btnBack = btnBack;
        this.clLayout = clLayout;
        this.ivImage = ivImage;
        this.rootLayout = root;
        this.statusBar = statusBar;
        this.tvHint = tvHint;
        this.tvLogin = tvLogin;
        this.tvNickName = tvNickName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScanQrCodeLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanQrCodeLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to that
        // parent without adding it. Attachment, when requested, happens next and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.scan_qr_code_login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanQrCodeLoginActivityBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.clLayout;
            ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
            if (clLayout == null) {
                break missingId;
            }

            id = R.id.ivImage;
            CircleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // Taken by cast rather than by id search, so no id is assigned here. If this cast
            // throws ClassCastException, id still holds R.id.ivImage, but the failure is not
            // reported as a missing view.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast twice, once above and once here. Both casts yield the same
            // reference, which is passed as root and as rootLayout.
            return new ScanQrCodeLoginActivityBinding((ConstraintLayout) rootView, btnBack, clLayout, ivImage,
                    rootLayout, statusBar, tvHint, tvLogin, tvNickName, tvTitle);
        }
        // Example: with btnBack and clLayout present but ivImage absent, id is R.id.ivImage here,
        // and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
