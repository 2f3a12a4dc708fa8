/*
 * Binds the garage list item layout into nineteen typed child fields. These include three
 * SimpleDraweeViewExt images, a LottieAnimationView, two app-specific views (TrapezoidView and
 * GarageBgView), and several layouts and text views. inflate adds the layout's views directly into
 * the given parent and binds against that parent, so the parent is the root getRoot returns. bind
 * resolves every child id in a fixed order. It gives up at the first id it cannot find and reports
 * that id's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.garage.view.GarageBgView;
import com.vallaren.cloud.main.niustatus.garage.view.TrapezoidView;

import java.util.Objects;

public final class NiuStateGarageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView batteryDesc;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Found under the bottomTrapezoid id. A view of another type there makes the assignment in bind
   * throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final TrapezoidView bottomTrapezoid;

  @NonNull
  public final FrameLayout deviceLayout;

  @NonNull
  public final GarageBgView garageBg;

  /**
   * Several fields differ from their layout ids. carImage is ivCar, device1Image to device3Image
   * are ivDevice1 to ivDevice3, loadingView is lottieLoadingView, and the text fields map to the
   * tv-prefixed ids. Use bind to find the id behind a field.
   */
  @NonNull
  public final ImageView carImage;

  /**
   * Three separate fields rather than a collection, and bind requires all three ids to exist in
   * the layout.
   */
  @NonNull
  public final SimpleDraweeViewExt device1Image;

  @NonNull
  public final SimpleDraweeViewExt device2Image;

  @NonNull
  public final SimpleDraweeViewExt device3Image;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Bound to mileageAndBatteryLabelLayout. The value row below is bound to
   * mileageAndBatteryValueLayout; both ids name battery as well as mileage.
   */
  @NonNull
  public final LinearLayout mileageLabelLayout;

  @NonNull
  public final LinearLayout mileageValueLayout;

  @NonNull
  public final TextView mileageDesc;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView carNameText;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final TextView mileageText;

  @NonNull
  public final TextView totalDeviceText;

  /**
   * Parameters keep bind's local names, such as ivCar and ivDevice1, and are stored under the
   * public field names. All twenty are positional and many share a type, so a reordering here or
   * in bind's call would compile while pointing fields at the wrong views.
   */
  private NiuStateGarageItemBinding(@NonNull View rootView, @NonNull TextView batteryDesc,
      @NonNull LinearLayout bottomLayout, @NonNull TrapezoidView bottomTrapezoid,
      @NonNull FrameLayout deviceLayout, @NonNull GarageBgView garageBg, @NonNull ImageView ivCar,
      @NonNull SimpleDraweeViewExt ivDevice1, @NonNull SimpleDraweeViewExt ivDevice2,
      @NonNull SimpleDraweeViewExt ivDevice3, @NonNull LottieAnimationView loadingView,
      @NonNull LinearLayout mileageLabelLayout, @NonNull LinearLayout mileageValueLayout,
      @NonNull TextView mileageDesc, @NonNull FrameLayout titleLayout, @NonNull TextView batteryText,
      @NonNull TextView carNameText, @NonNull TextView logoText, @NonNull TextView mileageText,
      @NonNull TextView totalDeviceText) {
    this.rootView = rootView;
    this.batteryDesc = batteryDesc;
    this.bottomLayout = bottomLayout;
    this.bottomTrapezoid = bottomTrapezoid;
    this.deviceLayout = deviceLayout;
    this.garageBg = garageBg;
    this.carImage = ivCar;
    this.device1Image = ivDevice1;
    this.device2Image = ivDevice2;
    this.device3Image = ivDevice3;
    this.loadingView = loadingView;
    this.mileageLabelLayout = mileageLabelLayout;
    this.mileageValueLayout = mileageValueLayout;
    this.mileageDesc = mileageDesc;
    this.titleLayout = titleLayout;
    this.batteryText = batteryText;
    this.carNameText = carNameText;
    this.logoText = logoText;
    this.mileageText = mileageText;
    this.totalDeviceText = totalDeviceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent during inflation, and parent is what bind searches. A null
   * parent is rejected first with a NullPointerException whose message is "parent".
   */
  @NonNull
  public static NiuStateGarageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.niu_state_garage_item, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateGarageItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below still knows which id was absent.
    int id;
    missingId: {
      id = R.id.batteryDesc;
      TextView batteryDesc = ViewBindings.findChildViewById(rootView, id);
      if (batteryDesc == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomTrapezoid;
      TrapezoidView bottomTrapezoid = ViewBindings.findChildViewById(rootView, id);
      if (bottomTrapezoid == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      FrameLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.garageBg;
      GarageBgView garageBg = ViewBindings.findChildViewById(rootView, id);
      if (garageBg == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivDevice1;
      SimpleDraweeViewExt ivDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice1 == null) {
        break missingId;
      }

      id = R.id.ivDevice2;
      SimpleDraweeViewExt ivDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice2 == null) {
        break missingId;
      }

      id = R.id.ivDevice3;
      SimpleDraweeViewExt ivDevice3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice3 == null) {
        break missingId;
      }

      // Example: if both lottieLoadingView and tvLogo are missing, the break fires here and the
      // exception names only lottieLoadingView. tvLogo shows up only once this one is present.
      id = R.id.lottieLoadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mileageAndBatteryLabelLayout;
      LinearLayout mileageLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageLabelLayout == null) {
        break missingId;
      }

      id = R.id.mileageAndBatteryValueLayout;
      LinearLayout mileageValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageValueLayout == null) {
        break missingId;
      }

      id = R.id.mileageDesc;
      TextView mileageDesc = ViewBindings.findChildViewById(rootView, id);
      if (mileageDesc == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      TextView carNameText = ViewBindings.findChildViewById(rootView, id);
      if (carNameText == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.tvMileAge;
      TextView mileageText = ViewBindings.findChildViewById(rootView, id);
      if (mileageText == null) {
        break missingId;
      }

      id = R.id.tvTotalDevice;
      TextView totalDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (totalDeviceText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, since many
      // adjacent arguments share a type.
      return new NiuStateGarageItemBinding(rootView, batteryDesc, bottomLayout, bottomTrapezoid,
          deviceLayout, garageBg, ivCar, ivDevice1, ivDevice2, ivDevice3, loadingView,
          mileageLabelLayout, mileageValueLayout, mileageDesc, titleLayout, batteryText, carNameText,
          logoText, mileageText, totalDeviceText);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
