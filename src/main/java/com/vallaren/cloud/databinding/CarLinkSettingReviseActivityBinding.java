/*
 * Binds the views of the car_link_setting_revise_activity layout, whose root is a RelativeLayout,
 * into one object of typed, non-null fields. inflate builds the tree from that layout, adds it to
 * a parent when asked, and passes the root to bind. bind checks 26 child ids in a fixed order,
 * throws on the first one missing, and otherwise hands every view to the private constructor. The
 * title bar is held as a nested BaseTitlebarNewBinding, and the root is exposed twice, through
 * getRoot and through the public rootView field. The object does no work after construction; it
 * only holds the references found by bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.RectSeekBar;
import com.vallaren.cloud.view.CardSwitchLayout;

/**
 * Built only through bind, since the constructor is private; all fields are final and assigned
 * once.
 */
public final class CarLinkSettingReviseActivityBinding implements ViewBinding {
  /**
   * Backs getRoot; bind gives it the same RelativeLayout it gives the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Typed as a CardView, while carLinkSaveTv is a separate TextView field found by its own id.
   */
  @NonNull
  public final CardView carLinkSaveRl;

  @NonNull
  public final TextView carLinkSaveTv;

  /**
   * One of 13 CardSwitchLayout fields in this class; each is found and null-checked like the plain
   * views.
   */
  @NonNull
  public final CardSwitchLayout reviseAutoParkCl;

  @NonNull
  public final CardSwitchLayout reviseBackAssistCl;

  @NonNull
  public final CardSwitchLayout reviseBackCl;

  /**
   * The Cl suffix does not fix the type: this one is a ConstraintLayout, while reviseEnergyTop
   * without that suffix is a CardSwitchLayout.
   */
  @NonNull
  public final ConstraintLayout reviseEnergyCl;

  /**
   * A RectSeekBar, the only field of that type here.
   */
  @NonNull
  public final RectSeekBar reviseEnergyLevel;

  @NonNull
  public final CardSwitchLayout reviseEnergyTop;

  @NonNull
  public final CardSwitchLayout reviseHeadLockCl;

  @NonNull
  public final TextView reviseHighTv;

  @NonNull
  public final CardSwitchLayout reviseLedAtmosphereCl;

  @NonNull
  public final CardSwitchLayout reviseLedCl;

  @NonNull
  public final TextView reviseLowTv;

  @NonNull
  public final TextView reviseMiddleTv;

  @NonNull
  public final CardSwitchLayout reviseNavCl;

  @NonNull
  public final CardSwitchLayout reviseRememberCl;

  @NonNull
  public final CardSwitchLayout reviseSideStandCl;

  @NonNull
  public final CardSwitchLayout reviseSideStartCl;

  @NonNull
  public final CardSwitchLayout reviseSosCl;

  @NonNull
  public final LinearLayout reviseSosLl;

  @NonNull
  public final TextView reviseSosTv;

  @NonNull
  public final CardSwitchLayout reviseSpeedLimitCl;

  @NonNull
  public final LinearLayout reviseSpeedLimitLL;

  @NonNull
  public final TextView reviseSpeedLimitTv;

  /**
   * The NestedScrollView found under reviseSv; bind checks it last before the root cast and the
   * title bar.
   */
  @NonNull
  public final NestedScrollView reviseSv;

  /**
   * Same object as rootView_, since bind passes the one cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding made from the titleLayout view, not the view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  /**
   * Called only from bind after all 26 lookups succeed, so no argument is ever null.
   */
  private CarLinkSettingReviseActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull CardView carLinkSaveRl, @NonNull TextView carLinkSaveTv,
      @NonNull CardSwitchLayout reviseAutoParkCl, @NonNull CardSwitchLayout reviseBackAssistCl,
      @NonNull CardSwitchLayout reviseBackCl, @NonNull ConstraintLayout reviseEnergyCl,
      @NonNull RectSeekBar reviseEnergyLevel, @NonNull CardSwitchLayout reviseEnergyTop,
      @NonNull CardSwitchLayout reviseHeadLockCl, @NonNull TextView reviseHighTv,
      @NonNull CardSwitchLayout reviseLedAtmosphereCl, @NonNull CardSwitchLayout reviseLedCl,
      @NonNull TextView reviseLowTv, @NonNull TextView reviseMiddleTv,
      @NonNull CardSwitchLayout reviseNavCl, @NonNull CardSwitchLayout reviseRememberCl,
      @NonNull CardSwitchLayout reviseSideStandCl, @NonNull CardSwitchLayout reviseSideStartCl,
      @NonNull CardSwitchLayout reviseSosCl, @NonNull LinearLayout reviseSosLl,
      @NonNull TextView reviseSosTv, @NonNull CardSwitchLayout reviseSpeedLimitCl,
      @NonNull LinearLayout reviseSpeedLimitLL, @NonNull TextView reviseSpeedLimitTv,
      @NonNull NestedScrollView reviseSv, @NonNull RelativeLayout rootView,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView_ = rootView_;
    this.carLinkSaveRl = carLinkSaveRl;
    this.carLinkSaveTv = carLinkSaveTv;
    this.reviseAutoParkCl = reviseAutoParkCl;
    this.reviseBackAssistCl = reviseBackAssistCl;
    this.reviseBackCl = reviseBackCl;
    this.reviseEnergyCl = reviseEnergyCl;
    this.reviseEnergyLevel = reviseEnergyLevel;
    this.reviseEnergyTop = reviseEnergyTop;
    this.reviseHeadLockCl = reviseHeadLockCl;
    this.reviseHighTv = reviseHighTv;
    this.reviseLedAtmosphereCl = reviseLedAtmosphereCl;
    this.reviseLedCl = reviseLedCl;
    this.reviseLowTv = reviseLowTv;
    this.reviseMiddleTv = reviseMiddleTv;
    this.reviseNavCl = reviseNavCl;
    this.reviseRememberCl = reviseRememberCl;
    this.reviseSideStandCl = reviseSideStandCl;
    this.reviseSideStartCl = reviseSideStartCl;
    this.reviseSosCl = reviseSosCl;
    this.reviseSosLl = reviseSosLl;
    this.reviseSosTv = reviseSosTv;
    this.reviseSpeedLimitCl = reviseSpeedLimitCl;
    this.reviseSpeedLimitLL = reviseSpeedLimitLL;
    this.reviseSpeedLimitTv = reviseSpeedLimitTv;
    this.reviseSv = reviseSv;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the root handed to bind, whether inflate made it or a caller supplied an existing
   * view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static CarLinkSettingReviseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingReviseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToRoot stays false and the
    // root is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.car_link_setting_revise_activity, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the newly inflated root whether or not it was added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids; rootView must also be a RelativeLayout, or
   * the cast below throws ClassCastException.
   */
  @NonNull
  public static CarLinkSettingReviseActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // Each id is stored before its lookup, so when a break leaves the block, id names the view
    // that failed and control reaches the throw.
    missingId: {
      id = R.id.carLinkSaveRl;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself.
      CardView carLinkSaveRl = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveRl == null) {
        break missingId;
      }

      id = R.id.carLinkSaveTv;
      TextView carLinkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveTv == null) {
        break missingId;
      }

      id = R.id.reviseAutoParkCl;
      CardSwitchLayout reviseAutoParkCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseAutoParkCl == null) {
        break missingId;
      }

      id = R.id.reviseBackAssistCl;
      CardSwitchLayout reviseBackAssistCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseBackAssistCl == null) {
        break missingId;
      }

      id = R.id.reviseBackCl;
      CardSwitchLayout reviseBackCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseBackCl == null) {
        break missingId;
      }

      id = R.id.reviseEnergyCl;
      ConstraintLayout reviseEnergyCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseEnergyCl == null) {
        break missingId;
      }

      id = R.id.reviseEnergyLevel;
      RectSeekBar reviseEnergyLevel = ViewBindings.findChildViewById(rootView, id);
      if (reviseEnergyLevel == null) {
        break missingId;
      }

      id = R.id.reviseEnergyTop;
      CardSwitchLayout reviseEnergyTop = ViewBindings.findChildViewById(rootView, id);
      if (reviseEnergyTop == null) {
        break missingId;
      }

      id = R.id.reviseHeadLockCl;
      CardSwitchLayout reviseHeadLockCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseHeadLockCl == null) {
        break missingId;
      }

      id = R.id.reviseHighTv;
      TextView reviseHighTv = ViewBindings.findChildViewById(rootView, id);
      if (reviseHighTv == null) {
        break missingId;
      }

      id = R.id.reviseLedAtmosphereCl;
      CardSwitchLayout reviseLedAtmosphereCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseLedAtmosphereCl == null) {
        break missingId;
      }

      id = R.id.reviseLedCl;
      CardSwitchLayout reviseLedCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseLedCl == null) {
        break missingId;
      }

      id = R.id.reviseLowTv;
      TextView reviseLowTv = ViewBindings.findChildViewById(rootView, id);
      if (reviseLowTv == null) {
        break missingId;
      }

      id = R.id.reviseMiddleTv;
      TextView reviseMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviseMiddleTv == null) {
        break missingId;
      }

      id = R.id.reviseNavCl;
      CardSwitchLayout reviseNavCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseNavCl == null) {
        break missingId;
      }

      id = R.id.reviseRememberCl;
      CardSwitchLayout reviseRememberCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseRememberCl == null) {
        break missingId;
      }

      id = R.id.reviseSideStandCl;
      CardSwitchLayout reviseSideStandCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseSideStandCl == null) {
        break missingId;
      }

      id = R.id.reviseSideStartCl;
      CardSwitchLayout reviseSideStartCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseSideStartCl == null) {
        break missingId;
      }

      id = R.id.reviseSosCl;
      CardSwitchLayout reviseSosCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseSosCl == null) {
        break missingId;
      }

      id = R.id.reviseSosLl;
      LinearLayout reviseSosLl = ViewBindings.findChildViewById(rootView, id);
      if (reviseSosLl == null) {
        break missingId;
      }

      id = R.id.reviseSosTv;
      TextView reviseSosTv = ViewBindings.findChildViewById(rootView, id);
      if (reviseSosTv == null) {
        break missingId;
      }

      id = R.id.reviseSpeedLimitCl;
      CardSwitchLayout reviseSpeedLimitCl = ViewBindings.findChildViewById(rootView, id);
      if (reviseSpeedLimitCl == null) {
        break missingId;
      }

      id = R.id.reviseSpeedLimitLL;
      LinearLayout reviseSpeedLimitLL = ViewBindings.findChildViewById(rootView, id);
      if (reviseSpeedLimitLL == null) {
        break missingId;
      }

      id = R.id.reviseSpeedLimitTv;
      TextView reviseSpeedLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (reviseSpeedLimitTv == null) {
        break missingId;
      }

      // Checked last among the plain views, so a layout lacking both reviseSosTv and reviseSv
      // reports reviseSosTv, the first missing id in this order.
      id = R.id.reviseSv;
      NestedScrollView reviseSv = ViewBindings.findChildViewById(rootView, id);
      if (reviseSv == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it needs no null check.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.titleLayout;
      // Kept as a plain View because it is only passed to the nested binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // BaseTitlebarNewBinding.bind does the lookups for the title bar's own children.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // Reached only when every lookup succeeded; the cast root fills both rootView_ and rootView.
      return new CarLinkSettingReviseActivityBinding(rootView_, carLinkSaveRl,
          carLinkSaveTv, reviseAutoParkCl, reviseBackAssistCl, reviseBackCl, reviseEnergyCl,
          reviseEnergyLevel, reviseEnergyTop, reviseHeadLockCl, reviseHighTv, reviseLedAtmosphereCl,
          reviseLedCl, reviseLowTv, reviseMiddleTv, reviseNavCl, reviseRememberCl,
          reviseSideStandCl, reviseSideStartCl, reviseSosCl, reviseSosLl, reviseSosTv,
          reviseSpeedLimitCl, reviseSpeedLimitLL, reviseSpeedLimitTv, reviseSv,
          rootView_, binding_titleLayout);
    }
    // getResourceName turns the last id tried into package:id/name; a missing reviseNavCl gives a
    // name ending in id/reviseNavCl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
