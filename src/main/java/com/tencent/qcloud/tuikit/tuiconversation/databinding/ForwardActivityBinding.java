/*
 * Wraps the forward screen's root LinearLayout and the RelativeLayout that must appear in it as
 * empty_view. inflate creates and optionally attaches the tree and then calls bind. bind throws a
 * NullPointerException naming empty_view when that view is absent.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ForwardActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout emptyView;

    private ForwardActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root receives no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForwardActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. The root is added through addView, so a
        // null parent with attachToParent true cannot work.
        View root = inflater.inflate(R.layout.forward_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForwardActivityBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The single successful lookup leads straight here. A root that is not a LinearLayout
            // throws a ClassCastException in this cast.
            return new ForwardActivityBinding((LinearLayout) rootView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
