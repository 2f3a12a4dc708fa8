/*
 * Binds the battery tip layout R.layout.dialog_battery_tip_message, exposing its message text view
 * and confirm text view on a LinearLayout root. inflate loads the layout and always finishes in
 * bind. bind looks both views up by id, batteryTips before tv_confirm, and throws a
 * NullPointerException naming whichever is absent first.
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

public final class DialogBatteryTipMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTips;

  @NonNull
  public final TextView tvConfirm;

  private DialogBatteryTipMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTips, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.batteryTips = batteryTips;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryTipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryTipMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params;
    // the manual addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_battery_tip_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryTipMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.batteryTips;
      TextView batteryTips = ViewBindings.findChildViewById(rootView, id);
      if (batteryTips == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root of another class throws a
      // ClassCastException instead of the missing-id error.
      return new DialogBatteryTipMessageBinding((LinearLayout) rootView, batteryTips, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
