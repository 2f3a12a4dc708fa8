/*
 * Binds the battery card child layout: an icon, name and message text views, and a percentage
 * TextView. inflate requires a non-null parent, inflates the layout into it and binds the parent,
 * so the binding's root is the caller's container. bind then finds the four views under that root
 * in a fixed order and throws if any one is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardChildBatteryLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A plain TextView rather than an AppCompatTextView, so only the TextView API is available
   * through this field.
   */
  @NonNull
  public final TextView batteryPercentageTv;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardMessageTv;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  private NiuStateCardChildBatteryLayoutBinding(@NonNull View rootView,
      @NonNull TextView batteryPercentageTv, @NonNull AppCompatImageView niuStateCardIcon,
      @NonNull AppCompatTextView niuStateCardMessageTv,
      @NonNull AppCompatTextView niuStateCardNameTv) {
    this.rootView = rootView;
    this.batteryPercentageTv = batteryPercentageTv;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardMessageTv = niuStateCardMessageTv;
    this.niuStateCardNameTv = niuStateCardNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardChildBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent and returns parent, so the layout's
    // views become descendants of parent, which bind then searches.
    inflater.inflate(R.layout.niu_state_card_child_battery_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardChildBatteryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // batteryPercentageTv is checked first, so if it and niuStateCardNameTv are both missing, the
    // exception names batteryPercentageTv.
    missingId: {
      id = R.id.batteryPercentageTv;
      TextView batteryPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardIcon;
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardMessageTv;
      AppCompatTextView niuStateCardMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardMessageTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      return new NiuStateCardChildBatteryLayoutBinding(rootView, batteryPercentageTv,
          niuStateCardIcon, niuStateCardMessageTv, niuStateCardNameTv);
    }
    // Reaching this line means one of the four lookups returned null; the message is built from
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
