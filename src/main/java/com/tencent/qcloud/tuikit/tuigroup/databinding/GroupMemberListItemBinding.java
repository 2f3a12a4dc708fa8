/*
 * Binds a selectable member row: a LinearLayout holding a check box, the member's icon and name,
 * and a plain View with id view_line. The inflate overloads build the row from its layout and
 * delegate to bind. bind resolves the four children in order and will not produce a partial
 * binding; instead it throws an exception naming the missing id.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox groupMemberCheckBox;

    @NonNull
    public final ShadeImageView groupMemberIcon;

    @NonNull
    public final TextView groupMemberName;

    /**
     * Typed as plain View, so bind accepts any view class with the view_line id, and only View
     * methods are available on it without a cast.
     */
    @NonNull
    public final View viewLine;

    private GroupMemberListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox groupMemberCheckBox,
            @NonNull ShadeImageView groupMemberIcon, @NonNull TextView groupMemberName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.groupMemberCheckBox = groupMemberCheckBox;
        this.groupMemberIcon = groupMemberIcon;
        this.groupMemberName = groupMemberName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, addView appends the row after parent's existing children, and
     * the binding for that row is still returned.
     */
    @NonNull
    public static GroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_member_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        // The check box is resolved first, then icon, name and view_line. The first null stops the
        // block, so with only view_line missing the message reports view_line after the other
        // three were found.
        missingId: {
            id = R.id.group_member_check_box;
            CheckBox groupMemberCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberCheckBox == null) {
                break missingId;
            }

            id = R.id.group_member_icon;
            ShadeImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberIcon == null) {
                break missingId;
            }

            id = R.id.group_member_name;
            TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberName == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new GroupMemberListItemBinding((LinearLayout) rootView, groupMemberCheckBox, groupMemberIcon,
                    groupMemberName, viewLine);
        }
        // A NullPointerException with the resource name is thrown instead of returning null, so
        // callers never receive a binding with unset fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
