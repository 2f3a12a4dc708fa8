/*
 * Binds the bottom_sheet_item layout, a FrameLayout root holding a single TextView. bind looks up
 * that one id and throws if it is absent. Both inflate overloads create the view and then call
 * bind.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * 这是一个 ViewBinding 实现类, 用于绑定 bottom_sheet_item.xml 布局文件.
 */
public final class BottomSheetItemBinding implements ViewBinding {
    /**
     * 属性 FrameLayout 表示它的根视图，一个 FrameLayout 视图。
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 属性 TextView 类型，一个 TextView 视图。
     */
    @NonNull
    public final TextView sheetItem;

    /**
     * Only bind calls this, with a TextView already found to be non-null.
     */
    private BottomSheetItemBinding(@NonNull FrameLayout rootView, @NonNull TextView sheetItem) {
        this.rootView = rootView;
        this.sheetItem = sheetItem;
    }

    /**
     @param rootView 根视图。
     @return BottomSheetItemBinding 实例。
     */
    @NonNull
    public static BottomSheetItemBinding bind(@NonNull View rootView) {
        // 获取根视图中的 TextView 的 id。
        int id;
        // With only one lookup, a break here can only come from sheet_item, so the error message
        // always names that id.
        missingId: {
            id = R.id.sheet_item;
            TextView sheetItem = ViewBindings.findChildViewById(rootView, id);
            if (sheetItem == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException here.
            return new BottomSheetItemBinding((FrameLayout) rootView, sheetItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding whose sheetItem would be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     @param inflater LayoutInflater 对象。
     @param parent 将来要被填充的视图的父容器。
     @param attachToParent 是否将视图添加到父容器中。
     @return BottomSheetItemBinding 实例。
     */
    @NonNull
    public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only provides layout parameters; this call does not attach the view.
        View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
        // A true value requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     @return 根视图。
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root given to bind.
        return rootView;
    }
}
