/*
 * Binds the riding_map_route_activity layout to twenty typed view fields plus a FrameLayout root,
 * so callers reach each view without their own findViewById calls. Both inflate overloads inflate
 * the layout detached, optionally add it to the given parent, and pass the root to bind. bind
 * resolves every child by resource id in a fixed order and constructs the binding only when all
 * twenty are found. The first absent view stops the search and is reported by resource name in a
 * NullPointerException. All fields are final and set once in the private constructor, so a binding
 * never changes which views it points to.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.NestedScrollViewCustom;
import com.vallaren.cloud.modules.riding.widget.RidingMapAnimationPin;
import com.vallaren.cloud.modules.riding.widget.ServiceStoreDetailsWidget;

public final class RidingMapRouteActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot typed as FrameLayout; it
   * is the same object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final RidingMapAnimationPin ridingMapMarkerAnimationView;

  @NonNull
  public final TextView ridingMapRouteAddress;

  @NonNull
  public final AppCompatImageView ridingMapRouteBackBtn;

  @NonNull
  public final LinearLayout ridingMapRouteContentLinearLayout;

  @NonNull
  public final NestedScrollViewCustom ridingMapRouteContentScrollView;

  @NonNull
  public final TextView ridingMapRouteDistance;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references rather
   * than to a single view.
   */
  @NonNull
  public final Group ridingMapRouteErrorGroup;

  /**
   * Holds the ViewStub itself; once the stub is inflated it is removed from the hierarchy, and
   * this field keeps pointing at the stub, not at the layout that replaced it.
   */
  @NonNull
  public final ViewStub ridingMapRouteErrorLayout;

  @NonNull
  public final TextView ridingMapRouteFavoriteBtn;

  @NonNull
  public final AppCompatImageView ridingMapRouteFavoriteIv;

  /**
   * Like the error stub, a ViewStub reference that is not updated once the stub inflates.
   */
  @NonNull
  public final ViewStub ridingMapRouteFavoriteTypeLayout;

  @NonNull
  public final TextView ridingMapRouteName;

  @NonNull
  public final TextView ridingMapRouteOptionBtn;

  @NonNull
  public final Group ridingMapRouteOptionGroup;

  @NonNull
  public final ConstraintLayout ridingMapRouteOptionLayout;

  @NonNull
  public final RecyclerView ridingMapRoutePathRv;

  /**
   * Typed as plain View, so only the View API is available without a cast.
   */
  @NonNull
  public final View ridingMapRouteRideBtn;

  @NonNull
  public final ServiceStoreDetailsWidget ridingMapRouteStore;

  @NonNull
  public final View ridingMapRouteTopPlaceView;

  /**
   * Private, so instances come only from bind; it stores views already resolved there and performs
   * no checks of its own.
   */
  private RidingMapRouteActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapLayout, @NonNull RidingMapAnimationPin ridingMapMarkerAnimationView,
      @NonNull TextView ridingMapRouteAddress, @NonNull AppCompatImageView ridingMapRouteBackBtn,
      @NonNull LinearLayout ridingMapRouteContentLinearLayout,
      @NonNull NestedScrollViewCustom ridingMapRouteContentScrollView,
      @NonNull TextView ridingMapRouteDistance, @NonNull Group ridingMapRouteErrorGroup,
      @NonNull ViewStub ridingMapRouteErrorLayout, @NonNull TextView ridingMapRouteFavoriteBtn,
      @NonNull AppCompatImageView ridingMapRouteFavoriteIv,
      @NonNull ViewStub ridingMapRouteFavoriteTypeLayout, @NonNull TextView ridingMapRouteName,
      @NonNull TextView ridingMapRouteOptionBtn, @NonNull Group ridingMapRouteOptionGroup,
      @NonNull ConstraintLayout ridingMapRouteOptionLayout,
      @NonNull RecyclerView ridingMapRoutePathRv, @NonNull View ridingMapRouteRideBtn,
      @NonNull ServiceStoreDetailsWidget ridingMapRouteStore,
      @NonNull View ridingMapRouteTopPlaceView) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.ridingMapMarkerAnimationView = ridingMapMarkerAnimationView;
    this.ridingMapRouteAddress = ridingMapRouteAddress;
    this.ridingMapRouteBackBtn = ridingMapRouteBackBtn;
    this.ridingMapRouteContentLinearLayout = ridingMapRouteContentLinearLayout;
    this.ridingMapRouteContentScrollView = ridingMapRouteContentScrollView;
    this.ridingMapRouteDistance = ridingMapRouteDistance;
    this.ridingMapRouteErrorGroup = ridingMapRouteErrorGroup;
    this.ridingMapRouteErrorLayout = ridingMapRouteErrorLayout;
    this.ridingMapRouteFavoriteBtn = ridingMapRouteFavoriteBtn;
    this.ridingMapRouteFavoriteIv = ridingMapRouteFavoriteIv;
    this.ridingMapRouteFavoriteTypeLayout = ridingMapRouteFavoriteTypeLayout;
    this.ridingMapRouteName = ridingMapRouteName;
    this.ridingMapRouteOptionBtn = ridingMapRouteOptionBtn;
    this.ridingMapRouteOptionGroup = ridingMapRouteOptionGroup;
    this.ridingMapRouteOptionLayout = ridingMapRouteOptionLayout;
    this.ridingMapRoutePathRv = ridingMapRoutePathRv;
    this.ridingMapRouteRideBtn = ridingMapRouteRideBtn;
    this.ridingMapRouteStore = ridingMapRouteStore;
    this.ridingMapRouteTopPlaceView = ridingMapRouteTopPlaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent; the caller is responsible for placing it, for example
   * through setContentView.
   */
  @NonNull
  public static RidingMapRouteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapRouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params for the root; attaching here would make
    // inflate return the parent instead of the layout root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.riding_map_route_activity, parent, false);
    // attachToParent needs a non-null parent: with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the views below rootView, so the root itself
   * never matches any of these ids.
   */
  @NonNull
  public static RidingMapRouteActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one absent view is reported
      // per call even if several are gone.
      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapMarkerAnimationView;
      RidingMapAnimationPin ridingMapMarkerAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapMarkerAnimationView == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteAddress;
      // The generic lookup result is cast on assignment, so a view with this id but a different
      // class throws ClassCastException here instead of being reported as missing.
      TextView ridingMapRouteAddress = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteAddress == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteBackBtn;
      AppCompatImageView ridingMapRouteBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteBackBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteContentLinearLayout;
      LinearLayout ridingMapRouteContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteContentScrollView;
      NestedScrollViewCustom ridingMapRouteContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteContentScrollView == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteDistance;
      TextView ridingMapRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteDistance == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteErrorGroup;
      Group ridingMapRouteErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteErrorGroup == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteErrorLayout;
      ViewStub ridingMapRouteErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteErrorLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteBtn;
      TextView ridingMapRouteFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteIv;
      AppCompatImageView ridingMapRouteFavoriteIv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteIv == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteTypeLayout;
      ViewStub ridingMapRouteFavoriteTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteTypeLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteName;
      TextView ridingMapRouteName = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteName == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteOptionBtn;
      TextView ridingMapRouteOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteOptionBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteOptionGroup;
      Group ridingMapRouteOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteOptionGroup == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteOptionLayout;
      ConstraintLayout ridingMapRouteOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteOptionLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapRoutePathRv;
      RecyclerView ridingMapRoutePathRv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRoutePathRv == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteRideBtn;
      View ridingMapRouteRideBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteRideBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteStore;
      ServiceStoreDetailsWidget ridingMapRouteStore = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteStore == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteTopPlaceView;
      View ridingMapRouteTopPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteTopPlaceView == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded, so a root of another
      // ViewGroup type is detected only once all twenty children have been found.
      return new RidingMapRouteActivityBinding((FrameLayout) rootView, mapLayout,
          ridingMapMarkerAnimationView, ridingMapRouteAddress, ridingMapRouteBackBtn,
          ridingMapRouteContentLinearLayout, ridingMapRouteContentScrollView,
          ridingMapRouteDistance, ridingMapRouteErrorGroup, ridingMapRouteErrorLayout,
          ridingMapRouteFavoriteBtn, ridingMapRouteFavoriteIv, ridingMapRouteFavoriteTypeLayout,
          ridingMapRouteName, ridingMapRouteOptionBtn, ridingMapRouteOptionGroup,
          ridingMapRouteOptionLayout, ridingMapRoutePathRv, ridingMapRouteRideBtn,
          ridingMapRouteStore, ridingMapRouteTopPlaceView);
    }
    // Turns the failing id into its full resource name of the form package:id/entry; for example,
    // a missing map layout yields a message ending in ":id/mapLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as NullPointerException, so callers that want to handle an incomplete
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
