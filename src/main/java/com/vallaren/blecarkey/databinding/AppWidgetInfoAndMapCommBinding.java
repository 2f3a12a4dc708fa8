/*
 * Wraps the app_widget_info_and_map_comm layout in an object whose public fields point straight at
 * its twenty-two required child views. Callers reach bind either through an inflate overload,
 * which creates the tree first, or directly with a tree inflated elsewhere. Bind looks up the
 * children one after another, stops at the first one it cannot find and throws with that view's
 * resource name; when all are found it calls the private constructor. The result holds references
 * only and does no further work.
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
 * Every public field corresponds to one ID looked up in bind, so the field list, the constructor
 * parameters and the lookups must change in step.
 */
public final class AppWidgetInfoAndMapCommBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivBattery1;

  @NonNull
  public final ImageView ivBattery2;

  /**
   * Though prefixed iv, this is a RelativeLayout; if the layout gives ivBg another class, the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivBg;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llOpt;

  @NonNull
  public final TextView strut;

  @NonNull
  public final TextView strutV;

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

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees all
   * arguments are non-null.
   */
  private AppWidgetInfoAndMapCommBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivBattery1, @NonNull ImageView ivBattery2,
      @NonNull RelativeLayout ivBg, @NonNull ImageView ivCar, @NonNull ImageView ivLock,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMap, @NonNull ImageView ivPower,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llOpt, @NonNull TextView strut,
      @NonNull TextView strutV, @NonNull TextView tvBatteryCount,
      @NonNull TextView tvBatteryCountUnit, @NonNull TextView tvBottomHint,
      @NonNull TextView tvHint, @NonNull TextView tvLogin, @NonNull TextView tvMileage,
      @NonNull TextView tvMileageUnit, @NonNull TextView tvNickName,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.ivBattery1 = ivBattery1;
    this.ivBattery2 = ivBattery2;
    this.ivBg = ivBg;
    this.ivCar = ivCar;
    this.ivLock = ivLock;
    this.ivLogo = ivLogo;
    this.ivMap = ivMap;
    this.ivPower = ivPower;
    this.llInfo = llInfo;
    this.llOpt = llOpt;
    this.strut = strut;
    this.strutV = strutV;
    this.tvBatteryCount = tvBatteryCount;
    this.tvBatteryCountUnit = tvBatteryCountUnit;
    this.tvBottomHint = tvBottomHint;
    this.tvHint = tvHint;
    this.tvLogin = tvLogin;
    this.tvMileage = tvMileage;
    this.tvMileageUnit = tvMileageUnit;
    this.tvNickName = tvNickName;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no parent-derived layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static AppWidgetInfoAndMapCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static AppWidgetInfoAndMapCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind needs; passing the
    // parent still lets the inflater build suitable layout parameters.
    View root = inflater.inflate(R.layout.app_widget_info_and_map_comm, parent, false);
    if (attachToParent) {
      // The view joins the parent before bind runs, so a failed bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetInfoAndMapCommBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // with its ID so it can be reported.
    int id;
    // Because id is reassigned before each lookup, it holds the failing ID at a break; for
    // example, a layout lacking only tvMileage gets through the first eighteen lookups and breaks
    // with id equal to R.id.tvMileage.
    missingId: {
      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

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

      id = R.id.ivBg;
      RelativeLayout ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llOpt;
      LinearLayout llOpt = ViewBindings.findChildViewById(rootView, id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.strut;
      // Strut and strutV are looked up and required in the same way as the visible views; a layout
      // without them cannot be bound.
      TextView strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strutV;
      TextView strutV = ViewBindings.findChildViewById(rootView, id);
      if (strutV == null) {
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

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; passing a root that is not a RelativeLayout
      // throws a ClassCastException at this cast.
      return new AppWidgetInfoAndMapCommBinding((RelativeLayout) rootView, ivAlarm, ivBattery1,
          ivBattery2, ivBg, ivCar, ivLock, ivLogo, ivMap, ivPower, llInfo, llOpt, strut, strutV,
          tvBatteryCount, tvBatteryCountUnit, tvBottomHint, tvHint, tvLogin, tvMileage,
          tvMileageUnit, tvNickName, tvUpdateTime);
    }
    // getResourceName returns the qualified package:type/entry name, for instance
    // com.vallaren.blecarkey:id/ivLock, so the message identifies the entry precisely.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time surfaces a layout mismatch immediately instead of as a null field
    // dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
