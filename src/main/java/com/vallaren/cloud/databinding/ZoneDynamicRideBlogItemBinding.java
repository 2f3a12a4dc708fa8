/*
 * Binds the zone_dynamic_ride_blog_item layout to typed fields for three TextViews and one
 * ImageView under a ConstraintLayout root. Either inflate overload builds the tree and calls bind.
 * bind looks the four children up one by one and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneDynamicRideBlogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endAddressTv;

  @NonNull
  public final ImageView rideBlogIv;

  @NonNull
  public final TextView rideBlogTitle;

  @NonNull
  public final TextView startAddressTv;

  /**
   * Private, so every instance comes from bind with all four views already checked non-null.
   */
  private ZoneDynamicRideBlogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endAddressTv, @NonNull ImageView rideBlogIv,
      @NonNull TextView rideBlogTitle, @NonNull TextView startAddressTv) {
    this.rootView = rootView;
    this.endAddressTv = endAddressTv;
    this.rideBlogIv = rideBlogIv;
    this.rideBlogTitle = rideBlogTitle;
    this.startAddressTv = startAddressTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicRideBlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDynamicRideBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the root from being attached
    // twice when attachToParent is true.
    View root = inflater.inflate(R.layout.zone_dynamic_ride_blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDynamicRideBlogItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order endAddressTv, rideBlogIv, rideBlogTitle, startAddressTv, and the
    // first null breaks out. If both rideBlogIv and startAddressTv are absent, id still holds
    // rideBlogIv's id when the block exits, so only that one is reported.
    missingId: {
      id = R.id.endAddressTv;
      TextView endAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (endAddressTv == null) {
        break missingId;
      }

      id = R.id.rideBlogIv;
      ImageView rideBlogIv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogIv == null) {
        break missingId;
      }

      id = R.id.rideBlogTitle;
      TextView rideBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogTitle == null) {
        break missingId;
      }

      id = R.id.startAddressTv;
      TextView startAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (startAddressTv == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ZoneDynamicRideBlogItemBinding((ConstraintLayout) rootView, endAddressTv,
          rideBlogIv, rideBlogTitle, startAddressTv);
    }
    // Reached only through a break, so id is always the id of a view that was looked up and found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
