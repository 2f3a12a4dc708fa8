/*
 * Binds a members list layout whose LinearLayout root contains a GroupMemberLayout and a TextView
 * with id limit_tips. inflate builds the view and defers to bind. bind finds the GroupMemberLayout
 * first and the tips text second, and constructs the binding only when both exist. bind works the
 * same on a view inflated by other means, as long as both ids are present.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupMemberLayout;

public final class GroupMembersListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GroupMemberLayout groupMemberGridLayout;

    @NonNull
    public final TextView limitTips;

    private GroupMembersListBinding(@NonNull LinearLayout rootView,
            @NonNull GroupMemberLayout groupMemberGridLayout, @NonNull TextView limitTips) {
        this.rootView = rootView;
        this.groupMemberGridLayout = groupMemberGridLayout;
        this.limitTips = limitTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against parent without attaching it, then added explicitly only
        // when asked; the same binding object is returned in both cases.
        View root = inflater.inflate(R.layout.group_members_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMembersListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.group_member_grid_layout;
            // findChildViewById is generic, so the value is cast to GroupMemberLayout at this
            // assignment. A different view class under group_member_grid_layout fails here with
            // ClassCastException, not with the missing-view error.
            GroupMemberLayout groupMemberGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberGridLayout == null) {
                break missingId;
            }

            id = R.id.limit_tips;
            TextView limitTips = ViewBindings.findChildViewById(rootView, id);
            if (limitTips == null) {
                break missingId;
            }

            return new GroupMembersListBinding((LinearLayout) rootView, groupMemberGridLayout, limitTips);
        }
        // When limit_tips is missing, id was already advanced past group_member_grid_layout, so
        // the message names limit_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
