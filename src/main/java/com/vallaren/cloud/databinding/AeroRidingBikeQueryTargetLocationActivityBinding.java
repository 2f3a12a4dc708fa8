/*
 * Binds the location-search screen layout to typed view references. `inflate` loads the layout,
 * and `bind` finds each required child by id and hands them all to the private constructor, so an
 * instance is only ever built with all five views present. Callers use `getRoot` as the content
 * view and reach the search field, close button, suggestion list and the two frame layouts through
 * the public fields.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingBikeQueryTargetLocationActivityBinding implements ViewBinding {
  /**
   * The root is typed `LinearLayout` because `bind` casts the passed view to it, so a root of any
   * other type fails there with a `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final FrameLayout goChooseLocationLayout;

  @NonNull
  public final ListView inputtipList;

  @NonNull
  public final FrameLayout queryLocationTitleBarLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so instances come only from `bind` after every lookup has succeeded. The
   * `closeButton` parameter is stored in the field named `closeBtn`.
   */
  private AeroRidingBikeQueryTargetLocationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout goChooseLocationLayout,
      @NonNull ListView inputtipList, @NonNull FrameLayout queryLocationTitleBarLayout,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.closeBtn = closeButton;
    this.goChooseLocationLayout = goChooseLocationLayout;
    this.inputtipList = inputtipList;
    this.queryLocationTitleBarLayout = queryLocationTitleBarLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingBikeQueryTargetLocationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes have no container to resolve
    // against, and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingBikeQueryTargetLocationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater build layout params from
    // `parent`, while the explicit `addView` below does the attaching. When `attachToParent` is
    // true, `parent` must be non-null or `addView` throws a `NullPointerException`.
    View root = inflater.inflate(R.layout.aero_riding_bike_query_target_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingBikeQueryTargetLocationActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goChooseLocationLayout;
      FrameLayout goChooseLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (goChooseLocationLayout == null) {
        break missingId;
      }

      id = R.id.inputtip_list;
      ListView inputtipList = ViewBindings.findChildViewById(rootView, id);
      if (inputtipList == null) {
        break missingId;
      }

      id = R.id.queryLocationTitleBarLayout;
      FrameLayout queryLocationTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryLocationTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new AeroRidingBikeQueryTargetLocationActivityBinding((LinearLayout) rootView,
          closeButton, goChooseLocationLayout, inputtipList, queryLocationTitleBarLayout,
          searchView);
    }
    // Only reached on failure. `getResourceName` turns the numeric id into a readable name of the
    // form package:id/searchView, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
