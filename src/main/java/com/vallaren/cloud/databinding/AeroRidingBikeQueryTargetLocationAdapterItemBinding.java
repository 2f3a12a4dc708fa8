/*
 * Binds the list-item layout that holds a location's name and address text views. It follows the
 * same inflate-then-bind path: `bind` looks up both text views under the root and builds the
 * binding only when both exist, otherwise it throws naming the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingBikeQueryTargetLocationAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationAddressTv;

  @NonNull
  public final TextView locationNameTv;

  /**
   * Private and reached only from `bind`, which has already confirmed that both text views are
   * non-null.
   */
  private AeroRidingBikeQueryTargetLocationAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationAddressTv, @NonNull TextView locationNameTv) {
    this.rootView = rootView;
    this.locationAddressTv = locationAddressTv;
    this.locationNameTv = locationNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingBikeQueryTargetLocationAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingBikeQueryTargetLocationAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach false still gives the item root layout params from `parent`.
    // Attaching happens only through `addView` when requested, and that needs a non-null `parent`.
    View root = inflater.inflate(R.layout.aero_riding_bike_query_target_location_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingBikeQueryTargetLocationAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.locationAddressTv;
      TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTv == null) {
        break missingId;
      }

      // Checked after `locationAddressTv`, so if both views are missing the error names
      // `locationAddressTv`.
      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      // The cast requires the item layout's top element to be a `LinearLayout`, otherwise a
      // `ClassCastException` is thrown here.
      return new AeroRidingBikeQueryTargetLocationAdapterItemBinding((LinearLayout) rootView,
          locationAddressTv, locationNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
