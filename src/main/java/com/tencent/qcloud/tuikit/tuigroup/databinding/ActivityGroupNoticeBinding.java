/*
 * Binds the group-notice layout, a LinearLayout root holding an EditText for the notice text and a
 * TitleBarLayout, into one object with final fields. inflate builds the view tree and passes it to
 * bind. bind checks the text field first and the title bar second, and throws naming whichever one
 * is missing first.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * 此类表示ActivityGroupNotice界面的布局文件，其中包含ActivityGroupNotice界面的所有UI控件。
 */
public final class ActivityGroupNoticeBinding implements ViewBinding {
    /**
     * 定义一个名为rootView的变量，类型为LinearLayout，用于存储布局的根视图。
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 定义一个名为groupNoticeText的变量，类型为EditText，用于存储群公告文本的输入框。
     */
    @NonNull
    public final EditText groupNoticeText;

    /**
     * 定义一个名为groupNoticeTitleBar的变量，类型为TitleBarLayout，用于存储群公告标题栏的布局。
     */
    @NonNull
    public final TitleBarLayout groupNoticeTitleBar;

    /**
     * 设置布局的根视图，群公告文本的输入框，群公告标题栏的布局
     */
    private ActivityGroupNoticeBinding(@NonNull LinearLayout rootView, @NonNull EditText groupNoticeText,
        @NonNull TitleBarLayout groupNoticeTitleBar) {
        this.rootView = rootView;
        this.groupNoticeText = groupNoticeText;
        this.groupNoticeTitleBar = groupNoticeTitleBar;
    }

    /**
     * 创建一个静态方法，用于将一个View对象绑定到ActivityGroupNoticeBinding对象中。
     * @param rootView 视图的根节点
     * @return ActivityGroupNoticeBinding 绑定后的ActivityGroupNoticeBinding对象
     */
    @NonNull
    public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the error path below knows which lookup failed.
        int id;
        missingId:
        {
            // 获取文本视图的id
            id = R.id.group_notice_text;
            EditText groupNoticeText = ViewBindings.findChildViewById(rootView, id);
            // A null here ends the lookups at once, so the title bar is not looked up at all.
            if (groupNoticeText == null) {
                break missingId;
            }

            // 获取标题栏的id
            id = R.id.group_notice_title_bar;
            TitleBarLayout groupNoticeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeTitleBar == null) {
                break missingId;
            }

            // 返回绑定的ActivityGroupNoticeBinding对象
            return new ActivityGroupNoticeBinding((LinearLayout) rootView, groupNoticeText, groupNoticeTitleBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // title bar gives a message ending in the group_notice_title_bar entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws here rather than returning null, so callers of bind never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     创建一个新的ActivityGroupNoticeBinding对象，用于绑定视图。
     @param inflater 布局填充器
     @param parent 父视图组
     @param attachToRoot 是否将当前视图添加到父视图组中
     @return 新的ActivityGroupNoticeBinding对象
     */
    @NonNull
    public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToRoot) {
        // The parent only supplies layout parameters here; it is not attached by this call.
        View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
        // A true value requires a non-null parent, since addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     获取根布局
     @return 根布局对象
     @NonNull 不可为空
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind received.
        return rootView;
    }
}
