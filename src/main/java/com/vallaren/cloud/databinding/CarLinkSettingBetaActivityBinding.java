/*
 * Binds car_link_setting_beta_activity: a RelativeLayout holding two CardSwitchLayout rows, a
 * scroll view, a save card, a hint text and a title bar view. inflate builds the view tree and
 * passes the root to bind. bind looks up each view by id, wraps the title bar in a
 * BaseTitlebarNewBinding, and hands everything to the private constructor. A failed lookup ends in
 * a NullPointerException naming the id that was not found.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CardSwitchLayout;

public final class CarLinkSettingBetaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final CardSwitchLayout betaNavCl;

  @NonNull
  public final CardSwitchLayout betaSosCl;

  @NonNull
  public final LinearLayout betaSosLl;

  @NonNull
  public final TextView betaSosTv;

  @NonNull
  public final NestedScrollView betaSv;

  @NonNull
  public final CardView carLinkSaveRl;

  @NonNull
  public final TextView carLinkSaveTv;

  /**
   * Public reference to the root, set from mainFg, so it is never a different view from getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the title bar, so its children are reached through this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvHint;

  /**
   * The argument order mirrors the fields; every value comes from bind, which has checked each one
   * for null.
   */
  private CarLinkSettingBetaActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull CardSwitchLayout betaNavCl, @NonNull CardSwitchLayout betaSosCl,
      @NonNull LinearLayout betaSosLl, @NonNull TextView betaSosTv, @NonNull NestedScrollView betaSv,
      @NonNull CardView carLinkSaveRl, @NonNull TextView carLinkSaveTv,
      @NonNull RelativeLayout rootView, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView tvHint) {
    this.rootView_ = rootView_;
    this.betaNavCl = betaNavCl;
    this.betaSosCl = betaSosCl;
    this.betaSosLl = betaSosLl;
    this.betaSosTv = betaSosTv;
    this.betaSv = betaSv;
    this.carLinkSaveRl = carLinkSaveRl;
    this.carLinkSaveTv = carLinkSaveTv;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CarLinkSettingBetaActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is beta_nav_cl while the field is betaNavCl, so searching the layout for
      // the field name will not find this view.
      id = R.id.beta_nav_cl;
      CardSwitchLayout betaNavCl = ViewBindings.findChildViewById(rootView, id);
      if (betaNavCl == null) {
        break missingId;
      }

      id = R.id.betaSosCl;
      CardSwitchLayout betaSosCl = ViewBindings.findChildViewById(rootView, id);
      if (betaSosCl == null) {
        break missingId;
      }

      id = R.id.betaSosLl;
      LinearLayout betaSosLl = ViewBindings.findChildViewById(rootView, id);
      if (betaSosLl == null) {
        break missingId;
      }

      id = R.id.betaSosTv;
      TextView betaSosTv = ViewBindings.findChildViewById(rootView, id);
      if (betaSosTv == null) {
        break missingId;
      }

      // Same kind of mapping: R.id.beta_sv fills the betaSv field.
      id = R.id.beta_sv;
      NestedScrollView betaSv = ViewBindings.findChildViewById(rootView, id);
      if (betaSv == null) {
        break missingId;
      }

      id = R.id.carLinkSaveRl;
      CardView carLinkSaveRl = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveRl == null) {
        break missingId;
      }

      id = R.id.carLinkSaveTv;
      TextView carLinkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveTv == null) {
        break missingId;
      }

      // Root cast; a root that is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout mainFg = (RelativeLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound before tvHint is looked up, so anything this nested bind throws
      // comes ahead of a report about tvHint.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // The last lookup: if only this view is absent, the message names tvHint after every other
      // view has already been found.
      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new CarLinkSettingBetaActivityBinding((RelativeLayout) rootView, betaNavCl, betaSosCl,
          betaSosLl, betaSosTv, betaSv, carLinkSaveRl, carLinkSaveTv, mainFg,
          binding_titleLayout, tvHint);
    }
    // Reached only by break; id is the resource id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLinkSettingBetaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingBetaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching happens
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.car_link_setting_beta_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
