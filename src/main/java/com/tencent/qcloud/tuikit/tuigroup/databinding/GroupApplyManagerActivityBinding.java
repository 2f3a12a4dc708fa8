/*
 * Holds typed references to the views of the group apply manager activity layout. Either inflate
 * path inflates that layout and passes its root to bind. bind looks up the one required child, a
 * GroupApplyManagerLayout, and throws a NullPointerException naming the id when it is absent. The
 * root must be a LinearLayout, because bind casts it.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupApplyManagerLayout;

public final class GroupApplyManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupApplyManagerLayout groupApplyManagerLayout;

  private GroupApplyManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GroupApplyManagerLayout groupApplyManagerLayout) {
    this.rootView = rootView;
    this.groupApplyManagerLayout = groupApplyManagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupApplyManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupApplyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout parameters;
    // attaching is done below with addView, so passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.group_apply_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupApplyManagerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_apply_manager_layout;
      GroupApplyManagerLayout groupApplyManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyManagerLayout == null) {
        break missingId;
      }

      return new GroupApplyManagerActivityBinding((LinearLayout) rootView, groupApplyManagerLayout
      );
    }
    // id still holds the id whose lookup returned null, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
