/*
 * Holds typed, non-null references to the views of the car_link_setting_safety_activity layout, so
 * callers need no findViewById calls or casts. Both inflate methods end in bind, which looks up
 * each required child by ID and hands them to the private constructor. If a lookup fails, bind
 * stops and throws NullPointerException naming that ID, so a binding object exists only when every
 * field is filled. The title bar is kept as a nested BaseTitlebarNewBinding rather than a plain
 * view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CarLinkSettingSafetyActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same RelativeLayout object as the public rootView field,
   * because bind passes its cast root for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView carLinkSaveRl;

  @NonNull
  public final TextView carLinkSaveTv;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView safetyHighTv;

  @NonNull
  public final TextView safetyLowTv;

  @NonNull
  public final TextView safetyMiddleTv;

  @NonNull
  public final CardSwitchLayout safetySafeCl;

  @NonNull
  public final ConstraintLayout safetySensibilityCl;

  @NonNull
  public final RectSeekBar safetySensibilityLevel;

  @NonNull
  public final CardSwitchLayout safetySensibilityTop;

  @NonNull
  public final CardSwitchLayout safetyStatusCl;

  @NonNull
  public final CardSwitchLayout safetyStealCl;

  @NonNull
  public final NestedScrollView safetySv;

  /**
   * Nested binding over the title bar view, so the title bar's own children are reached through
   * this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CarLinkSettingSafetyActivityBinding(@NonNull RelativeLayout root,
      @NonNull CardView carLinkSaveRl, @NonNull TextView carLinkSaveTv,
      @NonNull RelativeLayout rootView, @NonNull TextView safetyHighTv,
      @NonNull TextView safetyLowTv, @NonNull TextView safetyMiddleTv,
      @NonNull CardSwitchLayout safetySafeCl, @NonNull ConstraintLayout safetySensibilityCl,
      @NonNull RectSeekBar safetySensibilityLevel, @NonNull CardSwitchLayout safetySensibilityTop,
      @NonNull CardSwitchLayout safetyStatusCl, @NonNull CardSwitchLayout safetyStealCl,
      @NonNull NestedScrollView safetySv, @NonNull BaseTitlebarNewBinding titleLayout) {
    this.root = root;
    this.carLinkSaveRl = carLinkSaveRl;
    this.carLinkSaveTv = carLinkSaveTv;
    this.rootView = rootView;
    this.safetyHighTv = safetyHighTv;
    this.safetyLowTv = safetyLowTv;
    this.safetyMiddleTv = safetyMiddleTv;
    this.safetySafeCl = safetySafeCl;
    this.safetySensibilityCl = safetySensibilityCl;
    this.safetySensibilityLevel = safetySensibilityLevel;
    this.safetySensibilityTop = safetySensibilityTop;
    this.safetyStatusCl = safetyStatusCl;
    this.safetyStealCl = safetyStealCl;
    this.safetySv = safetySv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static CarLinkSettingSafetyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingSafetyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout parameters and the
    // addView call below does the attaching. Passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.car_link_setting_safety_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSettingSafetyActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and control leaves the block, id still holds
    // the ID of that missing view.
    int id;
    // Labeled block: each break skips the return and goes to the error path after the block.
    // Control only reaches that path through a failed lookup.
    missingId: {
      id = R.id.carLinkSaveRl;
      // findChildViewById searches below the root, not the root itself; null means the inflated
      // layout has no view with this ID.
      CardView carLinkSaveRl = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveRl == null) {
        break missingId;
      }

      id = R.id.carLinkSaveTv;
      TextView carLinkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveTv == null) {
        break missingId;
      }

      // The cast happens once, here. A root that is not a RelativeLayout throws ClassCastException
      // before the remaining lookups run.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.safetyHighTv;
      TextView safetyHighTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyHighTv == null) {
        break missingId;
      }

      id = R.id.safetyLowTv;
      TextView safetyLowTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyLowTv == null) {
        break missingId;
      }

      id = R.id.safetyMiddleTv;
      TextView safetyMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMiddleTv == null) {
        break missingId;
      }

      id = R.id.safetySafeCl;
      CardSwitchLayout safetySafeCl = ViewBindings.findChildViewById(rootView, id);
      if (safetySafeCl == null) {
        break missingId;
      }

      id = R.id.safetySensibilityCl;
      ConstraintLayout safetySensibilityCl = ViewBindings.findChildViewById(rootView, id);
      if (safetySensibilityCl == null) {
        break missingId;
      }

      id = R.id.safetySensibilityLevel;
      RectSeekBar safetySensibilityLevel = ViewBindings.findChildViewById(rootView, id);
      if (safetySensibilityLevel == null) {
        break missingId;
      }

      id = R.id.safetySensibilityTop;
      CardSwitchLayout safetySensibilityTop = ViewBindings.findChildViewById(rootView, id);
      if (safetySensibilityTop == null) {
        break missingId;
      }

      id = R.id.safetyStatusCl;
      CardSwitchLayout safetyStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (safetyStatusCl == null) {
        break missingId;
      }

      id = R.id.safetyStealCl;
      CardSwitchLayout safetyStealCl = ViewBindings.findChildViewById(rootView, id);
      if (safetyStealCl == null) {
        break missingId;
      }

      id = R.id.safetySv;
      NestedScrollView safetySv = ViewBindings.findChildViewById(rootView, id);
      if (safetySv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Fetched as a plain View because the next step wraps it in its own binding type.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // BaseTitlebarNewBinding.bind resolves the title bar's children. A failure inside that call
      // does not go through this block's missingId path.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // rootView_ appears twice: once for the private root returned by getRoot and once for the
      // public rootView field.
      return new CarLinkSettingSafetyActivityBinding(rootView_, carLinkSaveRl, carLinkSaveTv,
          rootView_, safetyHighTv, safetyLowTv, safetyMiddleTv, safetySafeCl, safetySensibilityCl,
          safetySensibilityLevel, safetySensibilityTop, safetyStatusCl, safetyStealCl, safetySv,
          binding_titleLayout);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing
    // safetyHighTv gives a message ending in ":id/safetyHighTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
