/*
 * Binds the service_other_fragment layout, whose children are a PullToRefreshLayout and a
 * PullableListView, to typed fields. inflate creates the tree and passes its root to bind. bind
 * looks up PullToRefreshLayout first and PullableListView second, then casts the root to
 * FrameLayout, which fills both the private root and rootContentView. A missing id ends in a
 * NullPointerException naming it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class ServiceOtherFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;
    @NonNull
    public final PullableListView pullableListView;
    @NonNull
    public final FrameLayout rootContentView;

    private ServiceOtherFragmentBinding(@NonNull FrameLayout rootView, @NonNull PullToRefreshLayout pullToRefreshLayout,
            @NonNull PullableListView pullableListView, @NonNull FrameLayout rootContentView) {
        this.rootView = rootView;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.pullableListView = pullableListView;
        this.rootContentView = rootContentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceOtherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceOtherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false, so the returned view is the layout root. Otherwise the inflater would
        // return parent, and bind would search and cast the wrong view; attachToParent true with a
        // null parent fails in addView.
        View root = inflater.inflate(R.layout.service_other_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceOtherFragmentBinding bind(@NonNull View rootView) {
        // Leaving the block early means a required child view is missing; id holds its resource id.
        int id;
        missingId: {
            id = R.id.pullToRefreshLayout;
            PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.pullableListView;
            PullableListView pullableListView = ViewBindings.findChildViewById(rootView, id);
            if (pullableListView == null) {
                break missingId;
            }

            // rootContentView is the root itself, obtained by a cast rather than a lookup, so a
            // root that is not a FrameLayout throws ClassCastException after both lookups pass.
            FrameLayout rootContentView = (FrameLayout) rootView;

            return new ServiceOtherFragmentBinding((FrameLayout) rootView, pullToRefreshLayout, pullableListView,
                    rootContentView);
        }
        // If only pullableListView is missing, id still equals R.id.pullableListView from the
        // second step, so that name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
