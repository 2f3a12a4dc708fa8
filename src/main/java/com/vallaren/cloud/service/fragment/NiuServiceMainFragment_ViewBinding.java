/*
 * Connects each view that a NiuServiceMainFragment needs to one of its fields, and later drops
 * them again. The constructor finds every view by id inside the given source view and stores it in
 * the target's field. unbind then sets those same twelve fields to null. The order of calls must
 * be the constructor first, then unbind once: a second unbind throws.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarImageView;
import com.vallaren.cloud.service.view.ServiceSmartExamLayout;
import com.vallaren.cloud.view.ServiceItemTextView;

public class NiuServiceMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as already cleared.
   */
  private NiuServiceMainFragment target;

  @UiThread
  public NiuServiceMainFragment_ViewBinding(NiuServiceMainFragment target, View source) {
    this.target = target;

    target.service_main_menu = Utils.findRequiredViewAsType(source, R.id.service_main_menu, "field 'service_main_menu'", TextView.class);
    target.service_main_record = Utils.findRequiredViewAsType(source, R.id.service_main_record, "field 'service_main_record'", TextView.class);
    target.smartExamineCarImageView = Utils.findRequiredViewAsType(source, R.id.smartExamineCarImageView, "field 'smartExamineCarImageView'", SmartExamineCarImageView.class);
    // These fields take the plain View result with no class check, unlike the typed lookups around
    // them.
    target.repairsOnlineTv = Utils.findRequiredView(source, R.id.repairsOnlineTv, "field 'repairsOnlineTv'");
    target.newerTeachingTv = Utils.findRequiredView(source, R.id.newerTeachingTv, "field 'newerTeachingTv'");
    target.selfCheckingTv = Utils.findRequiredView(source, R.id.selfCheckingTv, "field 'selfCheckingTv'");
    target.serviceShopTv = Utils.findRequiredView(source, R.id.serviceShopTv, "field 'serviceShopTv'");
    // The field name and the id differ here (niuyoubao_tv against niuyouBaoTv), so renaming either
    // one means editing this line and the quoted label.
    target.niuyoubao_tv = Utils.findRequiredViewAsType(source, R.id.niuyouBaoTv, "field 'niuyoubao_tv'", ServiceItemTextView.class);
    target.smart_service_tv = Utils.findRequiredViewAsType(source, R.id.smartServiceTv, "field 'smart_service_tv'", ServiceItemTextView.class);
    target.theftReportTv = Utils.findRequiredView(source, R.id.theftReportTv, "field 'theftReportTv'");
    target.transferCarTv = Utils.findRequiredView(source, R.id.transferCarTv, "field 'transferCarTv'");
    target.smartExamineLayout = Utils.findRequiredViewAsType(source, R.id.service_smart_layout, "field 'smartExamineLayout'", ServiceSmartExamLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuServiceMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any repeated call.
    this.target = null;

    // Sets to null every field the constructor assigned, one for one; a field added to the
    // constructor needs its matching line here.
    target.service_main_menu = null;
    target.service_main_record = null;
    target.smartExamineCarImageView = null;
    target.repairsOnlineTv = null;
    target.newerTeachingTv = null;
    target.selfCheckingTv = null;
    target.serviceShopTv = null;
    target.niuyoubao_tv = null;
    target.smart_service_tv = null;
    target.theftReportTv = null;
    target.transferCarTv = null;
    target.smartExamineLayout = null;
  }
}
