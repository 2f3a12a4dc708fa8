/*
 * Binds a screen layout holding a StatusBarView, an included title bar, an OpenNotifySettingView,
 * a no-receive text, and two sections that each have a title, a RecyclerView list and a
 * ConstraintLayout Group. inflate creates the layout and hands its root to bind, which looks up
 * all ten children in a fixed order and builds the binding only if each one exists. The included
 * title bar is not kept as a raw view but wrapped in its own BaseTitlebarNewBinding, so callers
 * reach it through newNotifyTitle.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.system.OpenNotifySettingView;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class NewMessageNotifyActivityBinding implements ViewBinding {
    /**
     * Top element of the layout. bind casts to ConstraintLayout, so a different root type throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OpenNotifySettingView newNotifyCheckNotify;

    /**
     * A Group is a ConstraintLayout helper whose visibility is applied to the views it references,
     * so changing it can show or hide a whole section at once; this binding only stores it.
     */
    @NonNull
    public final Group newNotifyDeviceGroup;

    @NonNull
    public final RecyclerView newNotifyDeviceList;

    @NonNull
    public final TextView newNotifyDeviceTitle;

    @NonNull
    public final Group newNotifyInBoxGroup;

    @NonNull
    public final RecyclerView newNotifyInBoxList;

    @NonNull
    public final TextView newNotifyInBoxTitle;

    @NonNull
    public final TextView newNotifyNoReceive;

    @NonNull
    public final StatusBarView newNotifyStatusView;

    /**
     * Holds a nested binding rather than a View, created in bind from the view found under
     * new_notify_title.
     */
    @NonNull
    public final BaseTitlebarNewBinding newNotifyTitle;

    private NewMessageNotifyActivityBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull OpenNotifySettingView newNotifyCheckNotify, @NonNull Group newNotifyDeviceGroup,
                                            @NonNull RecyclerView newNotifyDeviceList, @NonNull TextView newNotifyDeviceTitle,
                                            @NonNull Group newNotifyInBoxGroup, @NonNull RecyclerView newNotifyInBoxList,
                                            @NonNull TextView newNotifyInBoxTitle, @NonNull TextView newNotifyNoReceive,
                                            @NonNull StatusBarView newNotifyStatusView,
                                            @NonNull BaseTitlebarNewBinding newNotifyTitle) {
        this.rootView = rootView;
        this.newNotifyCheckNotify = newNotifyCheckNotify;
        this.newNotifyDeviceGroup = newNotifyDeviceGroup;
        this.newNotifyDeviceList = newNotifyDeviceList;
        this.newNotifyDeviceTitle = newNotifyDeviceTitle;
        this.newNotifyInBoxGroup = newNotifyInBoxGroup;
        this.newNotifyInBoxList = newNotifyInBoxList;
        this.newNotifyInBoxTitle = newNotifyInBoxTitle;
        this.newNotifyNoReceive = newNotifyNoReceive;
        this.newNotifyStatusView = newNotifyStatusView;
        this.newNotifyTitle = newNotifyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewMessageNotifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewMessageNotifyActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, so inflate returns the layout root
        // rather than the parent, and bind always gets the view it expects. Attaching then happens
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.new_message_notify_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewMessageNotifyActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.new_notify_check_notify;
            OpenNotifySettingView newNotifyCheckNotify = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyCheckNotify == null) {
                break missingId;
            }

            id = R.id.new_notify_device_group;
            Group newNotifyDeviceGroup = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyDeviceGroup == null) {
                break missingId;
            }

            id = R.id.new_notify_device_list;
            RecyclerView newNotifyDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyDeviceList == null) {
                break missingId;
            }

            id = R.id.new_notify_device_title;
            TextView newNotifyDeviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyDeviceTitle == null) {
                break missingId;
            }

            id = R.id.new_notify_in_box_group;
            Group newNotifyInBoxGroup = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyInBoxGroup == null) {
                break missingId;
            }

            id = R.id.new_notify_in_box_list;
            RecyclerView newNotifyInBoxList = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyInBoxList == null) {
                break missingId;
            }

            id = R.id.new_notify_in_box_title;
            TextView newNotifyInBoxTitle = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyInBoxTitle == null) {
                break missingId;
            }

            id = R.id.new_notify_no_receive;
            TextView newNotifyNoReceive = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyNoReceive == null) {
                break missingId;
            }

            id = R.id.new_notify_status_view;
            StatusBarView newNotifyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyStatusView == null) {
                break missingId;
            }

            // The title entry is first found as a plain View. Only after the null check is it
            // handed to BaseTitlebarNewBinding.bind, which builds the nested binding from that
            // view.
            id = R.id.new_notify_title;
            View newNotifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (newNotifyTitle == null) {
                break missingId;
            }
            BaseTitlebarNewBinding binding_newNotifyTitle = BaseTitlebarNewBinding.bind(newNotifyTitle);

            // Reaching this line means all ten lookups succeeded. The constructor only stores the
            // references, so nothing is looked up again later.
            return new NewMessageNotifyActivityBinding((ConstraintLayout) rootView, newNotifyCheckNotify,
                    newNotifyDeviceGroup, newNotifyDeviceList, newNotifyDeviceTitle, newNotifyInBoxGroup,
                    newNotifyInBoxList, newNotifyInBoxTitle, newNotifyNoReceive, newNotifyStatusView,
                    binding_newNotifyTitle);
        }
        // Only reached through a break. For example, if the in-box list and the no-receive text
        // are both absent, id still holds new_notify_in_box_list because that lookup runs first,
        // and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
