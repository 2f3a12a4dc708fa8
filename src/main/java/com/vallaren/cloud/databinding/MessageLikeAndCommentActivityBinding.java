/*
 * Binds the message_like_and_comment_activity layout. inflate builds the tree and passes it to
 * bind, which must find both a PullRefreshLayout and a RecyclerView under a LinearLayout root
 * before it constructs the binding. Otherwise bind throws, naming the first missing id.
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
 * message_like_and_comment_activity.xml 消息中心 获赞&评论
 *
 */
public final class MessageLikeAndCommentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the view whose id is pullToRefreshLayout; the field and the id differ in name,
     * so searching the layout for the field name will not find it.
     */
    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private MessageLikeAndCommentActivityBinding(@NonNull LinearLayout rootView,
            @NonNull PullRefreshLayout pullToRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.pullRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLikeAndCommentActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLikeAndCommentActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here and attaching is left to the next step. That step
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_like_and_comment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLikeAndCommentActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so if both views are absent the exception names
            // pullToRefreshLayout.
            id = R.id.pullToRefreshLayout;
            PullRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new MessageLikeAndCommentActivityBinding((LinearLayout) rootView,
                    pullToRefreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
