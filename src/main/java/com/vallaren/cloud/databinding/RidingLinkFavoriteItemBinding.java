/*
 * Binds the views of the riding_link_favorite_item layout to typed fields, so callers reach them
 * without repeated id lookups. Either inflate overload creates the view tree and passes its root
 * to bind. bind looks up each required child by id, stops at the first absent one and throws with
 * its resource name. If every child is found, it builds a holder whose references never change.
 * The root must be a FavoriteSwipeDelLayout, and it is stored both as the private root returned by
 * getRoot and as the public favoriteSwipeDelLayout field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.FavoriteSwipeDelLayout;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class RidingLinkFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final FavoriteSwipeDelLayout root;

  @NonNull
  public final FavoriteSwipeDelLayout favoriteSwipeDelLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout delLayout;

  /**
   * Looked up under R.id.lineView12345, not under an id that matches the field name.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView locationAddressTv;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final View ridingLinkFavoriteGuide;

  @NonNull
  public final AppCompatImageView ridingLinkFavoriteIcon;

  @NonNull
  public final AppCompatImageView ridingLinkFavoriteRemoveIcon;

  @NonNull
  public final AppCompatImageView ridingLinkFavoriteTouchIcon;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null.
   */
  private RidingLinkFavoriteItemBinding(@NonNull FavoriteSwipeDelLayout rootView,
      @NonNull FavoriteSwipeDelLayout favoriteSwipeDelLayout,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout delLayout, @NonNull View lineView,
      @NonNull TextView locationAddressTv, @NonNull TextView locationNameTv,
      @NonNull View ridingLinkFavoriteGuide, @NonNull AppCompatImageView ridingLinkFavoriteIcon,
      @NonNull AppCompatImageView ridingLinkFavoriteRemoveIcon,
      @NonNull AppCompatImageView ridingLinkFavoriteTouchIcon,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.root = rootView;
    this.favoriteSwipeDelLayout = favoriteSwipeDelLayout;
    this.contentLayout = contentLayout;
    this.delLayout = delLayout;
    this.lineView = lineView;
    this.locationAddressTv = locationAddressTv;
    this.locationNameTv = locationNameTv;
    this.ridingLinkFavoriteGuide = ridingLinkFavoriteGuide;
    this.ridingLinkFavoriteIcon = ridingLinkFavoriteIcon;
    this.ridingLinkFavoriteRemoveIcon = ridingLinkFavoriteRemoveIcon;
    this.ridingLinkFavoriteTouchIcon = ridingLinkFavoriteTouchIcon;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public FavoriteSwipeDelLayout getRoot() {
    return root;
  }

  @NonNull
  public static RidingLinkFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingLinkFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the parent supplies layout params while the
    // returned view is the layout root, not the parent; attaching happens by addView below.
    View root = inflater.inflate(R.layout.riding_link_favorite_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingLinkFavoriteItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      FavoriteSwipeDelLayout favoriteSwipeDelLayout = (FavoriteSwipeDelLayout) rootView;
      // Each step sets id before it searches, so a break leaves id naming exactly the failed
      // lookup; findChildViewById returns null when no view below rootView has that id.
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delLayout;
      FrameLayout delLayout = ViewBindings.findChildViewById(rootView, R.id.delLayout);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.lineView12345;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView12345);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.locationAddressTv;
      TextView locationAddressTv = ViewBindings.findChildViewById(rootView, R.id.locationAddressTv);
      if (locationAddressTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, R.id.locationNameTv);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.ridingLinkFavoriteGuide;
      View ridingLinkFavoriteGuide = ViewBindings.findChildViewById(rootView, R.id.ridingLinkFavoriteGuide);
      if (ridingLinkFavoriteGuide == null) {
        break missingId;
      }

      id = R.id.ridingLinkFavoriteIcon;
      AppCompatImageView ridingLinkFavoriteIcon = ViewBindings.findChildViewById(rootView, R.id.ridingLinkFavoriteIcon);
      if (ridingLinkFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.ridingLinkFavoriteRemoveIcon;
      AppCompatImageView ridingLinkFavoriteRemoveIcon = ViewBindings.findChildViewById(rootView, R.id.ridingLinkFavoriteRemoveIcon);
      if (ridingLinkFavoriteRemoveIcon == null) {
        break missingId;
      }

      id = R.id.ridingLinkFavoriteTouchIcon;
      AppCompatImageView ridingLinkFavoriteTouchIcon = ViewBindings.findChildViewById(rootView, R.id.ridingLinkFavoriteTouchIcon);
      if (ridingLinkFavoriteTouchIcon == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, R.id.swipeMenuLayout);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned views; the root appears twice because the
      // constructor takes it both as root and as favoriteSwipeDelLayout.
      return new RidingLinkFavoriteItemBinding((FavoriteSwipeDelLayout) rootView,
          favoriteSwipeDelLayout, contentLayout, delLayout, lineView, locationAddressTv,
          locationNameTv, ridingLinkFavoriteGuide, ridingLinkFavoriteIcon,
          ridingLinkFavoriteRemoveIcon, ridingLinkFavoriteTouchIcon, swipeMenuLayout);
    }
    // Only reached through a break. getResourceName gives the package:type/entry form, so a
    // missing delLayout produces a message ending in id/delLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
