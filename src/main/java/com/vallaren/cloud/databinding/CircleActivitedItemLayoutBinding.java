/*
 * Binds circle_activited_item_layout, a LinearLayout whose four required children are app-specific
 * view classes from the community modules. The inflate methods build the layout and pass its root
 * to bind, and bind can also take a root that was inflated elsewhere. bind fetches each child by
 * id and assigns it to the class declared for its field; a missing id ends in a
 * NullPointerException naming it. The returned holder only keeps these references and the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.circle.view.ActiveBottomView;
import com.vallaren.cloud.modules.community.bbs.circle.view.CoverView;
import com.vallaren.cloud.modules.community.bbs.circle.view.TimeInfoCenter;
import com.vallaren.cloud.modules.community.circleactivity.view.CircleActivitedTitle;

public final class CircleActivitedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveBottomView activeBottomView;

  @NonNull
  public final CoverView circleActivitedShowIma;

  @NonNull
  public final TimeInfoCenter circleActivitedTime;

  @NonNull
  public final CircleActivitedTitle circleActivitedTitle;

  private CircleActivitedItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveBottomView activeBottomView, @NonNull CoverView circleActivitedShowIma,
      @NonNull TimeInfoCenter circleActivitedTime, @NonNull CircleActivitedTitle circleActivitedTitle) {
    this.rootView = rootView;
    this.activeBottomView = activeBottomView;
    this.circleActivitedShowIma = circleActivitedShowIma;
    this.circleActivitedTime = circleActivitedTime;
    this.circleActivitedTitle = circleActivitedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleActivitedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleActivitedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached below if asked, so the
    // method always binds the inflated root.
    View root = inflater.inflate(R.layout.circle_activited_item_layout, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleActivitedItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // If a lookup fails, control jumps past the return with id left at the failing lookup's value.
    missingId: {
      id = R.id.active_bottom_view;
      // findChildViewById is generic, so its result is cast to ActiveBottomView on assignment; a
      // view of another class under this id throws ClassCastException here rather than returning
      // null.
      ActiveBottomView activeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (activeBottomView == null) {
        break missingId;
      }

      id = R.id.circle_activited_show_ima;
      CoverView circleActivitedShowIma = ViewBindings.findChildViewById(rootView, id);
      if (circleActivitedShowIma == null) {
        break missingId;
      }

      id = R.id.circle_activited_time;
      TimeInfoCenter circleActivitedTime = ViewBindings.findChildViewById(rootView, id);
      if (circleActivitedTime == null) {
        break missingId;
      }

      id = R.id.circle_activited_title;
      CircleActivitedTitle circleActivitedTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleActivitedTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups have returned non-null views.
      return new CircleActivitedItemLayoutBinding((LinearLayout) rootView, activeBottomView,
          circleActivitedShowIma, circleActivitedTime, circleActivitedTitle);
    }
    // For example, if circle_activited_time is absent, id holds R.id.circle_activited_time, and
    // its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
