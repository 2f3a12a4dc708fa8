/*
 * Binds a profile icon layout whose RelativeLayout root contains a SynthesizedImageView.
 * profileIconGroup is not looked up like a child: bind takes it from the root itself, so
 * profileIconGroup and getRoot() return the same object. Only profile_icon can be missing, and in
 * that case bind throws an exception naming that id.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupProfileIconViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SynthesizedImageView profileIcon;

    /**
     * Refers to the root RelativeLayout itself, so changing its visibility or layout affects the
     * whole inflated layout.
     */
    @NonNull
    public final RelativeLayout profileIconGroup;

    private GroupProfileIconViewBinding(@NonNull RelativeLayout rootView,
            @NonNull SynthesizedImageView profileIcon, @NonNull RelativeLayout profileIconGroup) {
        this.rootView = rootView;
        this.profileIcon = profileIcon;
        this.profileIconGroup = profileIconGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupProfileIconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_profile_icon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupProfileIconViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.profile_icon;
            SynthesizedImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileIcon == null) {
                break missingId;
            }

            // The root is the group view itself, so it is cast rather than looked up. A root that
            // is not a RelativeLayout fails here with ClassCastException, after profile_icon was
            // already found.
            RelativeLayout profileIconGroup = (RelativeLayout) rootView;

            return new GroupProfileIconViewBinding((RelativeLayout) rootView, profileIcon, profileIconGroup);
        }
        // Only profile_icon is looked up, so this message can only ever name that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
