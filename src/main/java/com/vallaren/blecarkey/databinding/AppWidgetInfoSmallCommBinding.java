/*
 * Binds the views of the app_widget_info_small_comm layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id in a fixed order and passes them all to the
 * private constructor. Callers can also call bind directly on a tree inflated elsewhere. Every
 * field is final and set once, so one binding always reflects one inflated tree. A layout lacking
 * any required id makes bind throw instead of returning a partly filled binding.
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

public final class AppWidgetInfoSmallCommBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind takes this and ivBg from the same view, so
   * both refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBattery1;

  @NonNull
  public final ImageView ivBattery2;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout ivBg;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llInfo;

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
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private AppWidgetInfoSmallCommBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBattery1, @NonNull ImageView ivBattery2,
      @NonNull RelativeLayout ivBg, @NonNull ImageView ivCar, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llInfo, @NonNull TextView tvBatteryCount,
      @NonNull TextView tvBatteryCountUnit, @NonNull TextView tvBottomHint,
      @NonNull TextView tvHint, @NonNull TextView tvLogin, @NonNull TextView tvMileage,
      @NonNull TextView tvMileageUnit, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivBattery1 = ivBattery1;
    this.ivBattery2 = ivBattery2;
    this.ivBg = ivBg;
    this.ivCar = ivCar;
    this.ivLogo = ivLogo;
    this.llInfo = llInfo;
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

  @NonNull
  public static AppWidgetInfoSmallCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent reaches the inflater only so it can build fitting layout parameters, and
   * attaching is done separately below. If attachToParent is true, parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static AppWidgetInfoSmallCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_info_small_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetInfoSmallCommBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the exception below. Lookups stop at the first miss: with ivBattery1 and ivCar both absent,
    // only ivBattery1 is reported.
    missingId: {
      id = R.id.ivBattery1;
      ImageView ivBattery1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery1 == null) {
        break missingId;
      }

      id = R.id.ivBattery2;
      ImageView ivBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException here, before ivCar or any later id is checked.
      RelativeLayout ivBg = (RelativeLayout) rootView;

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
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

      return new AppWidgetInfoSmallCommBinding((RelativeLayout) rootView, ivBattery1, ivBattery2,
          ivBg, ivCar, ivLogo, llInfo, tvBatteryCount, tvBatteryCountUnit, tvBottomHint, tvHint,
          tvLogin, tvMileage, tvMileageUnit, tvNickName);
    }
    // Converts the numeric id into its full resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
