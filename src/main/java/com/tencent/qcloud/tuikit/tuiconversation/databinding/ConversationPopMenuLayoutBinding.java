/*
 * Gives typed access to the single ListView inside the popup menu layout, whose root is a
 * CardView. inflate creates the tree and passes it to bind. bind looks up the list by id and
 * throws a NullPointerException naming the id when the list is absent.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversationPopMenuLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ListView popMenuList;

    private ConversationPopMenuLayoutBinding(@NonNull CardView rootView,
            @NonNull ListView popMenuList) {
        this.rootView = rootView;
        this.popMenuList = popMenuList;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's parent-dependent layout attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. The explicit addView does the attaching, so
        // attachToParent true with a null parent cannot work.
        View root = inflater.inflate(R.layout.conversation_pop_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationPopMenuLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            id = R.id.pop_menu_list;
            ListView popMenuList = ViewBindings.findChildViewById(rootView, id);
            if (popMenuList == null) {
                break missingId;
            }

            // The cast requires the root to be a CardView, and a root of any other type throws a
            // ClassCastException here.
            return new ConversationPopMenuLayoutBinding((CardView) rootView, popMenuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
