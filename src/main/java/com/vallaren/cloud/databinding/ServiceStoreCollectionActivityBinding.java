/*
 * Binds the service_store_collection_activity layout, whose LinearLayout root must contain a
 * FrameLayout with the id container. inflate creates the tree detached, and bind performs the
 * single lookup and stores the child together with the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ServiceStoreCollectionActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout container;

    private ServiceStoreCollectionActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceStoreCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceStoreCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so bind receives the layout root;
        // the branch below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.service_store_collection_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceStoreCollectionActivityBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the lookup, so a missing container is reported as a
        // NullPointerException before a wrong root class could raise ClassCastException.
        return new ServiceStoreCollectionActivityBinding((LinearLayout) rootView, container);
    }
}
