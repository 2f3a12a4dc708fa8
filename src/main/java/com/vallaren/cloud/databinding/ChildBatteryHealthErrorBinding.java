/*
 * Binds the child_battery_health_error layout: a RelativeLayout root holding an icon and three
 * error text views. bind looks up the icon, takes the root itself as rlBatteryHealthError and then
 * looks up the three texts. It throws a NullPointerException naming the first missing id. The
 * snake_case resource ids map to camelCase fields; for example, text_battery_health_error_2
 * becomes textBatteryHealthError2.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ChildBatteryHealthErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBatteryHealthIcon;

  /**
   * Same object as rootView. It is never looked up, because findChildViewById does not match the
   * root view.
   */
  @NonNull
  public final RelativeLayout rlBatteryHealthError;

  @NonNull
  public final TextView textBatteryHealthError1;

  @NonNull
  public final TextView textBatteryHealthError2;

  @NonNull
  public final TextView textBatteryHealthError3;

  private ChildBatteryHealthErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBatteryHealthIcon, @NonNull RelativeLayout rlBatteryHealthError,
      @NonNull TextView textBatteryHealthError1, @NonNull TextView textBatteryHealthError2,
      @NonNull TextView textBatteryHealthError3) {
    this.rootView = rootView;
    this.imgBatteryHealthIcon = imgBatteryHealthIcon;
    this.rlBatteryHealthError = rlBatteryHealthError;
    this.textBatteryHealthError1 = textBatteryHealthError1;
    this.textBatteryHealthError2 = textBatteryHealthError2;
    this.textBatteryHealthError3 = textBatteryHealthError3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildBatteryHealthErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildBatteryHealthErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.child_battery_health_error, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildBatteryHealthErrorBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so a break leaves it naming the view that failed; the
    // checks run icon first, then the three texts in numeric order.
    missingId: {
      id = R.id.img_battery_health_icon;
      ImageView imgBatteryHealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryHealthIcon == null) {
        break missingId;
      }

      // The cast comes after the icon lookup. So a missing icon is reported as a
      // NullPointerException before a wrong root type could raise ClassCastException.
      RelativeLayout rlBatteryHealthError = (RelativeLayout) rootView;

      id = R.id.text_battery_health_error_1;
      TextView textBatteryHealthError1 = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryHealthError1 == null) {
        break missingId;
      }

      id = R.id.text_battery_health_error_2;
      TextView textBatteryHealthError2 = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryHealthError2 == null) {
        break missingId;
      }

      id = R.id.text_battery_health_error_3;
      TextView textBatteryHealthError3 = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryHealthError3 == null) {
        break missingId;
      }

      return new ChildBatteryHealthErrorBinding((RelativeLayout) rootView, imgBatteryHealthIcon,
          rlBatteryHealthError, textBatteryHealthError1, textBatteryHealthError2,
          textBatteryHealthError3);
    }
    // The message uses the resource entry name, for example ending in
    // id/text_battery_health_error_3, rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
