/*
 * Binds the views of the app_widget_info_small_pad layout to typed fields, with the same field set
 * and lookup order as AppWidgetInfoSmallCommBinding. The inflate overloads build the tree and pass
 * its root to bind. bind checks each required child by id and only then calls the private
 * constructor. Fields are final and set once, so a binding stays tied to the tree it was made
 * from. Any missing id makes bind throw, so a returned binding never holds a null view.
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

public final class AppWidgetInfoSmallPadBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind also stores this same view in ivBg, so the two fields are one
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBattery1;

  @NonNull
  public final ImageView ivBattery2;

  /**
   * Filled from the root itself, not found among its children, so it equals rootView.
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
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private AppWidgetInfoSmallPadBinding(@NonNull RelativeLayout rootView,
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
  public static AppWidgetInfoSmallPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. The parent otherwise serves only to
   * give the inflater layout parameters, since the inflater is always told not to attach.
   */
  @NonNull
  public static AppWidgetInfoSmallPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_info_small_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetInfoSmallPadBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the code after the block can report the one
    // that was missing.
    int id;
    // A miss breaks out of the labelled block, so the return is reached only when all thirteen
    // child lookups succeed. The first absent id in this order is the one reported.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException before the
      // remaining ids are checked.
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

      return new AppWidgetInfoSmallPadBinding((RelativeLayout) rootView, ivBattery1, ivBattery2,
          ivBg, ivCar, ivLogo, llInfo, tvBatteryCount, tvBatteryCountUnit, tvBottomHint, tvHint,
          tvLogin, tvMileage, tvMileageUnit, tvNickName);
    }
    // Resolves the id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
