/*
 * Binds one forward selector item, a LinearLayout root, to the ConversationIconView it must
 * contain. inflate builds the item from its layout and passes it to bind, and bind can also be
 * called on an existing item view. A missing icon view ends in a NullPointerException that names
 * its id.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

public final class ForwardConversationSelectorItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child the item requires. Other children of the layout get no fields here.
     */
    @NonNull
    public final ConversationIconView conversationUserIconView;

    private ForwardConversationSelectorItemBinding(@NonNull LinearLayout rootView,
            @NonNull ConversationIconView conversationUserIconView) {
        this.rootView = rootView;
        this.conversationUserIconView = conversationUserIconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardConversationSelectorItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's parent-dependent layout attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForwardConversationSelectorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, not by the inflater, so parent is required when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.forward_conversation_selector_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForwardConversationSelectorItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            id = R.id.conversation_user_icon_view;
            // Only this lookup can fail, so in the missing case the reported id is always
            // conversation_user_icon_view.
            ConversationIconView conversationUserIconView = ViewBindings.findChildViewById(rootView, id);
            if (conversationUserIconView == null) {
                break missingId;
            }

            // Built only after the icon view is found. The cast requires the item root to be a
            // LinearLayout.
            return new ForwardConversationSelectorItemBinding((LinearLayout) rootView,
                    conversationUserIconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
