/*
 * Gives typed access to the views of the app_widget_info_and_map layout so callers can reach them
 * without looking each one up again. Both inflate overloads build the view tree and pass it to
 * bind. Bind finds twenty-two required children by ID in a fixed order and hands them, with the
 * root, to the private constructor. If any child is missing, bind throws instead of returning a
 * partial binding; once built, the object only holds references and keeps no other state.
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
 * The public final fields mirror the IDs that bind looks up, so adding or removing a view means
 * changing the field, the constructor parameter and the lookup in bind together.
 */
public final class AppWidgetInfoAndMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is declared as a RelativeLayout because bind
   * casts the root view to that type.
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
   * Unlike the other iv fields this is a RelativeLayout; a layout whose ivBg has another type
   * would fail with a ClassCastException when bind assigns the looked-up view.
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
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * binding is null.
   */
  private AppWidgetInfoAndMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivBattery1, @NonNull ImageView ivBattery2, @NonNull RelativeLayout ivBg,
      @NonNull ImageView ivCar, @NonNull ImageView ivLock, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMap, @NonNull ImageView ivPower, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llOpt, @NonNull TextView strut, @NonNull TextView strutV,
      @NonNull TextView tvBatteryCount, @NonNull TextView tvBatteryCountUnit,
      @NonNull TextView tvBottomHint, @NonNull TextView tvHint, @NonNull TextView tvLogin,
      @NonNull TextView tvMileage, @NonNull TextView tvMileageUnit, @NonNull TextView tvNickName,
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
   * With no parent, layout parameters on the layout's root are not resolved against any container
   * and the view is left detached for the caller to add.
   */
  @NonNull
  public static AppWidgetInfoAndMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static AppWidgetInfoAndMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns the layout's own root rather than the
    // parent; the parent is still passed so matching layout parameters are created for the root.
    View root = inflater.inflate(R.layout.app_widget_info_and_map, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child is missing the view has already been added to
      // the parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetInfoAndMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // with its ID so it can be reported.
    int id;
    // Id is set before each lookup, so after a break it still names the view that failed; for
    // example, if ivAlarm and ivBattery1 are found but ivBattery2 is not, id holds R.id.ivBattery2
    // and the message reports it.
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
      // Strut and strutV are required like every other child; removing either from the layout
      // makes bind throw.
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

      // Reached only after all twenty-two lookups succeed; a root view that is not a
      // RelativeLayout throws a ClassCastException here.
      return new AppWidgetInfoAndMapBinding((RelativeLayout) rootView, ivAlarm, ivBattery1,
          ivBattery2, ivBg, ivCar, ivLock, ivLogo, ivMap, ivPower, llInfo, llOpt, strut, strutV,
          tvBatteryCount, tvBatteryCountUnit, tvBottomHint, tvHint, tvLogin, tvMileage,
          tvMileageUnit, tvNickName, tvUpdateTime);
    }
    // getResourceName gives the full package:type/entry form, such as
    // com.vallaren.blecarkey:id/tvHint, which makes the message point at the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the ID in the message surfaces a layout mismatch at bind time rather than
    // as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
