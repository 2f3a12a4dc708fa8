/*
 * Binds a layout meant to be inflated straight into a given parent. inflate adds the layout's
 * content to parent, then bind treats parent itself as the root and finds the bottomBtn TextView
 * beneath it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ServiceStoreBottomBtnBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView bottomBtn;

    private ServiceStoreBottomBtnBinding(@NonNull View rootView, @NonNull TextView bottomBtn) {
        this.rootView = rootView;
        this.bottomBtn = bottomBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceStoreBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is parent, because the two-argument
        // inflate below both attaches to and binds this parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.service_store_bottom_btn, parent);
        // The parent, not an inflated view, becomes the root, so getRoot returns the caller's own
        // container.
        return bind(parent);
    }

    @NonNull
    public static ServiceStoreBottomBtnBinding bind(@NonNull View rootView) {
        int id = R.id.bottomBtn;
        TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
        if (bottomBtn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ServiceStoreBottomBtnBinding(rootView, bottomBtn);
    }
}
