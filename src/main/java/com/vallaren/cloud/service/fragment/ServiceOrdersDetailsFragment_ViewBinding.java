/*
 * Connects the fields of a ServiceOrdersDetailsFragment to the views of its inflated layout and
 * later releases them. The constructor looks up every view id in the source view and assigns it to
 * the matching fragment field, so the fragment can use those fields only after this binding is
 * built. unbind reverses that by nulling every field it set, and it can succeed only once per
 * binding because the target reference doubles as the bound flag. Both steps touch views, so they
 * belong on the UI thread.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can keep this object and call unbind when its
 * view is torn down.
 */
public class ServiceOrdersDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; it is non-null from construction until the first
   * unbind, then null for good.
   */
  private ServiceOrdersDetailsFragment target;

  /**
   * Every lookup below is required. If the source hierarchy lacks one of these ids, or the view
   * has another type, Butter Knife throws IllegalStateException and the fragment's fields stay
   * partly assigned. The layout must therefore define all of them with matching types.
   */
  @UiThread
  public ServiceOrdersDetailsFragment_ViewBinding(ServiceOrdersDetailsFragment target,
      View source) {
    this.target = target;

    // The quoted string names the field only for the error message thrown when the lookup fails;
    // it does not affect which view is found.
    target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
    target.tv_cancel_time_label = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_label, "field 'tv_cancel_time_label'", TextView.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_order_complete_time_label = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_time_label, "field 'tv_order_complete_time_label'", TextView.class);
    target.tv_order_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_time, "field 'tv_order_complete_time'", TextView.class);
    target.tv_service_num = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_reason_of_cancel_label = Utils.findRequiredViewAsType(source, R.id.tv_reason_of_cancel_label, "field 'tv_reason_of_cancel_label'", TextView.class);
    target.tv_reason_of_cancel = Utils.findRequiredViewAsType(source, R.id.tv_reason_of_cancel, "field 'tv_reason_of_cancel'", TextView.class);
    target.tv_priority_shop = Utils.findRequiredViewAsType(source, R.id.tv_priority_shop, "field 'tv_priority_shop'", TextView.class);
    target.tv_report_person = Utils.findRequiredViewAsType(source, R.id.tv_report_person, "field 'tv_report_person'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    // The view is only bound here; the fragment must attach an adapter itself before the list
    // shows anything.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", RecyclerView.class);
    target.bt_appraise = Utils.findRequiredViewAsType(source, R.id.bt_appraise, "field 'bt_appraise'", Button.class);
    target.tv_status_service = Utils.findRequiredViewAsType(source, R.id.tv_status_service, "field 'tv_status_service'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
    target.tv_service_site_name = Utils.findRequiredViewAsType(source, R.id.tv_service_site_name, "field 'tv_service_site_name'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_site_position = Utils.findRequiredViewAsType(source, R.id.tv_site_position, "field 'tv_site_position'", TextView.class);
    target.tv_site_phone = Utils.findRequiredViewAsType(source, R.id.tv_site_phone, "field 'tv_site_phone'", TextView.class);
    target.rl_service_outlets = Utils.findRequiredViewAsType(source, R.id.rl_service_outlets, "field 'rl_service_outlets'", RelativeLayout.class);
    target.ll_service_my_appraise = Utils.findRequiredViewAsType(source, R.id.ll_service_my_appraise, "field 'll_service_my_appraise'", LinearLayout.class);
    target.tv_repair_need_confirm = Utils.findRequiredViewAsType(source, R.id.tv_repair_need_confirm, "field 'tv_repair_need_confirm'", TextView.class);
    // The five rating bars rb_appraise_1 to rb_appraise_5 are bound as separate fields, alongside
    // the text views tv_appraise_1 to tv_appraise_5. Adding a sixth means a new id, a new fragment
    // field and a new line both here and in unbind.
    target.rb_appraise_1 = Utils.findRequiredViewAsType(source, R.id.rb_appraise_1, "field 'rb_appraise_1'", RatingBar.class);
    target.rb_appraise_2 = Utils.findRequiredViewAsType(source, R.id.rb_appraise_2, "field 'rb_appraise_2'", RatingBar.class);
    target.rb_appraise_3 = Utils.findRequiredViewAsType(source, R.id.rb_appraise_3, "field 'rb_appraise_3'", RatingBar.class);
    target.rb_appraise_4 = Utils.findRequiredViewAsType(source, R.id.rb_appraise_4, "field 'rb_appraise_4'", RatingBar.class);
    target.rb_appraise_5 = Utils.findRequiredViewAsType(source, R.id.rb_appraise_5, "field 'rb_appraise_5'", RatingBar.class);
    target.tv_appraise_1 = Utils.findRequiredViewAsType(source, R.id.tv_appraise_1, "field 'tv_appraise_1'", TextView.class);
    target.tv_appraise_2 = Utils.findRequiredViewAsType(source, R.id.tv_appraise_2, "field 'tv_appraise_2'", TextView.class);
    target.tv_appraise_3 = Utils.findRequiredViewAsType(source, R.id.tv_appraise_3, "field 'tv_appraise_3'", TextView.class);
    target.tv_appraise_4 = Utils.findRequiredViewAsType(source, R.id.tv_appraise_4, "field 'tv_appraise_4'", TextView.class);
    target.tv_appraise_5 = Utils.findRequiredViewAsType(source, R.id.tv_appraise_5, "field 'tv_appraise_5'", TextView.class);
    target.tv_main_appraise = Utils.findRequiredViewAsType(source, R.id.tv_main_appraise, "field 'tv_main_appraise'", TextView.class);
    target.rv_appraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise, "field 'rv_appraise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the views are nulled
    // through the local copy.
    ServiceOrdersDetailsFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the old view hierarchy be garbage collected while the fragment
    // itself lives on. Any later use of these fields before a new binding fails with a
    // NullPointerException rather than touching stale views.
    target.tv_submit_time = null;
    target.tv_cancel_time_label = null;
    target.tv_cancel_time = null;
    target.tv_order_complete_time_label = null;
    target.tv_order_complete_time = null;
    target.tv_service_num = null;
    target.tv_service_type = null;
    target.tv_status = null;
    target.tv_reason_of_cancel_label = null;
    target.tv_reason_of_cancel = null;
    target.tv_priority_shop = null;
    target.tv_report_person = null;
    target.tv_car_type = null;
    target.tv_car_name = null;
    target.tv_sn = null;
    target.tv_description = null;
    target.gallery = null;
    target.bt_appraise = null;
    target.tv_status_service = null;
    target.scrollView = null;
    target.tv_complete_time = null;
    target.tv_service_site_name = null;
    target.ratingbar = null;
    target.tv_site_position = null;
    target.tv_site_phone = null;
    target.rl_service_outlets = null;
    target.ll_service_my_appraise = null;
    target.tv_repair_need_confirm = null;
    target.rb_appraise_1 = null;
    target.rb_appraise_2 = null;
    target.rb_appraise_3 = null;
    target.rb_appraise_4 = null;
    target.rb_appraise_5 = null;
    target.tv_appraise_1 = null;
    target.tv_appraise_2 = null;
    target.tv_appraise_3 = null;
    target.tv_appraise_4 = null;
    target.tv_appraise_5 = null;
    target.tv_main_appraise = null;
    // This list must stay in step with the constructor: each field assigned there is nulled here,
    // 40 in all.
    target.rv_appraise = null;
  }
}
