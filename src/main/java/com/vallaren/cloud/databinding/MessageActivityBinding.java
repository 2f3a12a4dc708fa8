/*
 * Holds typed references to the views of the message_activity layout, so callers use fields
 * instead of id lookups. Either inflate overload inflates the layout and passes the tree to bind.
 * bind finds each required view, checks that it is present and passes them all to the private
 * constructor; bind can also be called on a tree inflated elsewhere. Construction is all or
 * nothing: one missing view makes bind throw, so a returned binding never holds a null field. Its
 * final fields stay tied to that one tree.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.system.OpenNotifySettingView;

/**
 * message_activity.xml 消息中心 布局文件
 *
 */
public final class MessageActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView activityCountTv;

    @NonNull
    public final View activityIndicator;

    @NonNull
    public final TextView activityTv;

    @NonNull
    public final FrameLayout container;

    /**
     * Not found by lookup: bind fills this from the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout contentViewLayout;

    @NonNull
    public final OpenNotifySettingView messageOpenNotifySettingView;

    @NonNull
    public final TextView niuYouCountTv;

    @NonNull
    public final View niuYouIndicator;

    @NonNull
    public final TextView niuYouTv;

    @NonNull
    public final TextView serviceCountTv;

    @NonNull
    public final View serviceIndicator;

    @NonNull
    public final TextView serviceTv;

    @NonNull
    public final ConstraintLayout tabLayout;

    /**
     * Only bind calls this, after every lookup has succeeded. Several neighbouring parameters
     * share a type, so a swapped argument would still compile; the argument order must match the
     * call in bind.
     */
    private MessageActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView activityCountTv,
            @NonNull View activityIndicator, @NonNull TextView activityTv,
            @NonNull FrameLayout container, @NonNull LinearLayout contentViewLayout,
            @NonNull OpenNotifySettingView messageOpenNotifySettingView,
            @NonNull TextView niuYouCountTv, @NonNull View niuYouIndicator,
            @NonNull TextView niuYouTv, @NonNull TextView serviceCountTv,
            @NonNull View serviceIndicator, @NonNull TextView serviceTv,
            @NonNull ConstraintLayout tabLayout) {
        this.rootView = rootView;
        this.activityCountTv = activityCountTv;
        this.activityIndicator = activityIndicator;
        this.activityTv = activityTv;
        this.container = container;
        this.contentViewLayout = contentViewLayout;
        this.messageOpenNotifySettingView = messageOpenNotifySettingView;
        this.niuYouCountTv = niuYouCountTv;
        this.niuYouIndicator = niuYouIndicator;
        this.niuYouTv = niuYouTv;
        this.serviceCountTv = serviceCountTv;
        this.serviceIndicator = serviceIndicator;
        this.serviceTv = serviceTv;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from one and the caller must
     * attach it.
     */
    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build fitting LayoutParams. Attaching is left to the
        // next step, so the returned root is the layout's own top view rather than the parent.
        View root = inflater.inflate(R.layout.message_activity, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A successful run falls through to the return inside the block. Only a break reaches the
        // code after it, and then id names the view that was not found.
        missingId: {
            id = R.id.activityCountTv;
            TextView activityCountTv = ViewBindings.findChildViewById(rootView, id);
            if (activityCountTv == null) {
                break missingId;
            }

            id = R.id.activityIndicator;
            View activityIndicator = ViewBindings.findChildViewById(rootView, id);
            if (activityIndicator == null) {
                break missingId;
            }

            id = R.id.activityTv;
            TextView activityTv = ViewBindings.findChildViewById(rootView, id);
            if (activityTv == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root itself plays this role, so no lookup is done. The cast throws
            // ClassCastException, rather than breaking out, if the root is not a LinearLayout.
            LinearLayout contentViewLayout = (LinearLayout) rootView;

            id = R.id.messageOpenNotifySettingView;
            OpenNotifySettingView messageOpenNotifySettingView = ViewBindings.findChildViewById(rootView, id);
            if (messageOpenNotifySettingView == null) {
                break missingId;
            }

            id = R.id.niuYouCountTv;
            TextView niuYouCountTv = ViewBindings.findChildViewById(rootView, id);
            if (niuYouCountTv == null) {
                break missingId;
            }

            id = R.id.niuYouIndicator;
            View niuYouIndicator = ViewBindings.findChildViewById(rootView, id);
            if (niuYouIndicator == null) {
                break missingId;
            }

            id = R.id.niuYouTv;
            TextView niuYouTv = ViewBindings.findChildViewById(rootView, id);
            if (niuYouTv == null) {
                break missingId;
            }

            id = R.id.serviceCountTv;
            TextView serviceCountTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceCountTv == null) {
                break missingId;
            }

            id = R.id.serviceIndicator;
            View serviceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (serviceIndicator == null) {
                break missingId;
            }

            id = R.id.serviceTv;
            TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceTv == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views, which is what lets every public
            // field be declared NonNull.
            return new MessageActivityBinding((LinearLayout) rootView, activityCountTv,
                    activityIndicator, activityTv, container, contentViewLayout,
                    messageOpenNotifySettingView, niuYouCountTv, niuYouIndicator, niuYouTv,
                    serviceCountTv, serviceIndicator, serviceTv, tabLayout);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so a
        // layout lacking tabLayout produces a message naming that entry instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so callers handling a bind failure must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
