/*
 * Binds the group apply manager layout, which needs a ListView of apply members and a
 * TitleBarLayout title bar under a LinearLayout root. inflate produces the root and delegates to
 * bind. bind looks up the children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupApplyManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView groupApplyMembers;

  @NonNull
  public final TitleBarLayout groupApplyTitleBar;

  private GroupApplyManagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView groupApplyMembers, @NonNull TitleBarLayout groupApplyTitleBar) {
    this.rootView = rootView;
    this.groupApplyMembers = groupApplyMembers;
    this.groupApplyTitleBar = groupApplyTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupApplyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupApplyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent resolve layout parameters even
    // when the root is never attached.
    View root = inflater.inflate(R.layout.group_apply_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupApplyManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id at the failing
    // view; for example, if the list is present but the title bar is not, id equals
    // R.id.group_apply_title_bar and the message carries that resource name.
    missingId: {
      id = R.id.group_apply_members;
      ListView groupApplyMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyMembers == null) {
        break missingId;
      }

      id = R.id.group_apply_title_bar;
      TitleBarLayout groupApplyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyTitleBar == null) {
        break missingId;
      }

      return new GroupApplyManagerLayoutBinding((LinearLayout) rootView, groupApplyMembers,
          groupApplyTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
