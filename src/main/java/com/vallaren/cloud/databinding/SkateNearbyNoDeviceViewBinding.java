/*
 * Binds the skate_nearby_no_device_view layout to typed fields for its two text views and its
 * ConstraintLayout root. inflate creates the layout and passes the root to bind, which looks up
 * both ids and builds the instance only if both are found. If either is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SkateNearbyNoDeviceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skateNoDeviceSearch;

  @NonNull
  public final TextView skateNoDeviceTint;

  /**
   * Private, so instances exist only through bind, which guarantees that both text views are
   * present.
   */
  private SkateNearbyNoDeviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skateNoDeviceSearch, @NonNull TextView skateNoDeviceTint) {
    this.rootView = rootView;
    this.skateNoDeviceSearch = skateNoDeviceSearch;
    this.skateNoDeviceTint = skateNoDeviceTint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkateNearbyNoDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static SkateNearbyNoDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skate_nearby_no_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, which is cast only after both lookups succeed.
   */
  @NonNull
  public static SkateNearbyNoDeviceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.skate_no_device_search;
      TextView skateNoDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (skateNoDeviceSearch == null) {
        break missingId;
      }

      id = R.id.skate_no_device_tint;
      TextView skateNoDeviceTint = ViewBindings.findChildViewById(rootView, id);
      if (skateNoDeviceTint == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new SkateNearbyNoDeviceViewBinding((ConstraintLayout) rootView, skateNoDeviceSearch,
          skateNoDeviceTint);
    }
    // id is the first missing id, resolved to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
