/*
 * Binds the zone_article_fragment layout: a FrameLayout root with a required empty-state ViewStub
 * and a required RecyclerView. inflate builds the tree and hands the root to bind. bind looks up
 * the stub first and then the list, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneArticleFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewStub emptyStub;

    @NonNull
    public final RecyclerView recyclerView;

    private ZoneArticleFragmentBinding(@NonNull FrameLayout rootView,
                                @NonNull ViewStub emptyStub,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ZoneArticleFragmentBinding bind(@NonNull View rootView) {
        // viewId records the lookup in progress, so the failure path names the stub if it is
        // missing and the RecyclerView otherwise.
        int viewId = R.id.emptyStub;
        ViewStub emptyStub = ViewBindings.findChildViewById(rootView, viewId);
        if (emptyStub != null) {
            viewId = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
            if (recyclerView != null) {
                // The root is cast, not looked up. A root that is not a FrameLayout throws
                // ClassCastException here, after both children were found.
                return new ZoneArticleFragmentBinding((FrameLayout) rootView, emptyStub,
                        recyclerView);
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZoneArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneArticleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root. Attaching with a null
        // parent would throw at addView.
        View root = inflater.inflate(R.layout.zone_article_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
