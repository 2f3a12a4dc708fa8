/*
 * Binds one row of the membership request list: a LinearLayout root holding the applicant's icon,
 * name and reason text, plus accept and refuse buttons. Both inflate overloads build the row from
 * its layout and always finish in bind. bind resolves the five children by id and only then
 * constructs the binding, so every public field is set and non-null once a binding exists. Any
 * missing child stops the process with an exception instead of a partial binding.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberApplyAdpaterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button groupApplyAccept;

    @NonNull
    public final ShadeImageView groupApplyMemberIcon;

    @NonNull
    public final TextView groupApplyMemberName;

    @NonNull
    public final TextView groupApplyReason;

    @NonNull
    public final Button groupApplyRefuse;

    private GroupMemberApplyAdpaterBinding(@NonNull LinearLayout rootView, @NonNull Button groupApplyAccept,
            @NonNull ShadeImageView groupApplyMemberIcon, @NonNull TextView groupApplyMemberName,
            @NonNull TextView groupApplyReason, @NonNull Button groupApplyRefuse) {
        this.rootView = rootView;
        this.groupApplyAccept = groupApplyAccept;
        this.groupApplyMemberIcon = groupApplyMemberIcon;
        this.groupApplyMemberName = groupApplyMemberName;
        this.groupApplyReason = groupApplyReason;
        this.groupApplyRefuse = groupApplyRefuse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberApplyAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so it can create layout params. Adding the row happens
     * here through addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static GroupMemberApplyAdpaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_member_apply_adpater, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberApplyAdpaterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        // Lookups run in a fixed order, and id is set before each one, so the error names the
        // first missing view. For example, if accept and icon are found but
        // group_apply_member_name is not, the block exits holding that id and the message reports
        // its resource name.
        missingId: {
            id = R.id.group_apply_accept;
            Button groupApplyAccept = ViewBindings.findChildViewById(rootView, id);
            if (groupApplyAccept == null) {
                break missingId;
            }

            id = R.id.group_apply_member_icon;
            ShadeImageView groupApplyMemberIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupApplyMemberIcon == null) {
                break missingId;
            }

            id = R.id.group_apply_member_name;
            TextView groupApplyMemberName = ViewBindings.findChildViewById(rootView, id);
            if (groupApplyMemberName == null) {
                break missingId;
            }

            id = R.id.group_apply_reason;
            TextView groupApplyReason = ViewBindings.findChildViewById(rootView, id);
            if (groupApplyReason == null) {
                break missingId;
            }

            id = R.id.group_apply_refuse;
            Button groupApplyRefuse = ViewBindings.findChildViewById(rootView, id);
            if (groupApplyRefuse == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, so a root of another type fails with
            // ClassCastException after all five children were already found.
            return new GroupMemberApplyAdpaterBinding((LinearLayout) rootView, groupApplyAccept, groupApplyMemberIcon,
                    groupApplyMemberName, groupApplyReason, groupApplyRefuse);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id is unknown to rootView's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
