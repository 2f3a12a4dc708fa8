/*
 * Binds the app_widget_info_large_pad layout to typed fields, looking up the same ids in the same
 * order as AppWidgetInfoLargeCommBinding. Code written against one of the two classes can use
 * identical field names on the other. inflate creates the tree and always finishes in bind. bind
 * confirms every required child exists before the private constructor stores them. Nothing is
 * mutable afterwards, and each binding refers to a single view tree.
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
 * Once an instance exists, no public field is null: bind throws rather than construct with a view
 * missing.
 */
public final class AppWidgetInfoLargePadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final ImageView battery1Icon;

  @NonNull
  public final ImageView battery2Icon;

  /**
   * This is the root view itself after a cast, not a child, so it is identical to rootView and to
   * the result of getRoot.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView powerIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final TextView strutText;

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
   * Only bind calls this private constructor, so the non-null guarantee rests entirely on the
   * checks there.
   */
  private AppWidgetInfoLargePadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alarmIcon, @NonNull ImageView battery1Icon,
      @NonNull ImageView battery2Icon, @NonNull RelativeLayout containerLayout,
      @NonNull ImageView carIcon, @NonNull ImageView lockIcon, @NonNull ImageView logoIcon,
      @NonNull ImageView powerIcon, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout optLayout, @NonNull TextView strutText,
      @NonNull TextView tvBatteryCount, @NonNull TextView tvBatteryCountUnit,
      @NonNull TextView tvBottomHint, @NonNull TextView tvHint, @NonNull TextView tvLogin,
      @NonNull TextView tvMileage, @NonNull TextView tvMileageUnit, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.alarmIcon = alarmIcon;
    this.battery1Icon = battery1Icon;
    this.battery2Icon = battery2Icon;
    this.containerLayout = containerLayout;
    this.carIcon = carIcon;
    this.lockIcon = lockIcon;
    this.logoIcon = logoIcon;
    this.powerIcon = powerIcon;
    this.infoLayout = infoLayout;
    this.optLayout = optLayout;
    this.strutText = strutText;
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
   * Without a parent, the root's layout attributes get no container to resolve against, and the
   * returned tree is unattached.
   */
  @NonNull
  public static AppWidgetInfoLargePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, lets the inflater create layout parameters suited to it. attachToParent
   * true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static AppWidgetInfoLargePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout root, not the parent. bind relies
    // on that to cast the root to RelativeLayout, and attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.app_widget_info_large_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a failed lookup throws after the root has already joined
    // the parent.
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root containing every listed id below it. The first absent id, in
   * the order checked, ends the method with a NullPointerException; a root of another class fails
   * at the cast.
   */
  @NonNull
  public static AppWidgetInfoLargePadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before every search so that a break leaves it on the failed lookup. For example,
      // if only tvMileage is missing, all earlier checks pass and id ends as R.id.tvMileage.
      id = R.id.ivAlarm;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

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

      // The root is cast here rather than searched for. Because this comes after the battery
      // checks, a missing ivAlarm, ivBattery1 or ivBattery2 is reported before any cast problem.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.ivCar;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView powerIcon = ViewBindings.findChildViewById(rootView, id);
      if (powerIcon == null) {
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
      TextView strutText = ViewBindings.findChildViewById(rootView, id);
      if (strutText == null) {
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

      // rootView and containerLayout receive the same object, once through a fresh cast and once
      // through the variable cast earlier.
      return new AppWidgetInfoLargePadBinding((RelativeLayout) rootView, alarmIcon, battery1Icon,
          battery2Icon, containerLayout, carIcon, lockIcon, logoIcon, powerIcon, infoLayout,
          optLayout, strutText, tvBatteryCount, tvBatteryCountUnit, tvBottomHint, tvHint, tvLogin,
          tvMileage, tvMileageUnit, tvNickName);
    }
    // Only a break reaches here. The numeric id becomes a readable resource name such as
    // package:id/ivLogo before being placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
