/*
 * Binds a brightness settings screen: three MenuLayout rows, a plain View, a FrameLayout and a
 * SwitchButton, all under a LinearLayout root. inflate builds the tree, optionally adds it to a
 * parent and calls bind. bind resolves the six ids in declaration order and aborts on the first
 * missing one, so no field of a returned binding is null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class AeroCommonSettingBrightnessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout backlightMenu;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View backlightMenuLine;

  @NonNull
  public final FrameLayout bikeBacklightLayout;

  /**
   * The generic lookup result is cast to SwitchButton on assignment. A view of another class under
   * bikeLightKeepBtn therefore throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SwitchButton bikeLightKeepBtn;

  @NonNull
  public final MenuLayout brightnessMenu;

  @NonNull
  public final MenuLayout colorMenu;

  private AeroCommonSettingBrightnessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout backlightMenu, @NonNull View backlightMenuLine,
      @NonNull FrameLayout bikeBacklightLayout, @NonNull SwitchButton bikeLightKeepBtn,
      @NonNull MenuLayout brightnessMenu, @NonNull MenuLayout colorMenu) {
    this.rootView = rootView;
    this.backlightMenu = backlightMenu;
    this.backlightMenuLine = backlightMenuLine;
    this.bikeBacklightLayout = bikeBacklightLayout;
    this.bikeLightKeepBtn = bikeLightKeepBtn;
    this.brightnessMenu = brightnessMenu;
    this.colorMenu = colorMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingBrightnessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingBrightnessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, and
    // addView below attaches it once when asked. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.aero_common_setting_brightness_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingBrightnessActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backlightMenu;
      MenuLayout backlightMenu = ViewBindings.findChildViewById(rootView, id);
      if (backlightMenu == null) {
        break missingId;
      }

      id = R.id.backlightMenuLine;
      View backlightMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (backlightMenuLine == null) {
        break missingId;
      }

      id = R.id.bikeBacklightLayout;
      FrameLayout bikeBacklightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikeBacklightLayout == null) {
        break missingId;
      }

      id = R.id.bikeLightKeepBtn;
      SwitchButton bikeLightKeepBtn = ViewBindings.findChildViewById(rootView, id);
      if (bikeLightKeepBtn == null) {
        break missingId;
      }

      id = R.id.brightnessMenu;
      MenuLayout brightnessMenu = ViewBindings.findChildViewById(rootView, id);
      if (brightnessMenu == null) {
        break missingId;
      }

      id = R.id.colorMenu;
      MenuLayout colorMenu = ViewBindings.findChildViewById(rootView, id);
      if (colorMenu == null) {
        break missingId;
      }

      return new AeroCommonSettingBrightnessActivityBinding((LinearLayout) rootView, backlightMenu,
          backlightMenuLine, bikeBacklightLayout, bikeLightKeepBtn, brightnessMenu, colorMenu);
    }
    // Example: if backlightMenu and backlightMenuLine exist but bikeBacklightLayout does not, the
    // break leaves id at R.id.bikeBacklightLayout. getResourceName then yields a
    // package:id/bikeBacklightLayout name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
