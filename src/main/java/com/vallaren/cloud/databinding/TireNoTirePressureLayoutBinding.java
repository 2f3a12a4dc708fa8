/*
 * Wraps the tire-no-pressure layout, a FrameLayout root holding one TextView, so callers reach
 * that TextView through a typed field instead of repeated lookups. Both inflate overloads end in
 * bind, which finds the child by id and builds the instance, or throws naming the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TireNoTirePressureLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBindDevice;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that
   * tvBindDevice was found.
   */
  private TireNoTirePressureLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBindDevice) {
    this.rootView = rootView;
    this.tvBindDevice = tvBindDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireNoTirePressureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireNoTirePressureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params and the
    // layout's own root is returned. Attaching is done by the addView below, and a null parent
    // with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.tire_no_tire_pressure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireNoTirePressureLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBindDevice;
      TextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      return new TireNoTirePressureLayoutBinding((FrameLayout) rootView, tvBindDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
