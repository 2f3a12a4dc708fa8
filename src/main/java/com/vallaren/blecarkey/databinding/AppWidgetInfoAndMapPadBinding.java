/*
 * Holds typed references to the views of the app_widget_info_and_map_pad layout so callers can
 * reach them without repeated lookups. Both inflate overloads inflate that layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order and only then calls the
 * private constructor, so a binding exists only when all twenty-two children were found. Instances
 * share no state, and every field is final, so each binding stays tied to the one view tree it was
 * built from.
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

public final class AppWidgetInfoAndMapPadBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this same object unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarm;

  @NonNull
  public final ImageView battery1;

  @NonNull
  public final ImageView battery2;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView car;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView map;

  @NonNull
  public final ImageView power;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final TextView strut;

  @NonNull
  public final TextView strutVertical;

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

  @NonNull
  public final TextView updateTime;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded; it stores the
   * arguments as given without checking them again.
   */
  private AppWidgetInfoAndMapPadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alarm,
      @NonNull ImageView battery1, @NonNull ImageView battery2, @NonNull RelativeLayout background,
      @NonNull ImageView car, @NonNull ImageView lock, @NonNull ImageView logo,
      @NonNull ImageView map, @NonNull ImageView power, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout optLayout, @NonNull TextView strut, @NonNull TextView strutVertical,
      @NonNull TextView batteryCount, @NonNull TextView batteryCountUnit,
      @NonNull TextView bottomHint, @NonNull TextView hint, @NonNull TextView login,
      @NonNull TextView mileage, @NonNull TextView mileageUnit, @NonNull TextView nickName,
      @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.battery1 = battery1;
    this.battery2 = battery2;
    this.background = background;
    this.car = car;
    this.lock = lock;
    this.logo = logo;
    this.map = map;
    this.power = power;
    this.infoLayout = infoLayout;
    this.optLayout = optLayout;
    this.strut = strut;
    this.strutVertical = strutVertical;
    this.batteryCount = batteryCount;
    this.batteryCountUnit = batteryCountUnit;
    this.bottomHint = bottomHint;
    this.hint = hint;
    this.login = login;
    this.mileage = mileage;
    this.mileageUnit = mileageUnit;
    this.nickName = nickName;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the inflater
   * builds no layout params for the root from a parent and the root is left detached.
   */
  @NonNull
  public static AppWidgetInfoAndMapPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToRoot false and attaching is done by hand afterwards, so
   * bind always receives the layout's own root rather than parent. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static AppWidgetInfoAndMapPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the inflater can build the root's layout params
    // from it.
    View root = inflater.inflate(R.layout.app_widget_info_and_map_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, but rootView must be a RelativeLayout,
   * since the success path casts it and any other type throws ClassCastException.
   */
  @NonNull
  public static AppWidgetInfoAndMapPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that on break it still holds the id that failed. Because
      // the lookups run in this order, if ivAlarm and ivLock were both absent the message would
      // name ivAlarm.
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

      id = R.id.ivBg;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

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

      id = R.id.ivMap;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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
      // Each lookup is assigned to a typed variable, so a view with this id that is not a
      // TextView, or a subclass of it, fails with ClassCastException rather than the missing-view
      // error.
      TextView strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strutV;
      TextView strutVertical = ViewBindings.findChildViewById(rootView, id);
      if (strutVertical == null) {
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

      id = R.id.tvUpdateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; the cast of rootView here is the
      // only check on its type.
      return new AppWidgetInfoAndMapPadBinding((RelativeLayout) rootView, alarm, battery1, battery2,
          background, car, lock, logo, map, power, infoLayout, optLayout, strut, strutVertical,
          batteryCount, batteryCountUnit, bottomHint, hint, login, mileage, mileageUnit, nickName,
          updateTime);
    }
    // Reached only through a break, so id names the failing view; getResourceName turns the number
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
