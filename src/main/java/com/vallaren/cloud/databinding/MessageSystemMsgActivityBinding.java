/*
 * Binds the message_system_msg_activity layout. bind takes the LinearLayout root as
 * contentViewLayout, then requires a PullRefreshLayout and a RecyclerView beneath it. It returns a
 * binding only if both are found and otherwise throws with the first missing id's name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.PullRefreshLayout;

/**
 * message_system_msg_activity.xml 系统消息
 *
 */
public final class MessageSystemMsgActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final LinearLayout contentViewLayout;

    /**
     * Filled from the view with id pull_freshLayout; neither that id nor the constructor parameter
     * matches this field's name.
     */
    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private MessageSystemMsgActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentViewLayout, @NonNull PullRefreshLayout pullFreshLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentViewLayout = contentViewLayout;
        this.pullRefreshLayout = pullFreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageSystemMsgActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageSystemMsgActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends LayoutParams only. The root is added to parent afterwards only when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.message_system_msg_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageSystemMsgActivityBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails here with
        // ClassCastException before any missing child is reported.
        LinearLayout contentViewLayout = (LinearLayout) rootView;

        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.pull_freshLayout;
            PullRefreshLayout pullFreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullFreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is passed twice, once as itself and once as contentViewLayout, so both
            // fields refer to one view.
            return new MessageSystemMsgActivityBinding((LinearLayout) rootView, contentViewLayout,
                    pullFreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
