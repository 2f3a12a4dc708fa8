/*
 * Binds the battery card layout's six views: an icon, a name label, an energy content container,
 * an energy label and two RidingDataTextView values. inflate places the layout's views directly
 * inside the supplied parent, then bind searches that parent's descendants by id. The binding is
 * created only when all six are found; otherwise a NullPointerException names the first missing
 * id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.riding.view.RidingDataTextView;

import java.util.Objects;

public final class NiuStateCardBatteryCardViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, not a view from the
   * layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  @NonNull
  public final ConstraintLayout niuStateEnergyContentLayout;

  @NonNull
  public final RidingDataTextView ridingCardEnergyBatteryValue;

  @NonNull
  public final AppCompatTextView ridingCardEnergyLabel;

  @NonNull
  public final RidingDataTextView ridingCardEnergyValue;

  /**
   * Stores the six found views. Only bind calls it, after confirming that none is null.
   */
  private NiuStateCardBatteryCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView niuStateCardIcon, @NonNull AppCompatTextView niuStateCardNameTv,
      @NonNull ConstraintLayout niuStateEnergyContentLayout,
      @NonNull RidingDataTextView ridingCardEnergyBatteryValue,
      @NonNull AppCompatTextView ridingCardEnergyLabel,
      @NonNull RidingDataTextView ridingCardEnergyValue) {
    this.rootView = rootView;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardNameTv = niuStateCardNameTv;
    this.niuStateEnergyContentLayout = niuStateEnergyContentLayout;
    this.ridingCardEnergyBatteryValue = ridingCardEnergyBatteryValue;
    this.ridingCardEnergyLabel = ridingCardEnergyLabel;
    this.ridingCardEnergyValue = ridingCardEnergyValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardBatteryCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with the message "parent" because the inflated views need a
    // container to go into.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this overload attaches the views immediately, which is why the return
    // value is not used.
    inflater.inflate(R.layout.niu_state_card_battery_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardBatteryCardViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks follow field order and stop at the first null. A layout lacking both
    // ridingCardEnergyLabel and ridingCardEnergyValue therefore reports ridingCardEnergyLabel.
    missingId: {
      id = R.id.niuStateCardIcon;
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first check
      // already fails and names niuStateCardIcon.
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      id = R.id.niuStateEnergyContentLayout;
      ConstraintLayout niuStateEnergyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateEnergyContentLayout == null) {
        break missingId;
      }

      id = R.id.ridingCardEnergyBatteryValue;
      RidingDataTextView ridingCardEnergyBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardEnergyBatteryValue == null) {
        break missingId;
      }

      id = R.id.ridingCardEnergyLabel;
      AppCompatTextView ridingCardEnergyLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardEnergyLabel == null) {
        break missingId;
      }

      id = R.id.ridingCardEnergyValue;
      RidingDataTextView ridingCardEnergyValue = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardEnergyValue == null) {
        break missingId;
      }

      // Two arguments share the RidingDataTextView type, so swapping ridingCardEnergyBatteryValue
      // and ridingCardEnergyValue here would still compile and bind each field to the other view.
      return new NiuStateCardBatteryCardViewBinding(rootView, niuStateCardIcon, niuStateCardNameTv,
          niuStateEnergyContentLayout, ridingCardEnergyBatteryValue, ridingCardEnergyLabel,
          ridingCardEnergyValue);
    }
    // id holds the last assigned lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
