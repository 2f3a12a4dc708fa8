/*
 * Gives typed access to the four required views of the forward screen, under a RelativeLayout
 * root. inflate creates the tree, attaches it only when asked, and passes it to bind. bind looks
 * up the views in a fixed order: the confirm text view, the selection layout, the list of selected
 * items, and the layout around that list. It stops at the first one that is absent and throws a
 * NullPointerException that names its id. The resulting object holds only these references.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ForwardSelectLayout;

public final class ForwardFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnMsgOk;

    @NonNull
    public final ForwardSelectLayout forwardConversationLayout;

    /**
     * A RecyclerView, so callers must give it an adapter and a layout manager themselves; nothing
     * here sets either.
     */
    @NonNull
    public final RecyclerView forwardSelectList;

    @NonNull
    public final RelativeLayout forwardSelectListLayout;

    private ForwardFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnMsgOk,
            @NonNull ForwardSelectLayout forwardConversationLayout,
            @NonNull RecyclerView forwardSelectList,
            @NonNull RelativeLayout forwardSelectListLayout) {
        this.rootView = rootView;
        this.btnMsgOk = btnMsgOk;
        this.forwardConversationLayout = forwardConversationLayout;
        this.forwardSelectList = forwardSelectList;
        this.forwardSelectListLayout = forwardSelectListLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and parent-dependent layout attributes are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent serves only for layout params during inflation, and the addView below attaches
        // the root, so a null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.forward_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attaching happens before the lookups, so a failed bind leaves the root already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ForwardFragmentBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            // Lookups run in field order. For example, if btn_msg_ok and
            // forward_conversation_layout are found but forward_select_list is not, the block is
            // left at that check and the message names forward_select_list even if
            // forward_select_list_layout is missing too.
            id = R.id.btn_msg_ok;
            TextView btnMsgOk = ViewBindings.findChildViewById(rootView, id);
            if (btnMsgOk == null) {
                break missingId;
            }

            id = R.id.forward_conversation_layout;
            ForwardSelectLayout forwardConversationLayout = ViewBindings.findChildViewById(rootView, id);
            if (forwardConversationLayout == null) {
                break missingId;
            }

            id = R.id.forward_select_list;
            RecyclerView forwardSelectList = ViewBindings.findChildViewById(rootView, id);
            if (forwardSelectList == null) {
                break missingId;
            }

            id = R.id.forward_select_list_layout;
            RelativeLayout forwardSelectListLayout = ViewBindings.findChildViewById(rootView, id);
            if (forwardSelectListLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views. The cast requires the root to be
            // a RelativeLayout, or it throws a ClassCastException.
            return new ForwardFragmentBinding((RelativeLayout) rootView, btnMsgOk,
                    forwardConversationLayout, forwardSelectList, forwardSelectListLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing view by resource name, such as forward_select_list in the
        // earlier example, and reports it as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
