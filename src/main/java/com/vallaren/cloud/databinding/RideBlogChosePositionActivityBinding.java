/*
 * Binds the ride_blog_chose_position_activity layout, holding its LinearLayout root and thirteen
 * looked-up child views in final fields. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind looks the ids up in name order,
 * stops at the first missing one and throws a NullPointerException with its resource name; only
 * when every view is found does it call the private constructor. The root is reused as
 * contentRootView, so the binding exposes it under two names.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideBlogChosePositionActivityBinding implements ViewBinding {
  /**
   * Same object as contentRootView; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cityIcon and startIcon are declared as plain View, so the lookup accepts any view class for
   * these ids.
   */
  @NonNull
  public final View cityIcon;

  @NonNull
  public final ImageView cityIv;

  @NonNull
  public final FrameLayout cityLayout;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nearPositionTv;

  /**
   * Bound as found in the layout; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchDescTv;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final TextView startAddressTv;

  @NonNull
  public final View startIcon;

  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final ImageView startSelectedIv;

  /**
   * Private; reached only from bind after all thirteen lookups succeed, and stores each reference
   * unchanged.
   */
  private RideBlogChosePositionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View cityIcon, @NonNull ImageView cityIv, @NonNull FrameLayout cityLayout,
      @NonNull TextView cityTv, @NonNull LinearLayout contentRootView, @NonNull View lineView,
      @NonNull TextView nearPositionTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchDescTv, @NonNull FrameLayout searchLayout,
      @NonNull TextView startAddressTv, @NonNull View startIcon, @NonNull FrameLayout startLayout,
      @NonNull ImageView startSelectedIv) {
    this.rootView = rootView;
    this.cityIcon = cityIcon;
    this.cityIv = cityIv;
    this.cityLayout = cityLayout;
    this.cityTv = cityTv;
    this.contentRootView = contentRootView;
    this.lineView = lineView;
    this.nearPositionTv = nearPositionTv;
    this.recyclerView = recyclerView;
    this.searchDescTv = searchDescTv;
    this.searchLayout = searchLayout;
    this.startAddressTv = startAddressTv;
    this.startIcon = startIcon;
    this.startLayout = startLayout;
    this.startSelectedIv = startSelectedIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogChosePositionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_ attributes are ignored, as no parent exists
    // to build LayoutParams from, and the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogChosePositionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root is returned; passing parent still
    // gives the root LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.ride_blog_chose_position_activity, parent, false);
    // Adding happens before bind, so if bind then throws, the root stays attached to parent;
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogChosePositionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; a null result breaks out with id naming that view, so with
    // cityIv and searchLayout both absent the error names cityIv.
    missingId: {
      id = R.id.cityIcon;
      View cityIcon = ViewBindings.findChildViewById(rootView, id);
      if (cityIcon == null) {
        break missingId;
      }

      id = R.id.cityIv;
      ImageView cityIv = ViewBindings.findChildViewById(rootView, id);
      if (cityIv == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      FrameLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById skips the root view; a root that is
      // not a LinearLayout throws a ClassCastException here, after the four city lookups have
      // already passed.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nearPositionTv;
      TextView nearPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (nearPositionTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchDescTv;
      TextView searchDescTv = ViewBindings.findChildViewById(rootView, id);
      if (searchDescTv == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.startAddressTv;
      TextView startAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (startAddressTv == null) {
        break missingId;
      }

      id = R.id.startIcon;
      View startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.startLayout;
      FrameLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startSelectedIv;
      ImageView startSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (startSelectedIv == null) {
        break missingId;
      }

      return new RideBlogChosePositionActivityBinding((LinearLayout) rootView, cityIcon, cityIv,
          cityLayout, cityTv, contentRootView, lineView, nearPositionTv, recyclerView,
          searchDescTv, searchLayout, startAddressTv, startIcon, startLayout, startSelectedIv);
    }
    // Reached only through a break, so id still holds the view that was missing, for example
    // "com.vallaren.cloud:id/cityIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
