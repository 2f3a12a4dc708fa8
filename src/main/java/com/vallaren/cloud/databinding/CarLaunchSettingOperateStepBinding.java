/*
 * Binds a step item made of an image and a name text, which is inflated directly into a parent the
 * caller supplies. inflate adds the layout's views to parent and then binds against parent itself.
 * As a result, the binding's root is that parent and its two fields are the first matching views
 * found under it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLaunchSettingOperateStepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView carLaunchModeStepImg;

  @NonNull
  public final TextView carLaunchModeStepName;

  private CarLaunchSettingOperateStepBinding(@NonNull View rootView,
      @NonNull ImageView carLaunchModeStepImg, @NonNull TextView carLaunchModeStepName) {
    this.rootView = rootView;
    this.carLaunchModeStepImg = carLaunchModeStepImg;
    this.carLaunchModeStepName = carLaunchModeStepName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLaunchSettingOperateStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carLaunchModeStepImg;
      ImageView carLaunchModeStepImg = ViewBindings.findChildViewById(rootView, id);
      if (carLaunchModeStepImg == null) {
        break missingId;
      }

      id = R.id.carLaunchModeStepName;
      TextView carLaunchModeStepName = ViewBindings.findChildViewById(rootView, id);
      if (carLaunchModeStepName == null) {
        break missingId;
      }

      return new CarLaunchSettingOperateStepBinding(rootView, carLaunchModeStepImg,
          carLaunchModeStepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLaunchSettingOperateStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.car_launch_setting_operate_step, parent);
    // Binding to parent rather than to the inflated view means getRoot returns parent. If parent
    // already holds views with these ids, the first match among its children is the one bound.
    return bind(parent);
  }
}
