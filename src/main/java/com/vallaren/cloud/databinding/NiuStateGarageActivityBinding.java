/*
 * Binds the garage screen layout, whose root is a LinearLayout, to typed fields, including a
 * nested title-bar binding. Unlike the card bindings in this package, inflate builds a standalone
 * root and adds it to a parent only when asked. bind then works from that root. bind looks up each
 * required child in order, hands the title bar's view to BaseTitlebarNewBinding.bind, and throws
 * on the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.garage.view.GarageItemView;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.view.gallery.GalleryRecyclerView;
import com.view.gallery.IndicatorView;

public final class NiuStateGarageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. Its root is the view found under the actionBarView id.
   */
  @NonNull
  public final BaseTitlebarNewBinding actionBarView;

  @NonNull
  public final FrameLayout galleryLayout;

  @NonNull
  public final GarageItemView garageItem;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final GalleryRecyclerView garageList;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final StatusBarView statusBar;

  private NiuStateGarageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitlebarNewBinding actionBar, @NonNull FrameLayout galleryLayout,
      @NonNull GarageItemView garageItem, @NonNull IndicatorView indicator,
      @NonNull GalleryRecyclerView rcvGarage, @NonNull LinearLayout rootLayout,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.actionBarView = actionBar;
    this.galleryLayout = galleryLayout;
    this.garageItem = garageItem;
    this.indicator = indicator;
    this.garageList = rcvGarage;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateGarageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params derived from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateGarageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the add below stays optional. With attachToParent true and a null parent, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.niu_state_garage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateGarageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarView;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception from the title bar's own bind propagates
      // from here, ahead of this method's missing-id check for the later views.
      BaseTitlebarNewBinding actionBar = BaseTitlebarNewBinding.bind(actionBarView);

      id = R.id.galleryLayout;
      FrameLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.garageItemView;
      GarageItemView garageItem = ViewBindings.findChildViewById(rootView, id);
      if (garageItem == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rcvGarage;
      GalleryRecyclerView rcvGarage = ViewBindings.findChildViewById(rootView, id);
      if (rcvGarage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. No lookup happens here, so id
      // still holds the rcvGarage id until the next assignment.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new NiuStateGarageActivityBinding((LinearLayout) rootView, actionBar, galleryLayout,
          garageItem, indicator, rcvGarage, rootLayout, statusBar);
    }
    // Names the first missing id in lookup order, from actionBarView through statusBar, as a full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
