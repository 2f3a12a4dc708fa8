/*
 * Connects CarBITEActivity's view fields to views found under a layout root, and clears them again
 * later. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor does the lookups. unbind nulls every bound field and can succeed only
 * once per binding.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarBITEActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards is what marks the bindings as
   * cleared.
   */
  private CarBITEActivity target;

  @UiThread
  public CarBITEActivity_ViewBinding(CarBITEActivity target) {
    // The decor view is the root of the whole window, so the layout must already be inflated here
    // or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBITEActivity_ViewBinding(CarBITEActivity target, View source) {
    this.target = target;

    // The title view is bound as a plain View with no type check; the quoted text only names the
    // field in the error message.
    target.view = Utils.findRequiredView(source, R.id.title, "field 'view'");
    // Each required lookup throws when the id is missing under source, and the typed form also
    // fails when the view is of another class. A layout change therefore fails here at bind time
    // instead of surfacing later as a null field.
    target.outPartsLl = Utils.findRequiredViewAsType(source, R.id.out_parts_ll, "field 'outPartsLl'", LinearLayout.class);
    target.brakingSystemLl = Utils.findRequiredViewAsType(source, R.id.braking_system_ll, "field 'brakingSystemLl'", LinearLayout.class);
    target.bodyworkLl = Utils.findRequiredViewAsType(source, R.id.bodywork_ll, "field 'bodyworkLl'", LinearLayout.class);
    target.soundLl = Utils.findRequiredViewAsType(source, R.id.sound_ll, "field 'soundLl'", LinearLayout.class);
    target.listLlOne = Utils.findRequiredViewAsType(source, R.id.list_ll_one, "field 'listLlOne'", LinearLayout.class);
    target.batteryAndChargerSoundLl = Utils.findRequiredViewAsType(source, R.id.battery_and_charger_sound_ll, "field 'batteryAndChargerSoundLl'", LinearLayout.class);
    target.electricalSystemLl = Utils.findRequiredViewAsType(source, R.id.electrical_system_ll, "field 'electricalSystemLl'", LinearLayout.class);
    target.key_lock_ll = Utils.findRequiredViewAsType(source, R.id.key_lock_ll, "field 'key_lock_ll'", LinearLayout.class);
    target.faultCodeLl = Utils.findRequiredViewAsType(source, R.id.fault_code_ll, "field 'faultCodeLl'", LinearLayout.class);
    target.app_problem_ll = Utils.findRequiredViewAsType(source, R.id.app_problem_ll, "field 'app_problem_ll'", LinearLayout.class);
    target.listLlTwo = Utils.findRequiredViewAsType(source, R.id.list_ll_two, "field 'listLlTwo'", LinearLayout.class);
    target.serviceCommonProblemRl = Utils.findRequiredViewAsType(source, R.id.service_common_problem_rl, "field 'serviceCommonProblemRl'", RelativeLayout.class);
    target.commonProblemList = Utils.findRequiredViewAsType(source, R.id.common_problem_list, "field 'commonProblemList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a second unbind finds
    // null and throws instead of running twice.
    CarBITEActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views of a layout that is
    // no longer bound.
    target.view = null;
    target.outPartsLl = null;
    target.brakingSystemLl = null;
    target.bodyworkLl = null;
    target.soundLl = null;
    target.listLlOne = null;
    target.batteryAndChargerSoundLl = null;
    target.electricalSystemLl = null;
    target.key_lock_ll = null;
    target.faultCodeLl = null;
    target.app_problem_ll = null;
    target.listLlTwo = null;
    target.serviceCommonProblemRl = null;
    target.commonProblemList = null;
  }
}
