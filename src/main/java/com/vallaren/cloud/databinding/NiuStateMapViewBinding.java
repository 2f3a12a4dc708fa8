/*
 * Wraps the niu_state_map_view layout, whose root view is itself the TextureMapView, so binding
 * needs no id lookups.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.vallaren.cloud.R;

public final class NiuStateMapViewBinding implements ViewBinding {
  @NonNull
  private final TextureMapView rootView;

  /**
   * Same object as rootView; both fields point at the root map view.
   */
  @NonNull
  public final TextureMapView carMap;

  private NiuStateMapViewBinding(@NonNull TextureMapView rootView,
      @NonNull TextureMapView carMap) {
    this.rootView = rootView;
    this.carMap = carMap;
  }

  @Override
  @NonNull
  public TextureMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false, and the addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.niu_state_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateMapViewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds. Without this check, a null rootView would produce a
    // binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than lookup, since the map is the root. A ClassCastException follows if the
    // layout root is another view type.
    TextureMapView carMap = (TextureMapView) rootView;

    return new NiuStateMapViewBinding((TextureMapView) rootView, carMap);
  }
}
