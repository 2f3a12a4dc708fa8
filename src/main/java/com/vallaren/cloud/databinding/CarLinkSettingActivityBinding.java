/*
 * Holds typed references to the views of the car_link_setting_activity layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree from that layout and hand its root to
 * bind. bind finds each required descendant by id and wraps the title bar view in its own
 * BaseTitlebarNewBinding. It then passes everything to the private constructor, so a returned
 * instance has every field set. A view that cannot be found stops binding with a
 * NullPointerException naming its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.CardSwitchLayout;
import com.vallaren.view.SwitchButton;

/**
 * Instances come only from bind or inflate, because the constructor is private and every field is
 * final.
 */
public final class CarLinkSettingActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same cast root here and to the public rootView
   * field, so both refer to one object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RelativeLayout bleCarKeyRl;

  @NonNull
  public final SwitchButton bleCarKeySb;

  @NonNull
  public final TextView bleCarKeyTv;

  @NonNull
  public final TextView carLinkBleDesc;

  @NonNull
  public final LinearLayout carLinkCardLl;

  @NonNull
  public final LinearLayout carLinkDescBleLayout;

  @NonNull
  public final LinearLayout carLinkDescOkGoLayout;

  @NonNull
  public final TextView carLinkOkGoDesc;

  @NonNull
  public final TextView carLinkSettingHelpTv;

  @NonNull
  public final SwitchButton carLinkSmartModeLaunchMenuSwitchBtn;

  /**
   * Public alias of the root layout, filled from mainFg in bind, so it is always the same view
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardSwitchLayout settingAppearanceCl;

  @NonNull
  public final CardSwitchLayout settingBetaCl;

  @NonNull
  public final ButtonLayout settingLockBl;

  @NonNull
  public final CardSwitchLayout settingReviseCl;

  @NonNull
  public final CardSwitchLayout settingSafetyCl;

  @NonNull
  public final CardSwitchLayout settingSoundCl;

  @NonNull
  public final TextView smartModeLabelTv;

  /**
   * A nested binding rather than a plain view, so the title bar's own children are reached through
   * this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  /**
   * Stores the views in the order bind found them; it performs no checks and relies on bind to
   * pass only non-null values.
   */
  private CarLinkSettingActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull RelativeLayout bleCarKeyRl, @NonNull SwitchButton bleCarKeySb,
      @NonNull TextView bleCarKeyTv, @NonNull TextView carLinkBleDesc,
      @NonNull LinearLayout carLinkCardLl, @NonNull LinearLayout carLinkDescBleLayout,
      @NonNull LinearLayout carLinkDescOkGoLayout, @NonNull TextView carLinkOkGoDesc,
      @NonNull TextView carLinkSettingHelpTv,
      @NonNull SwitchButton carLinkSmartModeLaunchMenuSwitchBtn,
      @NonNull LinearLayout rootView, @NonNull CardSwitchLayout settingAppearanceCl,
      @NonNull CardSwitchLayout settingBetaCl, @NonNull ButtonLayout settingLockBl,
      @NonNull CardSwitchLayout settingReviseCl, @NonNull CardSwitchLayout settingSafetyCl,
      @NonNull CardSwitchLayout settingSoundCl, @NonNull TextView smartModeLabelTv,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView_ = rootView_;
    this.bleCarKeyRl = bleCarKeyRl;
    this.bleCarKeySb = bleCarKeySb;
    this.bleCarKeyTv = bleCarKeyTv;
    this.carLinkBleDesc = carLinkBleDesc;
    this.carLinkCardLl = carLinkCardLl;
    this.carLinkDescBleLayout = carLinkDescBleLayout;
    this.carLinkDescOkGoLayout = carLinkDescOkGoLayout;
    this.carLinkOkGoDesc = carLinkOkGoDesc;
    this.carLinkSettingHelpTv = carLinkSettingHelpTv;
    this.carLinkSmartModeLaunchMenuSwitchBtn = carLinkSmartModeLaunchMenuSwitchBtn;
    this.rootView = rootView;
    this.settingAppearanceCl = settingAppearanceCl;
    this.settingBetaCl = settingBetaCl;
    this.settingLockBl = settingLockBl;
    this.settingReviseCl = settingReviseCl;
    this.settingSafetyCl = settingSafetyCl;
    this.settingSoundCl = settingSoundCl;
    this.smartModeLabelTv = smartModeLabelTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind received; no lookup happens here.
    return rootView_;
  }

  @NonNull
  public static CarLinkSettingActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message names
    // exactly the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and reaching the return
    // inside means every view was found. Lookups run in field order, so only the first absent id
    // is reported. For example, if bleCarKeySb is absent, the message names it even when later ids
    // are absent too.
    missingId: {
      id = R.id.bleCarKeyRl;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // The assignment is an unchecked cast, so a view of another class with that id fails with
      // ClassCastException here instead of the NullPointerException below.
      RelativeLayout bleCarKeyRl = ViewBindings.findChildViewById(rootView, id);
      if (bleCarKeyRl == null) {
        break missingId;
      }

      id = R.id.bleCarKeySb;
      SwitchButton bleCarKeySb = ViewBindings.findChildViewById(rootView, id);
      if (bleCarKeySb == null) {
        break missingId;
      }

      id = R.id.bleCarKeyTv;
      TextView bleCarKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (bleCarKeyTv == null) {
        break missingId;
      }

      id = R.id.carLinkBleDesc;
      TextView carLinkBleDesc = ViewBindings.findChildViewById(rootView, id);
      if (carLinkBleDesc == null) {
        break missingId;
      }

      id = R.id.carLinkCardLl;
      LinearLayout carLinkCardLl = ViewBindings.findChildViewById(rootView, id);
      if (carLinkCardLl == null) {
        break missingId;
      }

      id = R.id.carLinkDescBleLayout;
      LinearLayout carLinkDescBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkDescBleLayout == null) {
        break missingId;
      }

      id = R.id.carLinkDescOkGoLayout;
      LinearLayout carLinkDescOkGoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkDescOkGoLayout == null) {
        break missingId;
      }

      id = R.id.carLinkOkGoDesc;
      TextView carLinkOkGoDesc = ViewBindings.findChildViewById(rootView, id);
      if (carLinkOkGoDesc == null) {
        break missingId;
      }

      id = R.id.carLinkSettingHelpTv;
      TextView carLinkSettingHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSettingHelpTv == null) {
        break missingId;
      }

      id = R.id.carLinkSmartModeLaunchMenuSwitchBtn;
      SwitchButton carLinkSmartModeLaunchMenuSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSmartModeLaunchMenuSwitchBtn == null) {
        break missingId;
      }

      // The root itself needs no lookup; this cast throws ClassCastException if bind is given a
      // view that is not a LinearLayout.
      LinearLayout mainFg = (LinearLayout) rootView;

      id = R.id.settingAppearanceCl;
      CardSwitchLayout settingAppearanceCl = ViewBindings.findChildViewById(rootView, id);
      if (settingAppearanceCl == null) {
        break missingId;
      }

      id = R.id.settingBetaCl;
      CardSwitchLayout settingBetaCl = ViewBindings.findChildViewById(rootView, id);
      if (settingBetaCl == null) {
        break missingId;
      }

      id = R.id.settingLockBl;
      ButtonLayout settingLockBl = ViewBindings.findChildViewById(rootView, id);
      if (settingLockBl == null) {
        break missingId;
      }

      id = R.id.settingReviseCl;
      CardSwitchLayout settingReviseCl = ViewBindings.findChildViewById(rootView, id);
      if (settingReviseCl == null) {
        break missingId;
      }

      id = R.id.settingSafetyCl;
      CardSwitchLayout settingSafetyCl = ViewBindings.findChildViewById(rootView, id);
      if (settingSafetyCl == null) {
        break missingId;
      }

      id = R.id.settingSoundCl;
      CardSwitchLayout settingSoundCl = ViewBindings.findChildViewById(rootView, id);
      if (settingSoundCl == null) {
        break missingId;
      }

      id = R.id.smartModeLabelTv;
      TextView smartModeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (smartModeLabelTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Fetched as a plain View; the next line builds a typed binding over its children.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binds the title bar before the constructor runs, so the titleLayout field never holds a
      // bare view.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // The root is passed twice: once as rootView_ for getRoot and once as mainFg for the public
      // rootView field.
      return new CarLinkSettingActivityBinding((LinearLayout) rootView, bleCarKeyRl, bleCarKeySb,
          bleCarKeyTv, carLinkBleDesc, carLinkCardLl, carLinkDescBleLayout, carLinkDescOkGoLayout,
          carLinkOkGoDesc, carLinkSettingHelpTv, carLinkSmartModeLaunchMenuSwitchBtn, mainFg,
          settingAppearanceCl, settingBetaCl, settingLockBl, settingReviseCl, settingSafetyCl,
          settingSoundCl, smartModeLabelTv, binding_titleLayout);
    }
    // Only reached by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLinkSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the root; passing parent still lets it
    // build layout params that suit that parent. Attaching by hand below keeps the value handed to
    // bind as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.car_link_setting_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a view that cannot be found throws with the root already
    // added to parent.
    return bind(root);
  }
}
