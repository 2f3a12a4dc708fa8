/*
 * Binds the member selection screen layout. Its LinearLayout root holds a title bar, a
 * RecyclerView listing all members, a CardView area, a RecyclerView of selected members and a
 * confirm TextView. inflate and bind share one rule: the binding is built only after all five
 * children are found, so callers can use each public field without null checks. A failure at any
 * step throws with the resource name of the child that was not found.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final RecyclerView groupAllMembers;

    @NonNull
    public final TitleBarLayout groupMemberTitleBar;

    /**
     * selectArea and selectedList are found separately by their own ids, so the lookup for
     * selectedList does not depend on where it is nested under rootView.
     */
    @NonNull
    public final CardView selectArea;

    @NonNull
    public final RecyclerView selectedList;

    private GroupMemberLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
            @NonNull RecyclerView groupAllMembers, @NonNull TitleBarLayout groupMemberTitleBar,
            @NonNull CardView selectArea, @NonNull RecyclerView selectedList) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.groupAllMembers = groupAllMembers;
        this.groupMemberTitleBar = groupMemberTitleBar;
        this.selectArea = selectArea;
        this.selectedList = selectedList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The screen is inflated against parent without attaching, so the root gets parent-based
        // layout params. It is added only when attachToParent asks for it, and the same binding is
        // returned either way.
        View root = inflater.inflate(R.layout.group_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        // Each find searches under rootView for the id. A null result at any step skips the
        // remaining lookups and jumps to the error path with id still holding the failed id. For
        // example, a missing title bar leaves id as R.id.group_member_title_bar even though
        // confirm_button and group_all_members resolved.
        missingId: {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.group_all_members;
            RecyclerView groupAllMembers = ViewBindings.findChildViewById(rootView, id);
            if (groupAllMembers == null) {
                break missingId;
            }

            id = R.id.group_member_title_bar;
            TitleBarLayout groupMemberTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberTitleBar == null) {
                break missingId;
            }

            id = R.id.select_area;
            CardView selectArea = ViewBindings.findChildViewById(rootView, id);
            if (selectArea == null) {
                break missingId;
            }

            id = R.id.selected_list;
            RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
            if (selectedList == null) {
                break missingId;
            }

            return new GroupMemberLayoutBinding((LinearLayout) rootView, confirmButton, groupAllMembers,
                    groupMemberTitleBar, selectArea, selectedList);
        }
        // Reached only through a break; a complete lookup returns from inside the block and never
        // gets here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
