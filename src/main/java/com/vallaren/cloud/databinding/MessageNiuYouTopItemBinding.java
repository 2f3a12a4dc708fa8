/*
 * Binds the message_niu_you_top_item layout: four ConstraintLayout groups, each paired by name
 * with a count TextView. inflate creates the tree, and bind looks the eight views up in pairs,
 * count view first and group second. bind stops at the first absent id and throws with its name. A
 * successful bind gives final, non-null references to all eight, while the LinearLayout root is
 * kept apart and exposed through getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * message_niu_you_top_item.xml 牛友-通知顶部 item布局
 *
 */
public final class MessageNiuYouTopItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Paired by name with commentLayout. bind looks up this view before its layout, and each of
     * the other three pairs follows the same order.
     */
    @NonNull
    public final TextView commentCountTv;

    @NonNull
    public final ConstraintLayout commentLayout;

    @NonNull
    public final TextView newFansCountTv;

    @NonNull
    public final ConstraintLayout newFansLayout;

    @NonNull
    public final TextView praiseCountTv;

    @NonNull
    public final ConstraintLayout praiseLayout;

    @NonNull
    public final TextView systemCountTv;

    @NonNull
    public final ConstraintLayout systemLayout;

    /**
     * Parameters alternate between TextView and ConstraintLayout, so swapping two pairs would
     * still compile; the order must match the call in bind.
     */
    private MessageNiuYouTopItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commentCountTv, @NonNull ConstraintLayout commentLayout,
            @NonNull TextView newFansCountTv, @NonNull ConstraintLayout newFansLayout,
            @NonNull TextView praiseCountTv, @NonNull ConstraintLayout praiseLayout,
            @NonNull TextView systemCountTv, @NonNull ConstraintLayout systemLayout) {
        this.rootView = rootView;
        this.commentCountTv = commentCountTv;
        this.commentLayout = commentLayout;
        this.newFansCountTv = newFansCountTv;
        this.newFansLayout = newFansLayout;
        this.praiseCountTv = praiseCountTv;
        this.praiseLayout = praiseLayout;
        this.systemCountTv = systemCountTv;
        this.systemLayout = systemLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageNiuYouTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageNiuYouTopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, passing parent yields LayoutParams for that parent without
        // adding the view. With true, addView is also called, so parent must be non-null.
        View root = inflater.inflate(R.layout.message_niu_you_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageNiuYouTopItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is overwritten before each lookup, so on a break it names exactly the view that was
        // not found. For a layout missing both praiseLayout and systemCountTv, the exception names
        // praiseLayout.
        missingId: {
            id = R.id.commentCountTv;
            TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
            if (commentCountTv == null) {
                break missingId;
            }

            id = R.id.commentLayout;
            ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.newFansCountTv;
            TextView newFansCountTv = ViewBindings.findChildViewById(rootView, id);
            if (newFansCountTv == null) {
                break missingId;
            }

            id = R.id.newFansLayout;
            ConstraintLayout newFansLayout = ViewBindings.findChildViewById(rootView, id);
            if (newFansLayout == null) {
                break missingId;
            }

            id = R.id.praiseCountTv;
            TextView praiseCountTv = ViewBindings.findChildViewById(rootView, id);
            if (praiseCountTv == null) {
                break missingId;
            }

            id = R.id.praiseLayout;
            ConstraintLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
            if (praiseLayout == null) {
                break missingId;
            }

            id = R.id.systemCountTv;
            TextView systemCountTv = ViewBindings.findChildViewById(rootView, id);
            if (systemCountTv == null) {
                break missingId;
            }

            id = R.id.systemLayout;
            ConstraintLayout systemLayout = ViewBindings.findChildViewById(rootView, id);
            if (systemLayout == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root is cast to LinearLayout here,
            // after the children, so a wrong root type is reported last.
            return new MessageNiuYouTopItemBinding((LinearLayout) rootView, commentCountTv,
                    commentLayout, newFansCountTv, newFansLayout, praiseCountTv, praiseLayout,
                    systemCountTv, systemLayout);
        }
        // getResourceName gives a readable name for the failing id, which the next line puts into
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
