/*
 * Binds the garage item layout: a FrameLayout root holding one GarageItemView found by id. inflate
 * builds the view and leaves attaching to the caller's flag, then bind looks up the child and
 * throws if it is absent rather than returning a partial binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.garage.view.GarageItemView;

public final class ItemGarageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final GarageItemView itemView;

  private ItemGarageBinding(@NonNull FrameLayout rootView, @NonNull GarageItemView garageItemView) {
    this.root = rootView;
    this.itemView = garageItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params;
    // addView below then attaches only when asked.
    View root = inflater.inflate(R.layout.item_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.garageItemView;
      GarageItemView garageItemView = ViewBindings.findChildViewById(rootView, id);
      if (garageItemView == null) {
        break missingId;
      }

      return new ItemGarageBinding((FrameLayout) rootView, garageItemView);
    }
    // id still holds the last id tried, so the message names the exact view that was missing, here
    // the garageItemView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
