/*
 * Holds typed references to the views of the item_skate_nearby layout: a CardView root and six
 * children, namely two ImageViews, a SignalView, an ImageFilterView, a CircularProgressBar and a
 * TextView. Callers get an instance from either inflate overload, which builds the layout and
 * hands its root to bind, or they call bind on a view already inflated from that layout. bind
 * looks up every child by id and throws if any one is absent. A binding that is returned therefore
 * has no null field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.CircularProgressBar;
import com.vallaren.cloud.modules.skate.binding.widget.SignalView;

/**
 * Every field is final and set once in the private constructor, so bind is the only way to create
 * an instance.
 */
public final class ItemSkateNearbyBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it already typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView skateNearbyBle;

  @NonNull
  public final SignalView skateNearbyBleSignal;

  @NonNull
  public final ImageFilterView skateNearbyConnect;

  @NonNull
  public final CircularProgressBar skateNearbyConnecting;

  @NonNull
  public final ImageView skateNearbyImage;

  @NonNull
  public final TextView skateNearbyName;

  private ItemSkateNearbyBinding(@NonNull CardView rootView, @NonNull ImageView skateNearbyBle,
      @NonNull SignalView skateNearbyBleSignal, @NonNull ImageFilterView skateNearbyConnect,
      @NonNull CircularProgressBar skateNearbyConnecting, @NonNull ImageView skateNearbyImage,
      @NonNull TextView skateNearbyName) {
    this.rootView = rootView;
    this.skateNearbyBle = skateNearbyBle;
    this.skateNearbyBleSignal = skateNearbyBleSignal;
    this.skateNearbyConnect = skateNearbyConnect;
    this.skateNearbyConnecting = skateNearbyConnecting;
    this.skateNearbyImage = skateNearbyImage;
    this.skateNearbyName = skateNearbyName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkateNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkateNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the inflated root rather than
    // parent, while parent still supplies the root's LayoutParams. The root is attached by hand
    // below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_skate_nearby, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkateNearbyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The block ends either by returning a binding or by a break. Code after the block therefore
    // runs only when a lookup failed, and id then holds the id that failed.
    missingId: {
      id = R.id.skate_nearby_ble;
      // findChildViewById returns null when no descendant has this id. The lookups run in a fixed
      // order and the first miss wins: if both skate_nearby_ble and skate_nearby_name are absent,
      // only skate_nearby_ble is reported.
      ImageView skateNearbyBle = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyBle == null) {
        break missingId;
      }

      id = R.id.skate_nearby_ble_signal;
      SignalView skateNearbyBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyBleSignal == null) {
        break missingId;
      }

      id = R.id.skate_nearby_connect;
      ImageFilterView skateNearbyConnect = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyConnect == null) {
        break missingId;
      }

      id = R.id.skate_nearby_connecting;
      CircularProgressBar skateNearbyConnecting = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyConnecting == null) {
        break missingId;
      }

      id = R.id.skate_nearby_image;
      ImageView skateNearbyImage = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyImage == null) {
        break missingId;
      }

      id = R.id.skate_nearby_name;
      TextView skateNearbyName = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ItemSkateNearbyBinding((CardView) rootView, skateNearbyBle, skateNearbyBleSignal,
          skateNearbyConnect, skateNearbyConnecting, skateNearbyImage, skateNearbyName);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like :id/skate_nearby_connect instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
