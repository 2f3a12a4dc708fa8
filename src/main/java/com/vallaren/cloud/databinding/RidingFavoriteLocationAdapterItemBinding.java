/*
 * Binds one row of the favorite-location list, whose root is a FavoriteSwipeDelLayout. inflate
 * loads the row layout and calls bind. bind looks up six descendants: the content and delete
 * containers, a divider View, the name and address TextViews and a SwipeMenuLayout. Only when all
 * six are found does it build the binding, so callers can use every public field without null
 * checks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.FavoriteSwipeDelLayout;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class RidingFavoriteLocationAdapterItemBinding implements ViewBinding {
  /**
   * The row root. Its type is only checked by the cast at the end of bind, after all six lookups
   * have passed.
   */
  @NonNull
  private final FavoriteSwipeDelLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout delLayout;

  /**
   * Held as a plain View, so no type check beyond existence is applied; it is found under the id
   * lineView12345, not under an id matching the field name.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView locationAddressTv;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private RidingFavoriteLocationAdapterItemBinding(@NonNull FavoriteSwipeDelLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout delLayout,
      @NonNull View lineView, @NonNull TextView locationAddressTv,
      @NonNull TextView locationNameTv, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.delLayout = delLayout;
    this.lineView = lineView;
    this.locationAddressTv = locationAddressTv;
    this.locationNameTv = locationNameTv;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public FavoriteSwipeDelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingFavoriteLocationAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingFavoriteLocationAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, and
    // requesting it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.riding_favorite_location_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingFavoriteLocationAdapterItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // Lookups run in the order the fields are declared. For example, if delLayout is missing, the
    // contentLayout already found is discarded and the exception names delLayout; the later four
    // ids are never checked.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delLayout;
      FrameLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.lineView12345;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.locationAddressTv;
      TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // A root that is not a FavoriteSwipeDelLayout passes every lookup and then fails here with a
      // ClassCastException, not with the missing-id message.
      return new RidingFavoriteLocationAdapterItemBinding((FavoriteSwipeDelLayout) rootView,
          contentLayout, delLayout, lineView, locationAddressTv, locationNameTv, swipeMenuLayout);
    }
    // Reached only through a break, so id always holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
