/*
 * Binds the tutorial_self_inspect_header layout, a LinearLayout root holding nine LinearLayout
 * rows and one TextView, into a holder with a public field per view. inflate creates the tree and
 * passes it to bind. bind looks the ten ids up in alphabetical order of id and stops at the first
 * one missing to report it. When all ten are found, it passes them to the private constructor in
 * that same order.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TutorialSelfInspectHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appProblemLl;

  @NonNull
  public final LinearLayout batteryAndChargerSoundLl;

  @NonNull
  public final LinearLayout bodyworkLl;

  @NonNull
  public final LinearLayout brakingSystemLl;

  @NonNull
  public final LinearLayout electricalSystemLl;

  @NonNull
  public final LinearLayout faultCodeLl;

  @NonNull
  public final LinearLayout keyLockLl;

  @NonNull
  public final LinearLayout outPartsLl;

  /**
   * Holds the TextView with id service_common_problem_rl; field name and id differ, so search by
   * the id when changing the layout.
   */
  @NonNull
  public final TextView serviceCommonProblem;

  @NonNull
  public final LinearLayout soundLl;

  /**
   * Nine parameters share the type LinearLayout, so a swapped argument still compiles and binds
   * the wrong row; the order here, bind's call and the field assignments must stay aligned.
   */
  private TutorialSelfInspectHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appProblemLl, @NonNull LinearLayout batteryAndChargerSoundLl,
      @NonNull LinearLayout bodyworkLl, @NonNull LinearLayout brakingSystemLl,
      @NonNull LinearLayout electricalSystemLl, @NonNull LinearLayout faultCodeLl,
      @NonNull LinearLayout keyLockLl, @NonNull LinearLayout outPartsLl,
      @NonNull TextView serviceCommonProblemRl, @NonNull LinearLayout soundLl) {
    this.rootView = rootView;
    this.appProblemLl = appProblemLl;
    this.batteryAndChargerSoundLl = batteryAndChargerSoundLl;
    this.bodyworkLl = bodyworkLl;
    this.brakingSystemLl = brakingSystemLl;
    this.electricalSystemLl = electricalSystemLl;
    this.faultCodeLl = faultCodeLl;
    this.keyLockLl = keyLockLl;
    this.outPartsLl = outPartsLl;
    this.serviceCommonProblem = serviceCommonProblemRl;
    this.soundLl = soundLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSelfInspectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSelfInspectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.tutorial_self_inspect_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSelfInspectHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      id = R.id.app_problem_ll;
      // Locals drop the Ll suffix of the fields but refer to the same views.
      LinearLayout appProblem = ViewBindings.findChildViewById(rootView, id);
      if (appProblem == null) {
        break missingId;
      }

      id = R.id.battery_and_charger_sound_ll;
      LinearLayout batteryAndChargerSound = ViewBindings.findChildViewById(rootView, id);
      if (batteryAndChargerSound == null) {
        break missingId;
      }

      id = R.id.bodywork_ll;
      LinearLayout bodywork = ViewBindings.findChildViewById(rootView, id);
      if (bodywork == null) {
        break missingId;
      }

      id = R.id.braking_system_ll;
      LinearLayout brakingSystem = ViewBindings.findChildViewById(rootView, id);
      if (brakingSystem == null) {
        break missingId;
      }

      id = R.id.electrical_system_ll;
      LinearLayout electricalSystem = ViewBindings.findChildViewById(rootView, id);
      if (electricalSystem == null) {
        break missingId;
      }

      id = R.id.fault_code_ll;
      LinearLayout faultCode = ViewBindings.findChildViewById(rootView, id);
      if (faultCode == null) {
        break missingId;
      }

      id = R.id.key_lock_ll;
      LinearLayout keyLock = ViewBindings.findChildViewById(rootView, id);
      if (keyLock == null) {
        break missingId;
      }

      id = R.id.out_parts_ll;
      LinearLayout outParts = ViewBindings.findChildViewById(rootView, id);
      if (outParts == null) {
        break missingId;
      }

      // The only lookup that is not a LinearLayout: a view with this id that is not a TextView
      // fails at the assignment with ClassCastException, not with the missing-view error.
      id = R.id.service_common_problem_rl;
      TextView serviceCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (serviceCommonProblem == null) {
        break missingId;
      }

      id = R.id.sound_ll;
      LinearLayout sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; arguments follow the id order of the lookups above.
      return new TutorialSelfInspectHeaderBinding((LinearLayout) rootView, appProblem,
          batteryAndChargerSound, bodywork, brakingSystem, electricalSystem, faultCode, keyLock,
          outParts, serviceCommonProblem, sound);
    }
    // With seven rows found and out_parts_ll missing, id ends as R.id.out_parts_ll and the message
    // names that entry; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
