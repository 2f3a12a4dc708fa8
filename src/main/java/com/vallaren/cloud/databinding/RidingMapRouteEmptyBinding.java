/*
 * Wraps the riding_map_route_empty layout, whose LinearLayout root is the only view it exposes;
 * inflate inflates detached, optionally attaches to the parent, and bind just casts the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class RidingMapRouteEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RidingMapRouteEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingMapRouteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapRouteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.riding_map_route_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingMapRouteEmptyBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name; a non-null root that is not a LinearLayout
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RidingMapRouteEmptyBinding((LinearLayout) rootView);
  }
}
