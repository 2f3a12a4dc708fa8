/*
 * Binds the map view and the mask view of the niu_state_card_map_view layout. inflate attaches the
 * layout to a required parent and then binds against that parent. bind returns a binding only when
 * both ids resolve, and otherwise throws naming the missing one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.MapCardMaskView;

import java.util.Objects;

public final class NiuStateCardMapViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextureMapView carMap;

  @NonNull
  public final MapCardMaskView mapCardMaskView;

  private NiuStateCardMapViewBinding(@NonNull View rootView, @NonNull TextureMapView carMap,
      @NonNull MapCardMaskView mapCardMaskView) {
    this.rootView = rootView;
    this.carMap = carMap;
    this.mapCardMaskView = mapCardMaskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.niu_state_card_map_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is car_map, while the field is carMap. A missing map view is therefore
      // reported under car_map.
      id = R.id.car_map;
      TextureMapView carMap = ViewBindings.findChildViewById(rootView, id);
      if (carMap == null) {
        break missingId;
      }

      id = R.id.mapCardMaskView;
      // This view must be a MapCardMaskView. A view of another class with this id throws
      // ClassCastException.
      MapCardMaskView mapCardMaskView = ViewBindings.findChildViewById(rootView, id);
      if (mapCardMaskView == null) {
        break missingId;
      }

      return new NiuStateCardMapViewBinding(rootView, carMap, mapCardMaskView);
    }
    // Reached only after a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
