/*
 * Binds a layout made of nothing but a MapView. bind null-checks the root and casts it, so root
 * and map refer to the one view and no child lookups can fail.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.vallaren.cloud.R;

public final class BasemapViewBinding implements ViewBinding {
  @NonNull
  private final MapView root;

  @NonNull
  public final MapView map;

  private BasemapViewBinding(@NonNull MapView rootView, @NonNull MapView carMap) {
    this.root = rootView;
    this.map = carMap;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return root;
  }

  @NonNull
  public static BasemapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasemapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the MapView itself reaches bind; it is added to the parent
    // below only when asked.
    View root = inflater.inflate(R.layout.basemap_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasemapViewBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would otherwise let a null root pass through and leave both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MapView throws ClassCastException here.
    MapView map = (MapView) rootView;

    return new BasemapViewBinding((MapView) rootView, map);
  }
}
