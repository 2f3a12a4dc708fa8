/*
 * Gives typed access to the views of the app_widget_info_large layout through final fields set
 * once in a private constructor. inflate builds the layout and hands its root to bind. bind looks
 * up eighteen children by id in a fixed order and builds the binding only when all are present;
 * otherwise it throws with the name of the first id not found. Unlike the other fields, background
 * is not searched for: it is the root view itself.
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

public final class AppWidgetInfoLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarm;

  @NonNull
  public final ImageView battery1;

  @NonNull
  public final ImageView battery2;

  /**
   * Same object as rootView, so background and getRoot() refer to one view, and changes made
   * through either show on both.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView car;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView power;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final TextView strut;

  @NonNull
  public final TextView batteryCount;

  @NonNull
  public final TextView batteryCountUnit;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView mileageUnit;

  @NonNull
  public final TextView nickName;

  /**
   * Private so that instances come only from bind, after its lookups succeed; the arguments are
   * stored as given.
   */
  private AppWidgetInfoLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alarm,
      @NonNull ImageView battery1, @NonNull ImageView battery2, @NonNull RelativeLayout background,
      @NonNull ImageView car, @NonNull ImageView lock, @NonNull ImageView logo,
      @NonNull ImageView power, @NonNull LinearLayout infoLayout, @NonNull LinearLayout optLayout,
      @NonNull TextView strut, @NonNull TextView batteryCount, @NonNull TextView batteryCountUnit,
      @NonNull TextView bottomHint, @NonNull TextView hint, @NonNull TextView login,
      @NonNull TextView mileage, @NonNull TextView mileageUnit, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.battery1 = battery1;
    this.battery2 = battery2;
    this.background = background;
    this.car = car;
    this.lock = lock;
    this.logo = logo;
    this.power = power;
    this.infoLayout = infoLayout;
    this.optLayout = optLayout;
    this.strut = strut;
    this.batteryCount = batteryCount;
    this.batteryCountUnit = batteryCountUnit;
    this.bottomHint = bottomHint;
    this.hint = hint;
    this.login = login;
    this.mileage = mileage;
    this.mileageUnit = mileageUnit;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetInfoLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so bind gets the layout root; a true
   * attachToParent needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static AppWidgetInfoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_info_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. It is cast once for background, after the alarm and both
   * battery lookups, so if one of those ids is missing the missing-view error comes first; with
   * all three present, a wrong root type throws ClassCastException there.
   */
  @NonNull
  public static AppWidgetInfoLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it naming the failing view; if ivCar
      // and tvNickName were both absent, the message would name ivCar because it is checked first.
      id = R.id.ivAlarm;
      ImageView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.ivBattery1;
      ImageView battery1 = ViewBindings.findChildViewById(rootView, id);
      if (battery1 == null) {
        break missingId;
      }

      id = R.id.ivBattery2;
      ImageView battery2 = ViewBindings.findChildViewById(rootView, id);
      if (battery2 == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills background, so no missing-view
      // error can ever name it.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.ivCar;
      ImageView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.llOpt;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.strut;
      TextView strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.tvBatteryCount;
      TextView batteryCount = ViewBindings.findChildViewById(rootView, id);
      if (batteryCount == null) {
        break missingId;
      }

      id = R.id.tvBatteryCountUnit;
      TextView batteryCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (batteryCountUnit == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.tvMileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.tvMileageUnit;
      TextView mileageUnit = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnit == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView is passed twice, as the root
      // and as background.
      return new AppWidgetInfoLargeBinding((RelativeLayout) rootView, alarm, battery1, battery2,
          background, car, lock, logo, power, infoLayout, optLayout, strut, batteryCount,
          batteryCountUnit, bottomHint, hint, login, mileage, mileageUnit, nickName);
    }
    // Reached only through a break, so id is the failing one; getResourceName expands it to the
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
