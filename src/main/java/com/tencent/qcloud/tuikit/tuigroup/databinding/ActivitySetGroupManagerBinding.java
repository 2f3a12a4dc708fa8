/*
 * Binds the set-group-manager layout: a LinearLayout root holding two LinearLayout containers,
 * three TextViews, a RecyclerView, a ShadeImageView and a TitleBarLayout. bind resolves these
 * eight children in a fixed order, stopping at the first one that is missing: the two containers,
 * the manager label and list, then the owner face, label and name, and last the title bar. Both
 * inflate overloads create the tree from the activity_set_group_manager layout and pass it to
 * bind, so every way of building a binding goes through the same checks. The fields are final, so
 * each binding keeps the views it was built with.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * Holds nine view references, the root plus eight children, all assigned once by the private
 * constructor; every one except the root is exposed as a public final field.
 */
public final class ActivitySetGroupManagerBinding implements ViewBinding {

    /**
     * 此类表示ActivitySetGroupManager界面的布局文件，其中包含ActivitySetGroupManager界面的所有UI控件。
     */

    @NonNull
    /**
     * 定义一个名为rootView的变量，类型为LinearLayout，用于存储布局的根视图。
     */
    private final LinearLayout rootView;

    @NonNull
    /**
     * 定义一个 setGroupManagerAddManager 属性，表示群管理员添加按钮的容器。
     */
    public final LinearLayout setGroupManagerAddManager;

    @NonNull
    /**
     * 定义一个 setGroupManagerGroupOwner 属性，表示群主信息栏的容器。
     */
    public final LinearLayout setGroupManagerGroupOwner;

    @NonNull
    /**
     * 定义一个 setGroupManagerManagerLabel 属性，表示群管理员列表标题。
     */
    public final TextView setGroupManagerManagerLabel;

    @NonNull
    /**
     * 定义一个 setGroupManagerManagerList 属性，表示群管理员列表的 RecyclerView。
     */
    public final RecyclerView setGroupManagerManagerList;

    @NonNull
    /**
     * 定义一个 setGroupManagerOwnerFace 属性，表示群主头像。
     */
    public final ShadeImageView setGroupManagerOwnerFace;

    @NonNull
    /**
     * 定义一个 setGroupManagerOwnerLabel 属性，表示群主信息栏标题。
     */
    public final TextView setGroupManagerOwnerLabel;

    @NonNull
    /**
     * 定义一个 setGroupManagerOwnerName 属性，表示群主名称。
     */
    public final TextView setGroupManagerOwnerName;

    @NonNull
    /**
     * 定义一个 setGroupManagerTitleBar 属性，表示标题栏的容器。
     */
    public final TitleBarLayout setGroupManagerTitleBar;

    /**
     * 定义一个构造函数，接收ActivitySetGroupManagerBinding的布局文件，用于初始化控件。
     * @param rootView 布局的根视图
     * @param setGroupManagerAddManager 设置群管理员添加管理员的布局
     * @param setGroupManagerGroupOwner 设置群主的布局
     * @param setGroupManagerManagerLabel 设置群管理员列表的标题
     * @param setGroupManagerManagerList 设置群管理员列表的RecyclerView
     * @param setGroupManagerOwnerFace 设置群主头像
     * @param setGroupManagerOwnerLabel 设置群主标题
     * @param setGroupManagerOwnerName 设置群主昵称
     * @param setGroupManagerTitleBar 设置群管理员列表的标题栏
     */
    private ActivitySetGroupManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout setGroupManagerAddManager, @NonNull LinearLayout setGroupManagerGroupOwner,
        @NonNull TextView setGroupManagerManagerLabel, @NonNull RecyclerView setGroupManagerManagerList, @NonNull ShadeImageView setGroupManagerOwnerFace,
        @NonNull TextView setGroupManagerOwnerLabel, @NonNull TextView setGroupManagerOwnerName, @NonNull TitleBarLayout setGroupManagerTitleBar) {
        // Only bind calls this constructor, and only after all eight lookups have succeeded, so
        // none of these arguments is null.
        this.rootView = rootView;
        this.setGroupManagerAddManager = setGroupManagerAddManager;
        this.setGroupManagerGroupOwner = setGroupManagerGroupOwner;
        this.setGroupManagerManagerLabel = setGroupManagerManagerLabel;
        this.setGroupManagerManagerList = setGroupManagerManagerList;
        this.setGroupManagerOwnerFace = setGroupManagerOwnerFace;
        this.setGroupManagerOwnerLabel = setGroupManagerOwnerLabel;
        this.setGroupManagerOwnerName = setGroupManagerOwnerName;
        this.setGroupManagerTitleBar = setGroupManagerTitleBar;
    }

    /**
     * 创建一个静态方法，用于将一个View对象绑定到ActivitySetGroupManagerBinding对象中。
     * @param rootView 视图的根节点
     * @return ActivitySetGroupManagerBinding 绑定后的ActivitySetGroupManagerBinding对象
     */
    @NonNull
    public static ActivitySetGroupManagerBinding bind(@NonNull View rootView) {
        // Holds the id looked up most recently; after a break it is the id that could not be
        // found.
        int id;
        // The labeled block gives all eight failure checks a single exit, so one throw below
        // serves every one of them.
        missingId:
        {
            id = R.id.set_group_manager_add_manager;
            LinearLayout setGroupManagerAddManager = ViewBindings.findChildViewById(rootView, id);
            // Each check breaks before the next id is assigned, which keeps id pointing at the
            // failed lookup.
            if (setGroupManagerAddManager == null) {
                break missingId;
            }

            id = R.id.set_group_manager_group_owner;
            LinearLayout setGroupManagerGroupOwner = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerGroupOwner == null) {
                break missingId;
            }

            id = R.id.set_group_manager_manager_label;
            TextView setGroupManagerManagerLabel = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerManagerLabel == null) {
                break missingId;
            }

            id = R.id.set_group_manager_manager_list;
            RecyclerView setGroupManagerManagerList = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerManagerList == null) {
                break missingId;
            }

            id = R.id.set_group_manager_owner_face;
            // findChildViewById is generic, so a view of another class under this id fails with
            // ClassCastException at this assignment rather than with the missing-view error.
            ShadeImageView setGroupManagerOwnerFace = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerOwnerFace == null) {
                break missingId;
            }

            id = R.id.set_group_manager_owner_label;
            TextView setGroupManagerOwnerLabel = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerOwnerLabel == null) {
                break missingId;
            }

            id = R.id.set_group_manager_owner_name;
            TextView setGroupManagerOwnerName = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerOwnerName == null) {
                break missingId;
            }

            // The title bar is looked up last, so if it and any other view are both missing, the
            // message names the other view.
            id = R.id.set_group_manager_title_bar;
            TitleBarLayout setGroupManagerTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (setGroupManagerTitleBar == null) {
                break missingId;
            }

            // 返回ActivitySetGroupManagerBinding对象
            return new ActivitySetGroupManagerBinding((LinearLayout) rootView, setGroupManagerAddManager, setGroupManagerGroupOwner, setGroupManagerManagerLabel, setGroupManagerManagerList,
                setGroupManagerOwnerFace, setGroupManagerOwnerLabel, setGroupManagerOwnerName, setGroupManagerTitleBar);
        }
        // For example, a layout that lacks both the owner face and the title bar stops at the
        // face, so the message names set_group_manager_owner_face and the title bar is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended with concat, and a NullPointerException is thrown instead
        // of returning a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as the three-argument form called with a null parent and attachToRoot false, so the
     * returned root has no parent.
     */
    @NonNull
    public static ActivitySetGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     创建一个新的ActivitySetGroupManagerBinding对象，用于绑定视图。
     @param inflater 布局填充器
     @param parent 父视图组
     @param attachToRoot 是否将当前视图添加到父视图组中
     @return 新的ActivitySetGroupManagerBinding对象
     */
    @NonNull
    public static ActivitySetGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToRoot) {
        // The root is always inflated unattached; the parent, when given, only supplies its layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_set_group_manager, parent, false);
        // When true, parent must be non-null because addView is invoked on it; the view is added
        // before bind runs, so if bind throws, the root is already in the parent.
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
        // Returns the root stored by the constructor, typed as LinearLayout.
        return rootView;
    }
}
