/*
 * Binds the riding_map_route_favorite_layout layout: a ConstraintLayout root and six child views,
 * namely four text views, a background View and an icon. inflate inflates the layout detached and
 * optionally adds it to the parent before calling bind. bind looks up the six ids in order and
 * builds the binding only if all are present. The first absent one is named in a
 * NullPointerException built from its resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingMapRouteFavoriteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The spelling follows the resource id R.id.ridingMapRoutFavoriteShopTv looked up in bind; the
   * two must stay in step.
   */
  @NonNull
  public final TextView ridingMapRoutFavoriteShopTv;

  /**
   * Plain View, so any view class with this id satisfies the lookup and no type-specific API is
   * exposed.
   */
  @NonNull
  public final View ridingMapRouteFavoriteBg;

  @NonNull
  public final TextView ridingMapRouteFavoriteBusinessTv;

  @NonNull
  public final TextView ridingMapRouteFavoriteHouseTv;

  @NonNull
  public final TextView ridingMapRouteFavoriteOtherTv;

  @NonNull
  public final AppCompatImageView ridingMapRouteLeftIcon;

  private RidingMapRouteFavoriteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ridingMapRoutFavoriteShopTv, @NonNull View ridingMapRouteFavoriteBg,
      @NonNull TextView ridingMapRouteFavoriteBusinessTv,
      @NonNull TextView ridingMapRouteFavoriteHouseTv,
      @NonNull TextView ridingMapRouteFavoriteOtherTv,
      @NonNull AppCompatImageView ridingMapRouteLeftIcon) {
    this.rootView = rootView;
    this.ridingMapRoutFavoriteShopTv = ridingMapRoutFavoriteShopTv;
    this.ridingMapRouteFavoriteBg = ridingMapRouteFavoriteBg;
    this.ridingMapRouteFavoriteBusinessTv = ridingMapRouteFavoriteBusinessTv;
    this.ridingMapRouteFavoriteHouseTv = ridingMapRouteFavoriteHouseTv;
    this.ridingMapRouteFavoriteOtherTv = ridingMapRouteFavoriteOtherTv;
    this.ridingMapRouteLeftIcon = ridingMapRouteLeftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingMapRouteFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapRouteFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root rather than the parent; with
    // attachToParent true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.riding_map_route_favorite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingMapRouteFavoriteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return; id then holds the id of the first lookup that
    // returned null.
    missingId: {
      id = R.id.ridingMapRoutFavoriteShopTv;
      // The lookup result is cast on assignment, so a view with this id but another class throws
      // ClassCastException rather than being reported missing.
      TextView ridingMapRoutFavoriteShopTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRoutFavoriteShopTv == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteBg;
      View ridingMapRouteFavoriteBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteBg == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteBusinessTv;
      TextView ridingMapRouteFavoriteBusinessTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteBusinessTv == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteHouseTv;
      TextView ridingMapRouteFavoriteHouseTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteHouseTv == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteFavoriteOtherTv;
      TextView ridingMapRouteFavoriteOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteFavoriteOtherTv == null) {
        break missingId;
      }

      id = R.id.ridingMapRouteLeftIcon;
      AppCompatImageView ridingMapRouteLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapRouteLeftIcon == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is a ViewGroup but not a
      // ConstraintLayout fails here.
      return new RidingMapRouteFavoriteLayoutBinding((ConstraintLayout) rootView,
          ridingMapRoutFavoriteShopTv, ridingMapRouteFavoriteBg, ridingMapRouteFavoriteBusinessTv,
          ridingMapRouteFavoriteHouseTv, ridingMapRouteFavoriteOtherTv, ridingMapRouteLeftIcon);
    }
    // For example, if the icon is absent, the message ends with ":id/ridingMapRouteLeftIcon", the
    // entry part of the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
