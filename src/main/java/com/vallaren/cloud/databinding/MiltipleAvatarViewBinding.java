/*
 * Binds the miltiple_avatar_view layout, which is inflated straight into a given parent. The
 * binding keeps only a root and no child views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

/**
 * miltiple_avatar_view.xml 多头像显示控件
 *
 */
public final class MiltipleAvatarViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private MiltipleAvatarViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MiltipleAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's contents to parent, so parent must be
        // supplied, and parent itself becomes the root passed to bind.
        inflater.inflate(R.layout.miltiple_avatar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static MiltipleAvatarViewBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the NonNull annotation, so a null passed from Java fails here
        // with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MiltipleAvatarViewBinding(rootView);
    }
}
