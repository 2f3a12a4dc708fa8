/*
 * Binds the phone holder transition screen: a LinearLayout root with a status bar view, a title, a
 * car image and type label, a serial number label, a car power button and a tips label. Both
 * inflate overloads end in bind, which resolves seven children by id in a fixed order. It stops at
 * the first absent one with a NullPointerException naming it. The holder is built only when every
 * lookup succeeds, so its public fields are never null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.CarStateIconButton;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class PhoneHolderTransitionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindingVerifyCarSn;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatImageView transitionCarImg;

  @NonNull
  public final TextView transitionCarType;

  /**
   * The lookup in bind assigns to CarStateIconButton, so a view of an unrelated class under
   * transition_power_btn makes bind throw ClassCastException.
   */
  @NonNull
  public final CarStateIconButton transitionPowerBtn;

  @NonNull
  public final TextView transitionPowerTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only through bind. Its arguments follow the same order as the lookups,
   * with the root first.
   */
  private PhoneHolderTransitionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindingVerifyCarSn, @NonNull StatusBarView statusBar,
      @NonNull AppCompatImageView transitionCarImg,
      @NonNull TextView transitionCarType, @NonNull CarStateIconButton transitionPowerBtn,
      @NonNull TextView transitionPowerTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bindingVerifyCarSn = bindingVerifyCarSn;
    this.statusBar = statusBar;
    this.transitionCarImg = transitionCarImg;
    this.transitionCarType = transitionCarType;
    this.transitionPowerBtn = transitionPowerBtn;
    this.transitionPowerTips = transitionPowerTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneHolderTransitionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneHolderTransitionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is joined only through addView when
    // attachToParent is true. That case then needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_holder_transition_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneHolderTransitionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order binding_verify_car_sn, statusBar, transition_car_img,
    // transition_car_type, transition_power_btn, transition_power_tips, tvTitle. id is reset
    // before each one so the error path knows which view was missing.
    missingId: {
      id = R.id.binding_verify_car_sn;
      TextView bindingVerifyCarSn = ViewBindings.findChildViewById(rootView, id);
      if (bindingVerifyCarSn == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.transition_car_img;
      AppCompatImageView transitionCarImg = ViewBindings.findChildViewById(rootView, id);
      if (transitionCarImg == null) {
        break missingId;
      }

      id = R.id.transition_car_type;
      TextView transitionCarType = ViewBindings.findChildViewById(rootView, id);
      if (transitionCarType == null) {
        break missingId;
      }

      id = R.id.transition_power_btn;
      CarStateIconButton transitionPowerBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitionPowerBtn == null) {
        break missingId;
      }

      id = R.id.transition_power_tips;
      TextView transitionPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (transitionPowerTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PhoneHolderTransitionActivityBinding((LinearLayout) rootView, bindingVerifyCarSn,
          statusBar, transitionCarImg, transitionCarType, transitionPowerBtn, transitionPowerTips,
          tvTitle);
    }
    // If, say, the first six views exist but tvTitle does not, id equals R.id.tvTitle here, and
    // the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
