/*
 * Binds the six views of the family add layout: an avatar, an icon, three text views and a
 * divider. bind checks each id under the given root in order and stops at the first one missing,
 * throwing a NullPointerException that names it. inflate adds the layout into a required parent
 * and binds that parent, which then serves as the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

import java.util.Objects;

public final class ViewFamilyAddHisBinding implements ViewBinding {
    /**
     * Set by bind to the view it searched. Through inflate this is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CircleImageView memberHeadImg;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    /**
     * desc holds tv_desc, state holds tv_state, title holds tv_title and divider holds v_divider.
     * memberHeadImg and rightIcon follow their ids directly.
     */
    private ViewFamilyAddHisBinding(@NonNull View rootView, @NonNull CircleImageView memberHeadImg,
            @NonNull ImageView rightIcon, @NonNull TextView tvDesc, @NonNull TextView tvState,
            @NonNull TextView tvTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.memberHeadImg = memberHeadImg;
        this.rightIcon = rightIcon;
        this.desc = tvDesc;
        this.state = tvState;
        this.title = tvTitle;
        this.divider = vDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFamilyAddHisBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with message "parent" on null, since the layout is merged straight into that
        // parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_family_add_his, parent);
        // All six ids must be found among the parent's descendants.
        return bind(parent);
    }

    @NonNull
    public static ViewFamilyAddHisBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path knows which view was absent. For example,
        // a missing tv_state leaves id as tv_state, and tv_title and v_divider are skipped.
        int id;
        missingId: {
            id = R.id.memberHeadImg;
            CircleImageView memberHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (memberHeadImg == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new ViewFamilyAddHisBinding((View) rootView, memberHeadImg, rightIcon, tvDesc,
                    tvState, tvTitle, vDivider);
        }
        // Builds the readable name, such as package:id/tv_state, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
