/*
 * Binds the app_widget_info_small layout to typed, final fields. It checks a smaller set of ids
 * than the large bindings: there are no alarm, lock or power icons, no optLayout and no strut
 * text. inflate produces the tree and passes it to bind. bind looks up each required child, throws
 * on the first one absent, and otherwise constructs the binding. After construction, no field
 * changes.
 */
package com.vallaren.blecarkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.blecarkey.R;

/**
 * Every public view field is guaranteed non-null because the only path to construction goes
 * through bind's checks.
 */
public final class AppWidgetInfoSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView battery1Icon;

  @NonNull
  public final ImageView battery2Icon;

  /**
   * The root view cast to RelativeLayout, so it is the same object as rootView and as getRoot's
   * result.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView tvBatteryCount;

  @NonNull
  public final TextView tvBatteryCountUnit;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvMileageUnit;

  @NonNull
  public final TextView tvNickName;

  /**
   * The constructor is private, leaving bind as the sole way to create an instance.
   */
  private AppWidgetInfoSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView battery1Icon, @NonNull ImageView battery2Icon,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView carIcon,
      @NonNull ImageView logoIcon, @NonNull LinearLayout infoLayout,
      @NonNull TextView tvBatteryCount, @NonNull TextView tvBatteryCountUnit,
      @NonNull TextView tvBottomHint, @NonNull TextView tvHint, @NonNull TextView tvLogin,
      @NonNull TextView tvMileage, @NonNull TextView tvMileageUnit, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.battery1Icon = battery1Icon;
    this.battery2Icon = battery2Icon;
    this.containerLayout = containerLayout;
    this.carIcon = carIcon;
    this.logoIcon = logoIcon;
    this.infoLayout = infoLayout;
    this.tvBatteryCount = tvBatteryCount;
    this.tvBatteryCountUnit = tvBatteryCountUnit;
    this.tvBottomHint = tvBottomHint;
    this.tvHint = tvHint;
    this.tvLogin = tvLogin;
    this.tvMileage = tvMileage;
    this.tvMileageUnit = tvMileageUnit;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not applied to any container,
   * and the tree comes back unattached.
   */
  @NonNull
  public static AppWidgetInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater give the root layout parameters of the parent's type.
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static AppWidgetInfoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root that bind casts. When
    // attaching is requested, it happens on the next lines instead.
    View root = inflater.inflate(R.layout.app_widget_info_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing-view exception still leaves the root attached to
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that holds ivBattery1, ivBattery2, ivCar, ivLogo, llInfo and
   * the eight text ids below it. Otherwise the first absent id, or the failed cast, ends the
   * method with an exception.
   */
  @NonNull
  public static AppWidgetInfoSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each search so a break leaves it on the failed lookup. With ivLogo
      // and tvLogin both missing, only ivLogo is reported, because ivLogo is checked first.
      id = R.id.ivBattery1;
      ImageView battery1Icon = ViewBindings.findChildViewById(rootView, id);
      if (battery1Icon == null) {
        break missingId;
      }

      id = R.id.ivBattery2;
      ImageView battery2Icon = ViewBindings.findChildViewById(rootView, id);
      if (battery2Icon == null) {
        break missingId;
      }

      // The container is the root itself, cast after the battery checks, so a missing ivBattery1
      // is reported even when the root has the wrong class.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.ivCar;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tvBatteryCount;
      TextView tvBatteryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCount == null) {
        break missingId;
      }

      id = R.id.tvBatteryCountUnit;
      TextView tvBatteryCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCountUnit == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tvMileageUnit;
      TextView tvMileageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageUnit == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as containerLayout, so both fields refer to one
      // view.
      return new AppWidgetInfoSmallBinding((RelativeLayout) rootView, battery1Icon, battery2Icon,
          containerLayout, carIcon, logoIcon, infoLayout, tvBatteryCount, tvBatteryCountUnit,
          tvBottomHint, tvHint, tvLogin, tvMileage, tvMileageUnit, tvNickName);
    }
    // Only a break reaches this point. For ivCar, the message ends with a resource name of the
    // form package:id/ivCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
