/*
 * Binds CarLocationActivity's view fields to views looked up by ID and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup goes through Butter Knife's Utils, which throws when an ID
 * is missing or the view has the wrong type, so a layout lacking any of these IDs fails at bind
 * time rather than later. unbind nulls every field and the stored target, and it may run only once
 * per binding.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SimpleMarqueeTextView;
import com.vallaren.cloud.view.TagCloudView;

public class CarLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings have been cleared, which unbind
   * checks.
   */
  private CarLocationActivity target;

  @UiThread
  public CarLocationActivity_ViewBinding(CarLocationActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set when this runs or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLocationActivity_ViewBinding(CarLocationActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception raised when the ID is missing or the
    // view is of another type.
    target.titlebar_carsn = Utils.findRequiredViewAsType(source, R.id.titlebar_carsn, "field 'titlebar_carsn'", TextView.class);
    target.titlebar_cartype = Utils.findRequiredViewAsType(source, R.id.titlebar_cartype, "field 'titlebar_cartype'", TextView.class);
    target.rl_show_map_person = Utils.findRequiredViewAsType(source, R.id.rl_show_map_person, "field 'rl_show_map_person'", RelativeLayout.class);
    target.rl_show_map_recovery = Utils.findRequiredViewAsType(source, R.id.rl_show_map_recovery, "field 'rl_show_map_recovery'", RelativeLayout.class);
    target.rl_network_layer = Utils.findRequiredViewAsType(source, R.id.rl_network_layer, "field 'rl_network_layer'", RelativeLayout.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'goBack'", ImageButton.class);
    // Field and ID names differ here (to_message versus toMessage); the string carries the field
    // name so the error points at the Java field.
    target.toMessage = Utils.findRequiredViewAsType(source, R.id.to_message, "field 'toMessage'", LinearLayout.class);
    target.gpsId = Utils.findRequiredViewAsType(source, R.id.gps_id, "field 'gpsId'", ImageView.class);
    target.gsmId = Utils.findRequiredViewAsType(source, R.id.gsm_id, "field 'gsmId'", ImageView.class);
    target.toMap = Utils.findRequiredViewAsType(source, R.id.to_map, "field 'toMap'", LinearLayout.class);
    target.carEndLocation = Utils.findRequiredViewAsType(source, R.id.car_end_location, "field 'carEndLocation'", TextView.class);
    target.carEndLocationTiem = Utils.findRequiredViewAsType(source, R.id.car_end_location_tiem, "field 'carEndLocationTiem'", TextView.class);
    target.mtie = Utils.findRequiredViewAsType(source, R.id.mtie, "field 'mtie'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
    target.gps_time = Utils.findRequiredViewAsType(source, R.id.gps_time, "field 'gps_time'", TextView.class);
    target.gsm_time = Utils.findRequiredViewAsType(source, R.id.gsm_time, "field 'gsm_time'", TextView.class);
    target.rlShowMapBottom = Utils.findRequiredViewAsType(source, R.id.rl_show_map_bottom, "field 'rlShowMapBottom'", RelativeLayout.class);
    // Cast as LinearLayout, so the view with this ID must be a LinearLayout or a subclass,
    // whatever its name suggests.
    target.rl_branches_bottom = Utils.findRequiredViewAsType(source, R.id.rl_branches_bottom, "field 'rl_branches_bottom'", LinearLayout.class);
    // App-defined view classes are checked the same way as platform ones, so the layout must use
    // these exact classes or subclasses.
    target.gpsTips = Utils.findRequiredViewAsType(source, R.id.gps_tips, "field 'gpsTips'", SimpleMarqueeTextView.class);
    target.gsmTips = Utils.findRequiredViewAsType(source, R.id.gsm_tips, "field 'gsmTips'", SimpleMarqueeTextView.class);
    target.tag_cloud_view = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tag_cloud_view'", TagCloudView.class);
    target.imgCarLocationPlace = Utils.findRequiredViewAsType(source, R.id.img_carlocation_place, "field 'imgCarLocationPlace'", ImageView.class);
    target.niuBranchesImg = Utils.findRequiredViewAsType(source, R.id.niu_branches_img, "field 'niuBranchesImg'", ImageView.class);
    target.textCarLocationShopTitle = Utils.findRequiredViewAsType(source, R.id.text_car_location_shop_title, "field 'textCarLocationShopTitle'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.ratingbarScore = Utils.findRequiredViewAsType(source, R.id.ratingbar_score, "field 'ratingbarScore'", TextView.class);
    target.serviceMaintenanceNumber = Utils.findRequiredViewAsType(source, R.id.service_maintenance_number, "field 'serviceMaintenanceNumber'", TextView.class);
    target.branchesKm = Utils.findRequiredViewAsType(source, R.id.branches_km, "field 'branchesKm'", TextView.class);
    target.branchesAddress = Utils.findRequiredViewAsType(source, R.id.branches_address, "field 'branchesAddress'", TextView.class);
    target.choose_service = Utils.findRequiredViewAsType(source, R.id.choose_service, "field 'choose_service'", LinearLayout.class);
    target.ratingbar_rl = Utils.findRequiredViewAsType(source, R.id.ratingbar_rl, "field 'ratingbar_rl'", LinearLayout.class);
    target.textCarLocationFindCar = Utils.findRequiredViewAsType(source, R.id.text_car_location_findcar, "field 'textCarLocationFindCar'", TextView.class);
    // Looked up without a type, so any kind of View with this ID is accepted and the field holds a
    // plain View.
    target.viewCarLocationLine = Utils.findRequiredView(source, R.id.view_car_location_line, "field 'viewCarLocationLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLocationActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding no longer holds the
    // activity even if a later line throws.
    this.target = null;

    // Clearing each field drops the activity's references to the views after the layout is no
    // longer used.
    target.titlebar_carsn = null;
    target.titlebar_cartype = null;
    target.rl_show_map_person = null;
    target.rl_show_map_recovery = null;
    target.rl_network_layer = null;
    target.goBack = null;
    target.toMessage = null;
    target.gpsId = null;
    target.gsmId = null;
    target.toMap = null;
    target.carEndLocation = null;
    target.carEndLocationTiem = null;
    target.mtie = null;
    target.label = null;
    target.carAddress = null;
    target.gps_time = null;
    target.gsm_time = null;
    target.rlShowMapBottom = null;
    target.rl_branches_bottom = null;
    target.gpsTips = null;
    target.gsmTips = null;
    target.tag_cloud_view = null;
    target.imgCarLocationPlace = null;
    target.niuBranchesImg = null;
    target.textCarLocationShopTitle = null;
    target.ratingbar = null;
    target.ratingbarScore = null;
    target.serviceMaintenanceNumber = null;
    target.branchesKm = null;
    target.branchesAddress = null;
    target.choose_service = null;
    target.ratingbar_rl = null;
    target.textCarLocationFindCar = null;
    target.viewCarLocationLine = null;
  }
}
