/*
 * Binds one row of the message_niu_you_conversation_item layout, whose root is a SwipeMenuLayout.
 * inflate turns the layout into a tree, and bind looks up the seven child views in a fixed order.
 * bind stops at the first absent view and throws with its resource name; only a full set produces
 * a binding. The returned object keeps those views as final fields, so code holding a row reaches
 * them directly without further id searches.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwipeMenuLayout;

/**
 * message_niu_you_conversation_item.xml 牛友-会话列表item布局
 *
 */
public final class MessageNiuYouConversationItemBinding implements ViewBinding {
    /**
     * Typed as SwipeMenuLayout, so getRoot returns it without a cast, and bind requires the layout
     * root to be that type or a subclass of it.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout conversationLayout;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final FrameLayout delLayout;

    @NonNull
    public final TextView messageCountTv;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final SimpleDraweeViewExt userHeadIv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Several neighbouring parameters are TextViews, so their order must match the call in bind or
     * the fields would point at the wrong views without any compile error.
     */
    private MessageNiuYouConversationItemBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout conversationLayout, @NonNull TextView dateTv,
            @NonNull FrameLayout delLayout, @NonNull TextView messageCountTv,
            @NonNull TextView messageTv, @NonNull SimpleDraweeViewExt userHeadIv,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.conversationLayout = conversationLayout;
        this.dateTv = dateTv;
        this.delLayout = delLayout;
        this.messageCountTv = messageCountTv;
        this.messageTv = messageTv;
        this.userHeadIv = userHeadIv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageNiuYouConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, passing the parent gives the row LayoutParams for that parent
     * without adding it. With true, the row is added at once, which requires a non-null parent.
     */
    @NonNull
    public static MessageNiuYouConversationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_niu_you_conversation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageNiuYouConversationItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups go in this order, so a layout lacking both dateTv and userNameTv is reported as
        // missing dateTv.
        missingId: {
            id = R.id.conversationLayout;
            ConstraintLayout conversationLayout = ViewBindings.findChildViewById(rootView, id);
            if (conversationLayout == null) {
                break missingId;
            }

            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.delLayout;
            FrameLayout delLayout = ViewBindings.findChildViewById(rootView, id);
            if (delLayout == null) {
                break missingId;
            }

            id = R.id.messageCountTv;
            TextView messageCountTv = ViewBindings.findChildViewById(rootView, id);
            if (messageCountTv == null) {
                break missingId;
            }

            id = R.id.messageTv;
            TextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.userHeadIv;
            SimpleDraweeViewExt userHeadIv = ViewBindings.findChildViewById(rootView, id);
            if (userHeadIv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // The cast to SwipeMenuLayout comes last, after all seven lookups, so a wrong root
            // type shows up as a ClassCastException only once every child was found.
            return new MessageNiuYouConversationItemBinding((SwipeMenuLayout) rootView,
                    conversationLayout, dateTv, delLayout, messageCountTv, messageTv, userHeadIv,
                    userNameTv);
        }
        // id still holds the failing lookup, and getResourceName converts it to a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
