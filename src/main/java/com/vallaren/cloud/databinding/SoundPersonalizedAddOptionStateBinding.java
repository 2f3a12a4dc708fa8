/*
 * Binds the sound_personalized_add_option_state layout: a ConstraintLayout root, a LinearLayout
 * and two SoundOptionItemView children. It is used on its own through inflate, or, as in
 * SoundPersonalizedAddOptionActivityBinding, by calling bind on an already inflated include view.
 * Either way, bind checks the three children in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.SoundOptionItemView;

public final class SoundPersonalizedAddOptionStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llState;

  /**
   * Holds the root itself, cast in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final SoundOptionItemView soStateItem1;

  @NonNull
  public final SoundOptionItemView soStateItem2;

  private SoundPersonalizedAddOptionStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llState, @NonNull ConstraintLayout stateLayout,
      @NonNull SoundOptionItemView soStateItem1, @NonNull SoundOptionItemView soStateItem2) {
    this.rootView = rootView;
    this.llState = llState;
    this.stateLayout = stateLayout;
    this.soStateItem1 = soStateItem1;
    this.soStateItem2 = soStateItem2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedAddOptionStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedAddOptionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; the parent serves only for layout params, and
    // attaching, if requested, needs it non-null.
    View root = inflater.inflate(R.layout.sound_personalized_add_option_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedAddOptionStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llState;
      // Searches the root's descendants only, and fails with ClassCastException if the match is
      // not a LinearLayout.
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      // No lookup here: the root's own id is never matched by the child search, so the root is
      // cast, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout stateLayout = (ConstraintLayout) rootView;

      id = R.id.soStateItem1;
      SoundOptionItemView soStateItem1 = ViewBindings.findChildViewById(rootView, id);
      if (soStateItem1 == null) {
        break missingId;
      }

      id = R.id.soStateItem2;
      SoundOptionItemView soStateItem2 = ViewBindings.findChildViewById(rootView, id);
      if (soStateItem2 == null) {
        break missingId;
      }

      return new SoundPersonalizedAddOptionStateBinding((ConstraintLayout) rootView, llState,
          stateLayout, soStateItem1, soStateItem2);
    }
    // id is still the failed lookup, for example soStateItem2 when only the second item is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
