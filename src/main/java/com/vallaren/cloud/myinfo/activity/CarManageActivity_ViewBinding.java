/*
 * Looks up each view of CarManageActivity's layout by id, assigns it to the activity field of the
 * same role, and nulls every one again in unbind. Each field must be non-private and declared with
 * a type matching the class passed here. Every id must exist in the layout, or binding fails as
 * soon as the binding is created.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarManageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the binding is already
     * spent.
     */
    private CarManageActivity target;

    @UiThread
    public CarManageActivity_ViewBinding(CarManageActivity target) {
        // Uses the window's decor view as the search root, so it only finds views once the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarManageActivity_ViewBinding(CarManageActivity target, View source) {
        // Stored first so that unbind can later reach the same activity.
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // or the view has the wrong class. Layout edits must keep these ids and view classes in
        // step with this list.
        target.mode_value = Utils.findRequiredViewAsType(source, R.id.mode_value, "field 'mode_value'", TextView.class);
        target.sn_value = Utils.findRequiredViewAsType(source, R.id.sn_value, "field 'sn_value'", TextView.class);
        target.service_vehicle_frame_number_value = Utils.findRequiredViewAsType(source, R.id.service_vehicle_frame_number_value, "field 'service_vehicle_frame_number_value'", TextView.class);
        target.service_vehicle_motor_number_value = Utils.findRequiredViewAsType(source, R.id.service_vehicle_motor_number_value, "field 'service_vehicle_motor_number_value'", TextView.class);
        target.user_vehicle_binding_manage_count = Utils.findRequiredViewAsType(source, R.id.user_vehicle_binding_manage_count, "field 'user_vehicle_binding_manage_count'", TextView.class);
        // discharge_binding is looked up as a Button and user_vehiclename as an EditText, so the
        // layout must use those classes or subclasses at these ids.
        target.discharge_binding = Utils.findRequiredViewAsType(source, R.id.discharge_binding, "field 'discharge_binding'", Button.class);
        target.user_vehiclename = Utils.findRequiredViewAsType(source, R.id.user_vehiclename, "field 'user_vehiclename'", EditText.class);
        target.rl_binding_manage = Utils.findRequiredViewAsType(source, R.id.rl_binding_manage, "field 'rl_binding_manage'", RelativeLayout.class);
        target.rl_car_transfer = Utils.findRequiredViewAsType(source, R.id.rl_car_transfer, "field 'rl_car_transfer'", RelativeLayout.class);
        target.rl_lose_report = Utils.findRequiredViewAsType(source, R.id.rl_lose_report, "field 'rl_lose_report'", RelativeLayout.class);
        target.ll_master_set = Utils.findRequiredViewAsType(source, R.id.ll_master_set, "field 'll_master_set'", LinearLayout.class);
        target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
        // Field and id names differ here: tvZkVersion comes from
        // tv_ota_central_controller_version. The OTA fields that follow come from ll_ota,
        // rl_ota_upgrade and tv_ota_upgrade_new_version, so renaming either side means changing
        // this line too.
        target.tvZkVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_central_controller_version, "field 'tvZkVersion'", TextView.class);
        target.llOTA = Utils.findRequiredViewAsType(source, R.id.ll_ota, "field 'llOTA'", LinearLayout.class);
        target.rlOTAUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_ota_upgrade, "field 'rlOTAUpgrade'", RelativeLayout.class);
        target.tvOTANewVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_upgrade_new_version, "field 'tvOTANewVersion'", TextView.class);
        target.gps_time_value = Utils.findRequiredViewAsType(source, R.id.gps_time_value, "field 'gps_time_value'", TextView.class);
        target.gsm_time_value = Utils.findRequiredViewAsType(source, R.id.gsm_time_value, "field 'gsm_time_value'", TextView.class);
        // ivQRCode is bound from iv_qrcode and must be an ImageView.
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
        // rl_tv_ota_central_controller_string, rl_sn_string and rl_mode_string are cast to
        // TextView, unlike the RelativeLayout rows bound around them. Each field's declared type
        // has to follow these classes.
        target.rl_tv_ota_central_controller_string = Utils.findRequiredViewAsType(source, R.id.rl_tv_ota_central_controller_string, "field 'rl_tv_ota_central_controller_string'", TextView.class);
        target.rl_sn_string = Utils.findRequiredViewAsType(source, R.id.rl_sn_string, "field 'rl_sn_string'", TextView.class);
        target.rl_mode_string = Utils.findRequiredViewAsType(source, R.id.rl_mode_string, "field 'rl_mode_string'", TextView.class);
        target.ty_manager_brand_value = Utils.findRequiredViewAsType(source, R.id.ty_manager_brand_value, "field 'ty_manager_brand_value'", TextView.class);
        target.rl_ty_manager_brand = Utils.findRequiredViewAsType(source, R.id.rl_ty_manager_brand, "field 'rl_ty_manager_brand'", RelativeLayout.class);
        target.rl_ty_manager_param = Utils.findRequiredViewAsType(source, R.id.rl_ty_manager_param, "field 'rl_ty_manager_param'", RelativeLayout.class);
        // findRequiredView returns a plain View with no cast, so this field accepts any view class
        // the layout puts at this id.
        target.rl_ty_manager_param_line = Utils.findRequiredView(source, R.id.rl_ty_manager_param_line, "field 'rl_ty_manager_param_line'");
        // The rl_*_value rows are RelativeLayout lookups, kept separate from the TextView fields
        // such as mode_value and sn_value bound above.
        target.rl_mode_value = Utils.findRequiredViewAsType(source, R.id.rl_mode_value, "field 'rl_mode_value'", RelativeLayout.class);
        target.rl_sn_value = Utils.findRequiredViewAsType(source, R.id.rl_sn_value, "field 'rl_sn_value'", RelativeLayout.class);
        target.rl_service_vehicle_frame_number_value = Utils.findRequiredViewAsType(source, R.id.rl_service_vehicle_frame_number_value, "field 'rl_service_vehicle_frame_number_value'", RelativeLayout.class);
        target.rl_service_vehicle_motor_number_value = Utils.findRequiredViewAsType(source, R.id.rl_service_vehicle_motor_number_value, "field 'rl_service_vehicle_motor_number_value'", RelativeLayout.class);
        // Unlike tvZkVersion, which is bound from the similarly named
        // tv_ota_central_controller_version, this row is a RelativeLayout.
        target.rl_tv_ota_central_controller_version = Utils.findRequiredViewAsType(source, R.id.rl_tv_ota_central_controller_version, "field 'rl_tv_ota_central_controller_version'", RelativeLayout.class);
        target.rl_gps_time_value = Utils.findRequiredViewAsType(source, R.id.rl_gps_time_value, "field 'rl_gps_time_value'", RelativeLayout.class);
        target.rl_gsm_time_value = Utils.findRequiredViewAsType(source, R.id.rl_gsm_time_value, "field 'rl_gsm_time_value'", RelativeLayout.class);
        target.rl_ty_manager_senso_calibration = Utils.findRequiredViewAsType(source, R.id.rl_ty_manager_senso_calibration, "field 'rl_ty_manager_senso_calibration'", RelativeLayout.class);
        // Same untyped lookup as rl_ty_manager_param_line, so any view class fits here.
        target.rl_ty_manager_senso_calibration_line = Utils.findRequiredView(source, R.id.rl_ty_manager_senso_calibration_line, "field 'rl_ty_manager_senso_calibration_line'");
        target.rl_alarm_sensitivity = Utils.findRequiredViewAsType(source, R.id.rl_alarm_sensitivity, "field 'rl_alarm_sensitivity'", RelativeLayout.class);
        // The four ty_hide_item_* containers are LinearLayout lookups; switching any of them to
        // another layout class in XML breaks its cast.
        target.ty_hide_item_car_data = Utils.findRequiredViewAsType(source, R.id.ty_hide_item_car_data, "field 'ty_hide_item_car_data'", LinearLayout.class);
        target.ty_hide_item_car_safe = Utils.findRequiredViewAsType(source, R.id.ty_hide_item_car_safe, "field 'ty_hide_item_car_safe'", LinearLayout.class);
        target.ty_hide_item_ty_data = Utils.findRequiredViewAsType(source, R.id.ty_hide_item_ty_data, "field 'ty_hide_item_ty_data'", LinearLayout.class);
        target.ty_hide_item_ty_data_set = Utils.findRequiredViewAsType(source, R.id.ty_hide_item_ty_data_set, "field 'ty_hide_item_ty_data_set'", LinearLayout.class);
        // Last lookup; any field added to this list needs a matching null assignment in unbind.
        target.ty_manager_brand_forward_small = Utils.findRequiredViewAsType(source, R.id.ty_manager_brand_forward_small, "field 'ty_manager_brand_forward_small'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below still reaches
        // the activity.
        CarManageActivity target = this.target;
        // Calling unbind twice throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views. A field bound in the
        // constructor but left out here would keep its view after unbind.
        target.mode_value = null;
        target.sn_value = null;
        target.service_vehicle_frame_number_value = null;
        target.service_vehicle_motor_number_value = null;
        target.user_vehicle_binding_manage_count = null;
        target.discharge_binding = null;
        target.user_vehiclename = null;
        target.rl_binding_manage = null;
        target.rl_car_transfer = null;
        target.rl_lose_report = null;
        target.ll_master_set = null;
        target.rl_name = null;
        target.tvZkVersion = null;
        target.llOTA = null;
        target.rlOTAUpgrade = null;
        target.tvOTANewVersion = null;
        target.gps_time_value = null;
        target.gsm_time_value = null;
        target.ivQRCode = null;
        target.rl_tv_ota_central_controller_string = null;
        target.rl_sn_string = null;
        target.rl_mode_string = null;
        target.ty_manager_brand_value = null;
        target.rl_ty_manager_brand = null;
        target.rl_ty_manager_param = null;
        target.rl_ty_manager_param_line = null;
        target.rl_mode_value = null;
        target.rl_sn_value = null;
        target.rl_service_vehicle_frame_number_value = null;
        target.rl_service_vehicle_motor_number_value = null;
        target.rl_tv_ota_central_controller_version = null;
        target.rl_gps_time_value = null;
        target.rl_gsm_time_value = null;
        target.rl_ty_manager_senso_calibration = null;
        target.rl_ty_manager_senso_calibration_line = null;
        target.rl_alarm_sensitivity = null;
        target.ty_hide_item_car_data = null;
        target.ty_hide_item_car_safe = null;
        target.ty_hide_item_ty_data = null;
        target.ty_hide_item_ty_data_set = null;
        target.ty_manager_brand_forward_small = null;
    }
}
