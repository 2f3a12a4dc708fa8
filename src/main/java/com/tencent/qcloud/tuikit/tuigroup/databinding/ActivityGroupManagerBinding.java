/*
 * Wraps the group-management screen layout in one object holding its root LinearLayout and five
 * required children: a LinearLayout container, two LineControllerViews, a RecyclerView and a
 * TitleBarLayout. Both inflate overloads end in bind. bind looks the ids up one at a time in a
 * fixed order and throws on the first one that is absent, so a binding is only built when every
 * field can be set. The fields are final and are assigned once in the private constructor, so a
 * binding keeps the same views for its whole life.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * 定义一个名为ActivityGroupManagerBinding的公共最终类，实现ViewBinding接口。
 */

public final class ActivityGroupManagerBinding implements ViewBinding {
    /**
     * 定义一个名为rootView的私有最终LinearLayout类型存储对象。
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 定义一个名为groupManageAddMuteMember的公共最终LinearLayout类型存储对象。
     */
    @NonNull
    public final LinearLayout groupManageAddMuteMember;

    /**
     * 定义一个名为groupManageMuteAll的公共最终LineControllerView类型存储对象。
     */

    @NonNull
    public final LineControllerView groupManageMuteAll;

    /**
     * 定义一个名为groupManageMutedMemberList的公共最终RecyclerView类型存储对象。
     */

    @NonNull
    public final RecyclerView groupManageMutedMemberList;

    /**
    * 定义一个名为groupManageSetManager的公共最终LineControllerView类型存储对象。
    */

    @NonNull
    public final LineControllerView groupManageSetManager;

    /**
     * 定义一个名为groupManageTitleBar的公共最终TitleBarLayout类型存储对象。
     */

    @NonNull
    public final TitleBarLayout groupManageTitleBar;

    /**
     * 定义一个私有构造函数，无返回值，参数为rootView，groupManageAddMuteMember，groupManageMuteAll，groupManageMutedMemberList，groupManageSetManager，groupManageTitleBar，用于初始化这些变量。
     */
    private ActivityGroupManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupManageAddMuteMember, @NonNull LineControllerView groupManageMuteAll,
        @NonNull RecyclerView groupManageMutedMemberList, @NonNull LineControllerView groupManageSetManager, @NonNull TitleBarLayout groupManageTitleBar) {
        this.rootView = rootView;
        this.groupManageAddMuteMember = groupManageAddMuteMember;
        this.groupManageMuteAll = groupManageMuteAll;
        this.groupManageMutedMemberList = groupManageMutedMemberList;
        this.groupManageSetManager = groupManageSetManager;
        this.groupManageTitleBar = groupManageTitleBar;
    }

    /**
     创建一个静态方法，用于将一个View对象绑定到ActivityGroupManagerBinding对象中。
     @param rootView 视图的根节点
     @return ActivityGroupManagerBinding 绑定后的ActivityGroupManagerBinding对象
     */
    @NonNull
    public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, and the error path below can name it.
        int id;
        // Every failed lookup breaks out of this block to the throw below, so the return inside it
        // is reached only with all five views found.
        missingId:
        {
            id = R.id.group_manage_add_mute_member;
            LinearLayout groupManageAddMuteMember = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id exists under rootView, for example when a
            // view from a different layout is passed in.
            if (groupManageAddMuteMember == null) {
                break missingId;
            }

            id = R.id.group_manage_mute_all;
            LineControllerView groupManageMuteAll = ViewBindings.findChildViewById(rootView, id);
            if (groupManageMuteAll == null) {
                break missingId;
            }

            id = R.id.group_manage_muted_member_list;
            RecyclerView groupManageMutedMemberList = ViewBindings.findChildViewById(rootView, id);
            if (groupManageMutedMemberList == null) {
                break missingId;
            }

            id = R.id.group_manage_set_manager;
            LineControllerView groupManageSetManager = ViewBindings.findChildViewById(rootView, id);
            if (groupManageSetManager == null) {
                break missingId;
            }

            id = R.id.group_manage_title_bar;
            TitleBarLayout groupManageTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTitleBar == null) {
                break missingId;
            }

            // The cast requires the passed view to be a LinearLayout; any other root type throws
            // ClassCastException here, even when all five children were found.
            return new ActivityGroupManagerBinding((LinearLayout) rootView, groupManageAddMuteMember, groupManageMuteAll,
                groupManageMutedMemberList, groupManageSetManager, groupManageTitleBar);
        }
        // For example, if the add-mute-member container is found but the mute-all view is not, id
        // still holds R.id.group_manage_mute_all here, and its resource name goes into the
        // message; only the first missing id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with a null parent and no attaching, so root layout attributes that depend on a
     * parent get no layout parameters.
     */
    @NonNull
    public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     创建一个新的ActivityGroupManagerBinding对象，用于绑定视图。
     @param inflater 布局填充器
     @param parent 父视图组
     @param attachToRoot 是否将当前视图添加到父视图组中
     @return 新的ActivityGroupManagerBinding对象
     */
    @NonNull
    public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToRoot) {
        // The parent, when given, only supplies layout parameters for the root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
        // A true value needs a non-null parent because addView is called on it directly.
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
        // Returns the same root that bind received, on every call.
        return rootView;
    }
}
