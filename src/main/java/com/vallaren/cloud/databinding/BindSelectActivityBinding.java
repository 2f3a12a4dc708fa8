/*
 * Holds typed references to the views of R.layout.bind_select_activity under a ConstraintLayout
 * root. They form two groups: bind_ble with its background, description and icon, and bind_scan
 * with its background, image and description, plus a SkateBindTitleView. inflate creates the
 * layout and passes it to bind, which checks nine ids in a fixed order. If one is absent, bind
 * throws a NullPointerException naming the first missing one. After a successful bind, callers
 * read the public fields, and getRoot returns the view to display.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.SkateBindTitleView;

public final class BindSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindBle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; only View
   * methods are available without a cast.
   */
  @NonNull
  public final View bindBleBg;

  @NonNull
  public final TextView bindBleDesc;

  @NonNull
  public final ImageView bindBleIcon;

  @NonNull
  public final TextView bindScan;

  @NonNull
  public final View bindScanBg;

  @NonNull
  public final ImageView bindScanCar;

  @NonNull
  public final TextView bindScanDesc;

  @NonNull
  public final SkateBindTitleView bindTitle;

  /**
   * Reached only from bind after all nine lookups succeed, so no field is ever null.
   */
  private BindSelectActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindBle,
      @NonNull View bindBleBg, @NonNull TextView bindBleDesc, @NonNull ImageView bindBleIcon,
      @NonNull TextView bindScan, @NonNull View bindScanBg, @NonNull ImageView bindScanCar,
      @NonNull TextView bindScanDesc, @NonNull SkateBindTitleView bindTitle) {
    this.rootView = rootView;
    this.bindBle = bindBle;
    this.bindBleBg = bindBleBg;
    this.bindBleDesc = bindBleDesc;
    this.bindBleIcon = bindBleIcon;
    this.bindScan = bindScan;
    this.bindScanBg = bindScanBg;
    this.bindScanCar = bindScanCar;
    this.bindScanDesc = bindScanDesc;
    this.bindTitle = bindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on a break id identifies the view that was
    // missing. For example, if bind_ble through bind_scan_bg are present but bind_scan_car is
    // absent, the block exits with id equal to R.id.bind_scan_car. The message then carries that
    // resource's full name.
    missingId: {
      id = R.id.bind_ble;
      TextView bindBle = ViewBindings.findChildViewById(rootView, id);
      if (bindBle == null) {
        break missingId;
      }

      id = R.id.bind_ble_bg;
      View bindBleBg = ViewBindings.findChildViewById(rootView, id);
      if (bindBleBg == null) {
        break missingId;
      }

      id = R.id.bind_ble_desc;
      TextView bindBleDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindBleDesc == null) {
        break missingId;
      }

      id = R.id.bind_ble_icon;
      ImageView bindBleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindBleIcon == null) {
        break missingId;
      }

      id = R.id.bind_scan;
      TextView bindScan = ViewBindings.findChildViewById(rootView, id);
      if (bindScan == null) {
        break missingId;
      }

      id = R.id.bind_scan_bg;
      View bindScanBg = ViewBindings.findChildViewById(rootView, id);
      if (bindScanBg == null) {
        break missingId;
      }

      id = R.id.bind_scan_car;
      ImageView bindScanCar = ViewBindings.findChildViewById(rootView, id);
      if (bindScanCar == null) {
        break missingId;
      }

      id = R.id.bind_scan_desc;
      TextView bindScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindScanDesc == null) {
        break missingId;
      }

      id = R.id.bind_title;
      // The lookup result is assigned to a SkateBindTitleView, so a view with this id of another
      // class fails with ClassCastException rather than the missing-id error.
      SkateBindTitleView bindTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException.
      return new BindSelectActivityBinding((ConstraintLayout) rootView, bindBle, bindBleBg,
          bindBleDesc, bindBleIcon, bindScan, bindScanBg, bindScanCar, bindScanDesc, bindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind. parent only contributes
    // layout parameters until the optional addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bind_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
