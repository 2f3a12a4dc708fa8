/*
 * Binds the folded screen's root LinearLayout to the FoldedConversationLayout it must contain.
 * Callers either inflate the layout, optionally attaching it to a parent, or pass an existing tree
 * to bind directly. Both routes end in bind, which returns the binding or throws a
 * NullPointerException naming the missing id.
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
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.FoldedConversationLayout;

public final class FoldedFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FoldedConversationLayout foldedConversationLayout;

    private FoldedFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull FoldedConversationLayout foldedConversationLayout) {
        this.rootView = rootView;
        this.foldedConversationLayout = foldedConversationLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FoldedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FoldedFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the parent only provides layout params, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.folded_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FoldedFragmentBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            id = R.id.folded_conversation_layout;
            // Only this lookup can fail, so in the missing case id always holds
            // folded_conversation_layout.
            FoldedConversationLayout foldedConversationLayout = ViewBindings.findChildViewById(rootView, id);
            if (foldedConversationLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException before any
            // binding object exists.
            return new FoldedFragmentBinding((LinearLayout) rootView, foldedConversationLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
