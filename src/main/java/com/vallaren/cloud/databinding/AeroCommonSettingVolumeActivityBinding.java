/*
 * Binds two MenuLayout views from a LinearLayout-rooted layout to typed fields. inflate builds the
 * tree and hands its root to bind, which finds both views before constructing. On a returned
 * binding, getRoot and both menu fields are never null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroCommonSettingVolumeActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout alertVolumeMenu;

  @NonNull
  public final MenuLayout keyVolumeMenu;

  private AeroCommonSettingVolumeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout alertVolumeMenu, @NonNull MenuLayout keyVolumeMenu) {
    this.rootView = rootView;
    this.alertVolumeMenu = alertVolumeMenu;
    this.keyVolumeMenu = keyVolumeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingVolumeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingVolumeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes root's layout params only. The manual add afterwards keeps bind
    // working on the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.aero_common_setting_volume_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingVolumeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // alertVolumeMenu is searched first. If it is missing, keyVolumeMenu is never looked up and id
    // stays at the alertVolumeMenu id for the message.
    missingId: {
      id = R.id.alertVolumeMenu;
      MenuLayout alertVolumeMenu = ViewBindings.findChildViewById(rootView, id);
      if (alertVolumeMenu == null) {
        break missingId;
      }

      id = R.id.keyVolumeMenu;
      MenuLayout keyVolumeMenu = ViewBindings.findChildViewById(rootView, id);
      if (keyVolumeMenu == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, else ClassCastException.
      return new AeroCommonSettingVolumeActivityBinding((LinearLayout) rootView, alertVolumeMenu,
          keyVolumeMenu);
    }
    // The missing id's resource name becomes the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
