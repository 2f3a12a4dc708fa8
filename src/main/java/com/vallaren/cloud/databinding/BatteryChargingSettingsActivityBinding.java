/*
 * Wraps the battery_charging_settings_activity layout as a typed holder for a ConstraintLayout
 * root, its twelve required children and the nested title-bar binding. The children form two
 * parallel sections, one built from reviseChargingLimit IDs and one from reviseChargingPower IDs,
 * plus a Group. Each section has a container ConstraintLayout, a CardSwitchLayout and a
 * RectSeekBarLayout, and the power section adds label, value and FAQ TextViews. inflate creates
 * the tree and hands it to bind. bind resolves each child by ID, aliases the root as rootView1,
 * wraps titleLayout, and constructs the object only when nothing is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.RectSeekBarLayout;
import com.vallaren.cloud.view.CardSwitchLayout;

/**
 * Every public field is final and non-null once bind returns, so callers may use them without
 * checks.
 */
public final class BatteryChargingSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a view with an ID, so it is found like the others. Changing
   * its visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupHint;

  @NonNull
  public final ConstraintLayout reviseChargingLimitCl;

  /**
   * Both RectSeekBarLayout fields share a type, so they are told apart only by their IDs.
   */
  @NonNull
  public final RectSeekBarLayout reviseChargingLimitLevel;

  @NonNull
  public final CardSwitchLayout reviseChargingLimitTop;

  @NonNull
  public final ConstraintLayout reviseChargingPowerCl;

  @NonNull
  public final TextView reviseChargingPowerCurrentLabel;

  @NonNull
  public final TextView reviseChargingPowerCurrentValue;

  @NonNull
  public final TextView reviseChargingPowerFaq;

  @NonNull
  public final RectSeekBarLayout reviseChargingPowerLevel;

  @NonNull
  public final TextView reviseChargingPowerTimeLabel;

  @NonNull
  public final TextView reviseChargingPowerTimeValue;

  @NonNull
  public final CardSwitchLayout reviseChargingPowerTop;

  /**
   * Refers to the same object as rootView, reached as a public field, while rootView is reached
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  /**
   * Holds the binding built from the titleLayout child, not the child view.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private BatteryChargingSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupHint, @NonNull ConstraintLayout reviseChargingLimitCl,
      @NonNull RectSeekBarLayout reviseChargingLimitLevel,
      @NonNull CardSwitchLayout reviseChargingLimitTop,
      @NonNull ConstraintLayout reviseChargingPowerCl,
      @NonNull TextView reviseChargingPowerCurrentLabel,
      @NonNull TextView reviseChargingPowerCurrentValue, @NonNull TextView reviseChargingPowerFaq,
      @NonNull RectSeekBarLayout reviseChargingPowerLevel,
      @NonNull TextView reviseChargingPowerTimeLabel,
      @NonNull TextView reviseChargingPowerTimeValue,
      @NonNull CardSwitchLayout reviseChargingPowerTop, @NonNull ConstraintLayout rootView1,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.groupHint = groupHint;
    this.reviseChargingLimitCl = reviseChargingLimitCl;
    this.reviseChargingLimitLevel = reviseChargingLimitLevel;
    this.reviseChargingLimitTop = reviseChargingLimitTop;
    this.reviseChargingPowerCl = reviseChargingPowerCl;
    this.reviseChargingPowerCurrentLabel = reviseChargingPowerCurrentLabel;
    this.reviseChargingPowerCurrentValue = reviseChargingPowerCurrentValue;
    this.reviseChargingPowerFaq = reviseChargingPowerFaq;
    this.reviseChargingPowerLevel = reviseChargingPowerLevel;
    this.reviseChargingPowerTimeLabel = reviseChargingPowerTimeLabel;
    this.reviseChargingPowerTimeValue = reviseChargingPowerTimeValue;
    this.reviseChargingPowerTop = reviseChargingPowerTop;
    this.rootView1 = rootView1;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryChargingSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryChargingSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater returns the layout's own root, which bind requires.
    // A parent only supplies layout params.
    View root = inflater.inflate(R.layout.battery_charging_settings_activity, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and only its descendants are searched. Any lookup that
   * finds a view of a different class throws ClassCastException at the assignment.
   */
  @NonNull
  public static BatteryChargingSettingsActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    missingId: {
      // Checks run in alphabetical order of ID name. A tree missing both reviseChargingPowerFaq
      // and titleLayout reports reviseChargingPowerFaq.
      id = R.id.groupHint;
      Group groupHint = ViewBindings.findChildViewById(rootView, id);
      if (groupHint == null) {
        break missingId;
      }

      id = R.id.reviseChargingLimitCl;
      ConstraintLayout reviseChargingLimitCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingLimitCl == null) {
        break missingId;
      }

      id = R.id.reviseChargingLimitLevel;
      RectSeekBarLayout reviseChargingLimitLevel = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingLimitLevel == null) {
        break missingId;
      }

      id = R.id.reviseChargingLimitTop;
      CardSwitchLayout reviseChargingLimitTop = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingLimitTop == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerCl;
      ConstraintLayout reviseChargingPowerCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerCl == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerCurrentLabel;
      TextView reviseChargingPowerCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerCurrentLabel == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerCurrentValue;
      TextView reviseChargingPowerCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerCurrentValue == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerFaq;
      TextView reviseChargingPowerFaq = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerFaq == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerLevel;
      RectSeekBarLayout reviseChargingPowerLevel = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerLevel == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerTimeLabel;
      TextView reviseChargingPowerTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerTimeLabel == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerTimeValue;
      TextView reviseChargingPowerTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerTimeValue == null) {
        break missingId;
      }

      id = R.id.reviseChargingPowerTop;
      CardSwitchLayout reviseChargingPowerTop = ViewBindings.findChildViewById(rootView, id);
      if (reviseChargingPowerTop == null) {
        break missingId;
      }

      // The cast happens here, before the titleLayout check. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if titleLayout is also missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      // titleLayout is the only child looked up after the root cast, and it is checked before its
      // nested binding is built.
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new BatteryChargingSettingsActivityBinding((ConstraintLayout) rootView, groupHint,
          reviseChargingLimitCl, reviseChargingLimitLevel, reviseChargingLimitTop,
          reviseChargingPowerCl, reviseChargingPowerCurrentLabel, reviseChargingPowerCurrentValue,
          reviseChargingPowerFaq, reviseChargingPowerLevel, reviseChargingPowerTimeLabel,
          reviseChargingPowerTimeValue, reviseChargingPowerTop, rootView1, binding_titleLayout);
    }
    // id still holds the first absent ID, e.g. R.id.reviseChargingLimitTop, which getResourceName
    // renders as com.vallaren.cloud:id/reviseChargingLimitTop in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
