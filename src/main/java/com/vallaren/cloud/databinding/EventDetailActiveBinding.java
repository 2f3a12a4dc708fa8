/*
 * Inflates the active-event detail layout or wraps an existing copy of it, exposing the root
 * RelativeLayout and five custom child views. inflate always ends in bind, which looks the
 * children up in a fixed order and stops at the first one it cannot find. A binding is built only
 * once every lookup succeeds, so callers can use all fields without null checks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.circle.view.ActiveBottomView;
import com.vallaren.cloud.modules.community.bbs.circle.view.CoverView;
import com.vallaren.cloud.modules.community.bbs.circle.view.TimeInfoCenter;
import com.vallaren.cloud.modules.community.bbs.circle.view.UserInfoTopView;
import com.vallaren.cloud.modules.community.view.LightTextView;

public final class EventDetailActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActiveBottomView activeBottomView;

  @NonNull
  public final LightTextView cityTvContent;

  @NonNull
  public final CoverView coverView;

  @NonNull
  public final TimeInfoCenter timeInfoView;

  @NonNull
  public final UserInfoTopView userInfo;

  private EventDetailActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ActiveBottomView activeBottomView, @NonNull LightTextView cityTvContent,
      @NonNull CoverView coverView, @NonNull TimeInfoCenter timeInfoView,
      @NonNull UserInfoTopView userInfo) {
    this.rootView = rootView;
    this.activeBottomView = activeBottomView;
    this.cityTvContent = cityTvContent;
    this.coverView = coverView;
    this.timeInfoView = timeInfoView;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_detail_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id set. For
    // example, if cover_view is absent, active_bottom_view and city_tv_content have already been
    // found, id equals R.id.cover_view, and time_info_view and user_info are never searched.
    missingId: {
      id = R.id.active_bottom_view;
      ActiveBottomView activeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (activeBottomView == null) {
        break missingId;
      }

      id = R.id.city_tv_content;
      LightTextView cityTvContent = ViewBindings.findChildViewById(rootView, id);
      if (cityTvContent == null) {
        break missingId;
      }

      id = R.id.cover_view;
      CoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.time_info_view;
      TimeInfoCenter timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = R.id.user_info;
      UserInfoTopView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new EventDetailActiveBinding((RelativeLayout) rootView, activeBottomView,
          cityTvContent, coverView, timeInfoView, userInfo);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
