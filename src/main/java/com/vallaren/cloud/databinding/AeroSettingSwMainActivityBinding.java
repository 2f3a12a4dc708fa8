/*
 * Holds the views of a settings screen with a LinearLayout root: nine MenuLayout entries, two
 * SwitchButton toggles and a plain View. inflate creates that layout and passes it to bind, which
 * looks up all twelve child IDs in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing ID. The private constructor stores each view once
 * in a public final field that callers read directly, and getRoot returns the root.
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
import com.vallaren.view.SwitchButton;

public final class AeroSettingSwMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout aboutMenu;

  @NonNull
  public final MenuLayout autoShutdownMenu;

  @NonNull
  public final SwitchButton autoSyncSwitchBtn;

  @NonNull
  public final MenuLayout dataRecordMenu;

  @NonNull
  public final MenuLayout dateMenu;

  @NonNull
  public final MenuLayout displayAndBrightnessMenu;

  @NonNull
  public final SwitchButton gsmOpenSwitchBtn;

  /**
   * Plain View type, so bind accepts any view class carrying this ID.
   */
  @NonNull
  public final View hasUpgradeImg;

  @NonNull
  public final MenuLayout languageAndUnitMenu;

  @NonNull
  public final MenuLayout resetMenu;

  @NonNull
  public final MenuLayout upgradeMenu;

  @NonNull
  public final MenuLayout voiceMenu;

  /**
   * Private, so each instance comes from bind, which passes twelve views it has already checked to
   * be non-null.
   */
  private AeroSettingSwMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout aboutMenu, @NonNull MenuLayout autoShutdownMenu,
      @NonNull SwitchButton autoSyncSwitchBtn, @NonNull MenuLayout dataRecordMenu,
      @NonNull MenuLayout dateMenu, @NonNull MenuLayout displayAndBrightnessMenu,
      @NonNull SwitchButton gsmOpenSwitchBtn, @NonNull View hasUpgradeImg,
      @NonNull MenuLayout languageAndUnitMenu, @NonNull MenuLayout resetMenu,
      @NonNull MenuLayout upgradeMenu, @NonNull MenuLayout voiceMenu) {
    this.rootView = rootView;
    this.aboutMenu = aboutMenu;
    this.autoShutdownMenu = autoShutdownMenu;
    this.autoSyncSwitchBtn = autoSyncSwitchBtn;
    this.dataRecordMenu = dataRecordMenu;
    this.dateMenu = dateMenu;
    this.displayAndBrightnessMenu = displayAndBrightnessMenu;
    this.gsmOpenSwitchBtn = gsmOpenSwitchBtn;
    this.hasUpgradeImg = hasUpgradeImg;
    this.languageAndUnitMenu = languageAndUnitMenu;
    this.resetMenu = resetMenu;
    this.upgradeMenu = upgradeMenu;
    this.voiceMenu = voiceMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSettingSwMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater sets no layout params on the root, so the layout_ attributes on
    // the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSettingSwMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives the root layout params built for parent; the manual
    // addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aero_setting_sw_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSettingSwMainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run from aboutMenu through voiceMenu in the order below, and each break leaves id at
    // the lookup that failed. Example: if gsmOpenSwitchBtn and voiceMenu are both missing, the
    // first six lookups succeed, the seventh breaks, and only gsmOpenSwitchBtn is named.
    missingId: {
      id = R.id.aboutMenu;
      MenuLayout aboutMenu = ViewBindings.findChildViewById(rootView, id);
      if (aboutMenu == null) {
        break missingId;
      }

      id = R.id.autoShutdownMenu;
      MenuLayout autoShutdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (autoShutdownMenu == null) {
        break missingId;
      }

      id = R.id.autoSyncSwitchBtn;
      SwitchButton autoSyncSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncSwitchBtn == null) {
        break missingId;
      }

      id = R.id.dataRecordMenu;
      MenuLayout dataRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (dataRecordMenu == null) {
        break missingId;
      }

      id = R.id.dateMenu;
      MenuLayout dateMenu = ViewBindings.findChildViewById(rootView, id);
      if (dateMenu == null) {
        break missingId;
      }

      id = R.id.displayAndBrightnessMenu;
      MenuLayout displayAndBrightnessMenu = ViewBindings.findChildViewById(rootView, id);
      if (displayAndBrightnessMenu == null) {
        break missingId;
      }

      id = R.id.gsmOpenSwitchBtn;
      SwitchButton gsmOpenSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (gsmOpenSwitchBtn == null) {
        break missingId;
      }

      id = R.id.hasUpgradeImg;
      View hasUpgradeImg = ViewBindings.findChildViewById(rootView, id);
      if (hasUpgradeImg == null) {
        break missingId;
      }

      id = R.id.languageAndUnitMenu;
      MenuLayout languageAndUnitMenu = ViewBindings.findChildViewById(rootView, id);
      if (languageAndUnitMenu == null) {
        break missingId;
      }

      id = R.id.resetMenu;
      MenuLayout resetMenu = ViewBindings.findChildViewById(rootView, id);
      if (resetMenu == null) {
        break missingId;
      }

      id = R.id.upgradeMenu;
      MenuLayout upgradeMenu = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMenu == null) {
        break missingId;
      }

      id = R.id.voiceMenu;
      MenuLayout voiceMenu = ViewBindings.findChildViewById(rootView, id);
      if (voiceMenu == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AeroSettingSwMainActivityBinding((LinearLayout) rootView, aboutMenu,
          autoShutdownMenu, autoSyncSwitchBtn, dataRecordMenu, dateMenu, displayAndBrightnessMenu,
          gsmOpenSwitchBtn, hasUpgradeImg, languageAndUnitMenu, resetMenu, upgradeMenu, voiceMenu);
    }
    // getResourceName turns the failed numeric ID into its full package:type/entry name, for
    // example ending in id/voiceMenu, and the message is built from it; this local may reuse the
    // label's name since Java keeps labels separate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
