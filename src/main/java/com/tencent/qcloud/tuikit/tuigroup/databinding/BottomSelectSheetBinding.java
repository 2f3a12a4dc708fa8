/*
 * Binds the bottom_select_sheet layout, a LinearLayout root holding a cancel TextView and a
 * ListView of items. bind finds the cancel button first and the item list second, and throws with
 * the resource name of the first one missing. The inflate overloads build the tree and then call
 * bind.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * 这是一个 ViewBinding 实现类, 用于绑定 bottom_select_sheet.xml 布局文件.
 */
public final class BottomSelectSheetBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 属性 TextView 类型 用它来设置布局文件中的 ID 为 cancel_button 的 TextView.
    */
    @NonNull
    public final TextView cancelButton;

    /**
     * 属性 ListView 类型 用它来设置布局文件中的 ID 为 item_list 的 ListView.
     */
    @NonNull
    public final ListView itemList;

    /**
     * Called only from bind, once both children have been found.
     */
    private BottomSelectSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
        @NonNull ListView itemList) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.itemList = itemList;
    }

    /**
     @param rootView 根布局
     @return BottomSelectSheetBinding 实例
     */
    @NonNull
    public static BottomSelectSheetBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so the error below can name it.
        int id;
        missingId:
        {
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.item_list;
            ListView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BottomSelectSheetBinding((LinearLayout) rootView, cancelButton, itemList);
        }
        // If cancel_button is missing, the list lookup never runs and the message names
        // cancel_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSelectSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     @param inflater LayoutInflater 对象
     @param parent 父布局
     @param attachToRoot 是否附加到父布局
     @return BottomSelectSheetBinding 实例
     */
    @NonNull
    public static BottomSelectSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToRoot) {
        // Inflated detached; it is attached below only when requested, and that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.bottom_select_sheet, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     @return 根布局
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
