/*
 * Wraps the pop-up menu layout whose root is a CardView holding one TextView. Callers can inflate
 * the layout through inflate, which passes the new view to bind. They can also pass an already
 * inflated view straight to bind, which finds the text view by id and throws if it is absent.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupManagerPopMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView popText;

    private GroupManagerPopMenuBinding(@NonNull CardView rootView, @NonNull TextView popText) {
        this.rootView = rootView;
        this.popText = popText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has nothing to build the root's layout params from, so the
     * root carries none until something adds it to a container.
     */
    @NonNull
    public static GroupManagerPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupManagerPopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach false and then added with addView, so parent still
        // supplies layout params while the binding receives the inflated root itself. parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.group_manager_pop_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupManagerPopMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.pop_text;
            TextView popText = ViewBindings.findChildViewById(rootView, id);
            if (popText == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a CardView.
            return new GroupManagerPopMenuBinding((CardView) rootView, popText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
