/*
 * Holds typed references to the views of the link_riding_settings_dialog layout, so callers read
 * fields instead of looking views up by ID. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up each of the 29 child views by ID and, only if every one
 * is found, calls the private constructor, which stores them in final fields. A caller that
 * already has the inflated tree can call bind directly. getRoot returns the outer FrameLayout, the
 * view that a dialog or container shows. The first missing ID stops binding with a
 * NullPointerException that names that ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwitchButtonLayout;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this class's fields.
 */
public final class LinkRidingSettingsDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the view it is given to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout autoColorLayout;

  /**
   * The three divider fields are declared as plain View, so bind accepts a view of any class at
   * these IDs. The more specific field types below must match the class of the view at their IDs.
   */
  @NonNull
  public final View colorModeLine1;

  @NonNull
  public final View colorModeLine2;

  @NonNull
  public final View colorModeLine3;

  @NonNull
  public final RelativeLayout darkColorLayout;

  @NonNull
  public final ImageView ivAutoMode;

  @NonNull
  public final ImageView ivDarkMode;

  @NonNull
  public final ImageView ivLightMode;

  @NonNull
  public final ImageView ivMarsMode;

  @NonNull
  public final ImageView ivMoonMode;

  @NonNull
  public final RelativeLayout lightColorLayout;

  @NonNull
  public final RelativeLayout marsTileOverlayLayout;

  @NonNull
  public final RelativeLayout moonTileOverlayLayout;

  @NonNull
  public final TextView ridingAppearanceLabel;

  @NonNull
  public final LinearLayout ridingColorModeLayout;

  @NonNull
  public final TextView ridingDisplayLabel;

  @NonNull
  public final TextView ridingDoppelgangerDesc;

  @NonNull
  public final SwitchButtonLayout ridingDoppelgangerSwitchBtn;

  @NonNull
  public final SwitchButtonLayout ridingKeepScreenSwitchBtn;

  @NonNull
  public final TextView ridingRecordDestTv;

  @NonNull
  public final SwitchButtonLayout ridingRecordSwitchBtn;

  @NonNull
  public final ImageView ridingSettingsClose;

  @NonNull
  public final TextView ridingSettingsTitleTv;

  @NonNull
  public final View tileOverlayLine;

  @NonNull
  public final TextView tvAutoMode;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvLightMode;

  @NonNull
  public final TextView tvMarsMode;

  @NonNull
  public final TextView tvMoonMode;

  private LinkRidingSettingsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout autoColorLayout, @NonNull View colorModeLine1,
      @NonNull View colorModeLine2, @NonNull View colorModeLine3,
      @NonNull RelativeLayout darkColorLayout, @NonNull ImageView ivAutoMode,
      @NonNull ImageView ivDarkMode, @NonNull ImageView ivLightMode, @NonNull ImageView ivMarsMode,
      @NonNull ImageView ivMoonMode, @NonNull RelativeLayout lightColorLayout,
      @NonNull RelativeLayout marsTileOverlayLayout, @NonNull RelativeLayout moonTileOverlayLayout,
      @NonNull TextView ridingAppearanceLabel, @NonNull LinearLayout ridingColorModeLayout,
      @NonNull TextView ridingDisplayLabel, @NonNull TextView ridingDoppelgangerDesc,
      @NonNull SwitchButtonLayout ridingDoppelgangerSwitchBtn,
      @NonNull SwitchButtonLayout ridingKeepScreenSwitchBtn, @NonNull TextView ridingRecordDestTv,
      @NonNull SwitchButtonLayout ridingRecordSwitchBtn, @NonNull ImageView ridingSettingsClose,
      @NonNull TextView ridingSettingsTitleTv, @NonNull View tileOverlayLine,
      @NonNull TextView tvAutoMode, @NonNull TextView tvDarkMode, @NonNull TextView tvLightMode,
      @NonNull TextView tvMarsMode, @NonNull TextView tvMoonMode) {
    this.rootView = rootView;
    this.autoColorLayout = autoColorLayout;
    this.colorModeLine1 = colorModeLine1;
    this.colorModeLine2 = colorModeLine2;
    this.colorModeLine3 = colorModeLine3;
    this.darkColorLayout = darkColorLayout;
    this.ivAutoMode = ivAutoMode;
    this.ivDarkMode = ivDarkMode;
    this.ivLightMode = ivLightMode;
    this.ivMarsMode = ivMarsMode;
    this.ivMoonMode = ivMoonMode;
    this.lightColorLayout = lightColorLayout;
    this.marsTileOverlayLayout = marsTileOverlayLayout;
    this.moonTileOverlayLayout = moonTileOverlayLayout;
    this.ridingAppearanceLabel = ridingAppearanceLabel;
    this.ridingColorModeLayout = ridingColorModeLayout;
    this.ridingDisplayLabel = ridingDisplayLabel;
    this.ridingDoppelgangerDesc = ridingDoppelgangerDesc;
    this.ridingDoppelgangerSwitchBtn = ridingDoppelgangerSwitchBtn;
    this.ridingKeepScreenSwitchBtn = ridingKeepScreenSwitchBtn;
    this.ridingRecordDestTv = ridingRecordDestTv;
    this.ridingRecordSwitchBtn = ridingRecordSwitchBtn;
    this.ridingSettingsClose = ridingSettingsClose;
    this.ridingSettingsTitleTv = ridingSettingsTitleTv;
    this.tileOverlayLine = tileOverlayLine;
    this.tvAutoMode = tvAutoMode;
    this.tvDarkMode = tvDarkMode;
    this.tvLightMode = tvLightMode;
    this.tvMarsMode = tvMarsMode;
    this.tvMoonMode = tvMoonMode;
  }

  /**
   * Returns the same FrameLayout on every call. The child fields all live beneath it, so it is the
   * view to add to a window or container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The layout_ attributes on the layout's root element are
   * then not applied, and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static LinkRidingSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static LinkRidingSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build the root's layout params from
    // parent without adding it. The add below is done by hand and happens before bind, so if bind
    // then throws, the root stays in parent.
    View root = inflater.inflate(R.layout.link_riding_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout and which contains every
   * required ID. It searches beneath rootView in the fixed order of the fields.
   */
  @NonNull
  public static LinkRidingSettingsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The lookup order decides which ID is reported. If ivDarkMode and tvMoonMode are both absent,
    // binding stops at ivDarkMode, the seventh lookup, and tvMoonMode is never checked.
    missingId: {
      id = R.id.autoColorLayout;
      // findChildViewById returns null when no descendant of rootView has the ID. If a view has
      // the ID but is of another class, the cast to RelativeLayout on this assignment throws
      // ClassCastException instead of taking the missing-ID path.
      RelativeLayout autoColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoColorLayout == null) {
        break missingId;
      }

      id = R.id.colorModeLine1;
      // Declared as View, so any view class at this ID passes the lookup.
      View colorModeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (colorModeLine1 == null) {
        break missingId;
      }

      id = R.id.colorModeLine2;
      View colorModeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (colorModeLine2 == null) {
        break missingId;
      }

      id = R.id.colorModeLine3;
      View colorModeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (colorModeLine3 == null) {
        break missingId;
      }

      id = R.id.darkColorLayout;
      RelativeLayout darkColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkColorLayout == null) {
        break missingId;
      }

      id = R.id.ivAutoMode;
      ImageView ivAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoMode == null) {
        break missingId;
      }

      id = R.id.ivDarkMode;
      ImageView ivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkMode == null) {
        break missingId;
      }

      id = R.id.ivLightMode;
      ImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.ivMarsMode;
      ImageView ivMarsMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMarsMode == null) {
        break missingId;
      }

      id = R.id.ivMoonMode;
      ImageView ivMoonMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMoonMode == null) {
        break missingId;
      }

      id = R.id.lightColorLayout;
      RelativeLayout lightColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightColorLayout == null) {
        break missingId;
      }

      id = R.id.marsTileOverlayLayout;
      RelativeLayout marsTileOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (marsTileOverlayLayout == null) {
        break missingId;
      }

      id = R.id.moonTileOverlayLayout;
      RelativeLayout moonTileOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (moonTileOverlayLayout == null) {
        break missingId;
      }

      id = R.id.ridingAppearanceLabel;
      TextView ridingAppearanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingAppearanceLabel == null) {
        break missingId;
      }

      id = R.id.ridingColorModeLayout;
      LinearLayout ridingColorModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingColorModeLayout == null) {
        break missingId;
      }

      id = R.id.ridingDisplayLabel;
      TextView ridingDisplayLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingDisplayLabel == null) {
        break missingId;
      }

      id = R.id.ridingDoppelgangerDesc;
      TextView ridingDoppelgangerDesc = ViewBindings.findChildViewById(rootView, id);
      if (ridingDoppelgangerDesc == null) {
        break missingId;
      }

      id = R.id.ridingDoppelgangerSwitchBtn;
      // Same rule as every typed lookup: a view at this ID that is not a SwitchButtonLayout fails
      // here with ClassCastException, not with the missing-view exception.
      SwitchButtonLayout ridingDoppelgangerSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingDoppelgangerSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ridingKeepScreenSwitchBtn;
      SwitchButtonLayout ridingKeepScreenSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingKeepScreenSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ridingRecordDestTv;
      TextView ridingRecordDestTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingRecordDestTv == null) {
        break missingId;
      }

      id = R.id.ridingRecordSwitchBtn;
      SwitchButtonLayout ridingRecordSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingRecordSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ridingSettingsClose;
      ImageView ridingSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (ridingSettingsClose == null) {
        break missingId;
      }

      id = R.id.ridingSettingsTitleTv;
      TextView ridingSettingsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingSettingsTitleTv == null) {
        break missingId;
      }

      id = R.id.tileOverlayLine;
      View tileOverlayLine = ViewBindings.findChildViewById(rootView, id);
      if (tileOverlayLine == null) {
        break missingId;
      }

      id = R.id.tvAutoMode;
      TextView tvAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMode == null) {
        break missingId;
      }

      id = R.id.tvDarkMode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tvLightMode;
      TextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMode == null) {
        break missingId;
      }

      id = R.id.tvMarsMode;
      TextView tvMarsMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarsMode == null) {
        break missingId;
      }

      id = R.id.tvMoonMode;
      TextView tvMoonMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonMode == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all 29 lookups succeed. A tree that has every ID
      // but a different root class therefore fails with ClassCastException, not with the
      // missing-ID exception.
      return new LinkRidingSettingsDialogBinding((FrameLayout) rootView, autoColorLayout,
          colorModeLine1, colorModeLine2, colorModeLine3, darkColorLayout, ivAutoMode, ivDarkMode,
          ivLightMode, ivMarsMode, ivMoonMode, lightColorLayout, marsTileOverlayLayout,
          moonTileOverlayLayout, ridingAppearanceLabel, ridingColorModeLayout, ridingDisplayLabel,
          ridingDoppelgangerDesc, ridingDoppelgangerSwitchBtn, ridingKeepScreenSwitchBtn,
          ridingRecordDestTv, ridingRecordSwitchBtn, ridingSettingsClose, ridingSettingsTitleTv,
          tileOverlayLine, tvAutoMode, tvDarkMode, tvLightMode, tvMarsMode, tvMoonMode);
    }
    // Reached only through break, when id holds the first absent ID. getResourceName turns it into
    // package:type/entry form, for example a name ending in id/ivDarkMode, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
