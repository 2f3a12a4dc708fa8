/*
 * Binds the folded list layout's root LinearLayout to its title bar and its folded conversation
 * list. inflate produces the tree and passes it to bind. bind looks up the title bar first and
 * then the list, stopping at the first one that is absent, and reports it by resource name in a
 * NullPointerException. The object only holds references afterwards.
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

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.FoldedConversationListLayout;

public final class FoldedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The title bar, held under the field name conversationTitle.
     */
    @NonNull
    public final TitleBarLayout conversationTitle;

    @NonNull
    public final FoldedConversationListLayout foldedConversationList;

    private FoldedLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarLayout conversationTitle,
            @NonNull FoldedConversationListLayout foldedConversationList) {
        this.rootView = rootView;
        this.conversationTitle = conversationTitle;
        this.foldedConversationList = foldedConversationList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FoldedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's parent-dependent layout attributes are not applied, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FoldedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the explicit addView is the only step that adds the root,
        // and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.folded_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FoldedLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            // Order decides what is reported. For example, if both views are missing, the block is
            // left at this first check and the message names conversation_title, never
            // folded_conversation_list.
            id = R.id.conversation_title;
            TitleBarLayout conversationTitle = ViewBindings.findChildViewById(rootView, id);
            if (conversationTitle == null) {
                break missingId;
            }

            id = R.id.folded_conversation_list;
            FoldedConversationListLayout foldedConversationList = ViewBindings.findChildViewById(rootView, id);
            if (foldedConversationList == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast requires the root to be a
            // LinearLayout.
            return new FoldedLayoutBinding((LinearLayout) rootView, conversationTitle,
                    foldedConversationList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
