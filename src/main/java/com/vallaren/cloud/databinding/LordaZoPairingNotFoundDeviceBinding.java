/*
 * Binds the two text views of the car_ble_pairing_not_found_device layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each view by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has no null
 * fields.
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

public final class LordaZoPairingNotFoundDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpDesc;

  @NonNull
  public final TextView helpTitle;

  /**
   * The field names are shorter than the resource ids they come from; bind is where each field is
   * tied to its id.
   */
  private LordaZoPairingNotFoundDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView helpDesc, @NonNull TextView helpTitle) {
    this.rootView = rootView;
    this.helpDesc = helpDesc;
    this.helpTitle = helpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LordaZoPairingNotFoundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LordaZoPairingNotFoundDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the root to parent by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.car_ble_pairing_not_found_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LordaZoPairingNotFoundDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Checks the description before the title, so if both are absent the message names the
    // description id.
    missingId: {
      id = R.id.lordaZoParingNotFoundDeviceHelpDesc;
      TextView helpDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpDesc == null) {
        break missingId;
      }

      id = R.id.lordaZoParingNotFoundDeviceHelpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and runs only after both text views
      // are found.
      return new LordaZoPairingNotFoundDeviceBinding((LinearLayout) rootView, helpDesc, helpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
