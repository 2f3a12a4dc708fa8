/*
 * Binds the skate energy recovery layout, a LinearLayout root whose descendants include a
 * SwitchButton, a ThreeNodesToggleButton, two FrameLayouts and six TextViews, three of which are
 * weakTv, midTv and strongTv. The inflate overloads create the view detached and attach it only
 * when asked. All paths then go through bind, which resolves the ten child ids in order and either
 * returns a binding holding every reference or throws on the first gap. Once built, the binding
 * only stores references and does no further work.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;
import com.view.ThreeNodesToggleButton;

public final class SkateEnergyRecoverActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView energyRecoverySetDescTv;

  @NonNull
  public final FrameLayout energyRecoverySetLayout;

  @NonNull
  public final TextView energyRecoverySetTitle;

  @NonNull
  public final FrameLayout energyRecoveryStateLayout;

  @NonNull
  public final TextView energyRecoveryStateTv;

  @NonNull
  public final TextView midTv;

  /**
   * Shares its object with rootView; bind fills it by casting the root because the lookup helper
   * never matches the root's own id.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView strongTv;

  @NonNull
  public final SwitchButton switchEnergyRecovery;

  @NonNull
  public final ThreeNodesToggleButton toggleBtn;

  @NonNull
  public final TextView weakTv;

  private SkateEnergyRecoverActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView energyRecoverySetDescTv, @NonNull FrameLayout energyRecoverySetLayout,
      @NonNull TextView energyRecoverySetTitle, @NonNull FrameLayout energyRecoveryStateLayout,
      @NonNull TextView energyRecoveryStateTv, @NonNull TextView midTv,
      @NonNull LinearLayout rootContentView, @NonNull TextView strongTv,
      @NonNull SwitchButton switchEnergyRecovery, @NonNull ThreeNodesToggleButton toggleBtn,
      @NonNull TextView weakTv) {
    this.rootView = rootView;
    this.energyRecoverySetDescTv = energyRecoverySetDescTv;
    this.energyRecoverySetLayout = energyRecoverySetLayout;
    this.energyRecoverySetTitle = energyRecoverySetTitle;
    this.energyRecoveryStateLayout = energyRecoveryStateLayout;
    this.energyRecoveryStateTv = energyRecoveryStateTv;
    this.midTv = midTv;
    this.rootContentView = rootContentView;
    this.strongTv = strongTv;
    this.switchEnergyRecovery = switchEnergyRecovery;
    this.toggleBtn = toggleBtn;
    this.weakTv = weakTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkateEnergyRecoverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not part of any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateEnergyRecoverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only supplies layout
    // parameters here and the addView call below does the attach. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.skate_energy_recover_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateEnergyRecoverActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.energyRecoverySetDescTv;
      TextView energyRecoverySetDescTv = ViewBindings.findChildViewById(rootView, id);
      if (energyRecoverySetDescTv == null) {
        break missingId;
      }

      id = R.id.energyRecoverySetLayout;
      FrameLayout energyRecoverySetLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyRecoverySetLayout == null) {
        break missingId;
      }

      id = R.id.energyRecoverySetTitle;
      TextView energyRecoverySetTitle = ViewBindings.findChildViewById(rootView, id);
      if (energyRecoverySetTitle == null) {
        break missingId;
      }

      id = R.id.energyRecoveryStateLayout;
      FrameLayout energyRecoveryStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyRecoveryStateLayout == null) {
        break missingId;
      }

      id = R.id.energyRecoveryStateTv;
      TextView energyRecoveryStateTv = ViewBindings.findChildViewById(rootView, id);
      if (energyRecoveryStateTv == null) {
        break missingId;
      }

      id = R.id.midTv;
      TextView midTv = ViewBindings.findChildViewById(rootView, id);
      if (midTv == null) {
        break missingId;
      }

      // Placed between lookups, this cast does not touch id. If the root is not a LinearLayout it
      // throws ClassCastException instead of the missing-view exception.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.strongTv;
      TextView strongTv = ViewBindings.findChildViewById(rootView, id);
      if (strongTv == null) {
        break missingId;
      }

      id = R.id.switchEnergyRecovery;
      SwitchButton switchEnergyRecovery = ViewBindings.findChildViewById(rootView, id);
      if (switchEnergyRecovery == null) {
        break missingId;
      }

      id = R.id.toggleBtn;
      ThreeNodesToggleButton toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      id = R.id.weakTv;
      TextView weakTv = ViewBindings.findChildViewById(rootView, id);
      if (weakTv == null) {
        break missingId;
      }

      return new SkateEnergyRecoverActivityBinding((LinearLayout) rootView,
          energyRecoverySetDescTv, energyRecoverySetLayout, energyRecoverySetTitle,
          energyRecoveryStateLayout, energyRecoveryStateTv, midTv, rootContentView, strongTv,
          switchEnergyRecovery, toggleBtn, weakTv);
    }
    // Worked case: if the first nine views resolve but weakTv does not, the block breaks with id
    // equal to R.id.weakTv, and the message is the fixed prefix followed by that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
