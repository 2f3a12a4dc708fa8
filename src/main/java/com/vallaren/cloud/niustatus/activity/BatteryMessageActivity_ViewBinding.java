/*
 * Looks up each view that BatteryMessageActivity uses by its resource id, stores it in the
 * matching activity field, and later clears those fields again. Construction does all the lookups
 * at once against a root view, which by default is the window's decor view, so it can only succeed
 * once the activity's layout is in the window. Every lookup is a required one: a missing id or a
 * view of the wrong class throws at once rather than leaving a null field. unbind is the other
 * half: it drops the activity reference and nulls every field the constructor set, and a second
 * call throws.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.hellocharts.NiuLineChartView;

/**
 * Implementing Unbinder lets the owner keep this object from binding time and call unbind later
 * without knowing the activity's fields. Each field the constructor assigns has a matching null
 * assignment in unbind, so a field added to or removed from one list must also be changed in the
 * other.
 */
public class BatteryMessageActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields were filled in; it is non-null from construction until unbind, and
     * unbind uses its null value to detect a repeated call.
     */
    private BatteryMessageActivity activity;

    /**
     * Binds from inside the activity by searching the whole window through the decor view, so
     * views anywhere in the content set by setContentView are found. If it is called before the
     * layout is set, the first required lookup throws because the layout's views are not in the
     * window yet.
     */
    @UiThread
    public BatteryMessageActivity_ViewBinding(BatteryMessageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Binds against any given root, so the activity's fields can be filled from a view hierarchy
     * other than its window. Lookups run top to bottom and stop at the first failure: fields
     * before it are already set and fields after it keep their old values.
     */
    @UiThread
    public BatteryMessageActivity_ViewBinding(BatteryMessageActivity activity, View source) {
        // Stored before any lookup so unbind has its target; if a lookup below throws, the
        // constructor never returns and this binding object is never handed out.
        this.activity = activity;

        // These lookups use findRequiredView, which returns a plain View with no cast, so the
        // fields only get View's methods. The last argument is the description Butter Knife puts
        // into the exception message when the id is missing.
        activity.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
        activity.goBackIcon = Utils.findRequiredView(source, R.id.goBackIcon, "field 'goBackIcon'");
        activity.batteryInfoIcon = Utils.findRequiredView(source, R.id.batteryInfoIcon, "field 'batteryInfoIcon'");
        // findRequiredViewAsType checks the view's class as well as its presence: if the id
        // resolves to a view that is not of the given class, it throws IllegalStateException
        // naming this field, instead of a ClassCastException later.
        activity.sub_titlebar_content = Utils.findRequiredViewAsType(source, R.id.sub_titlebar_content, "field 'sub_titlebar_content'", TextView.class);
        // Cast to the project's own NiuLineChartView, so the layout must declare that class, or a
        // subclass of it, for this id.
        activity.batteryLineChart = Utils.findRequiredViewAsType(source, R.id.battery_line_chart, "field 'batteryLineChart'", NiuLineChartView.class);
        // The three ViewStubs are bound as stubs. Once a stub is inflated it removes itself from
        // the hierarchy and its content takes its place, so these fields keep pointing at the
        // detached stub, not at the inflated content.
        activity.battery_disconnect = Utils.findRequiredViewAsType(source, R.id.battery_disconnect, "field 'battery_disconnect'", ViewStub.class);
        activity.battery_disconnect_2 = Utils.findRequiredViewAsType(source, R.id.battery_disconnect_2, "field 'battery_disconnect_2'", ViewStub.class);
        activity.battery_problem = Utils.findRequiredViewAsType(source, R.id.battery_problem, "field 'battery_problem'", ViewStub.class);
        // tv_time_one through tv_time_seven are seven separate TextViews, each with its own id;
        // none is created here, so the layout must contain all seven.
        activity.tv_time_one = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tv_time_one'", TextView.class);
        activity.tv_time_two = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tv_time_two'", TextView.class);
        activity.tv_time_three = Utils.findRequiredViewAsType(source, R.id.tv_time_three, "field 'tv_time_three'", TextView.class);
        activity.tv_time_four = Utils.findRequiredViewAsType(source, R.id.tv_time_four, "field 'tv_time_four'", TextView.class);
        activity.tv_time_five = Utils.findRequiredViewAsType(source, R.id.tv_time_five, "field 'tv_time_five'", TextView.class);
        activity.tv_time_six = Utils.findRequiredViewAsType(source, R.id.tv_time_six, "field 'tv_time_six'", TextView.class);
        activity.tv_time_seven = Utils.findRequiredViewAsType(source, R.id.tv_time_seven, "field 'tv_time_seven'", TextView.class);
        activity.battery_curves_rl = Utils.findRequiredViewAsType(source, R.id.battery_curves_rl, "field 'battery_curves_rl'", RelativeLayout.class);
        activity.niu_state_battery_item_id = Utils.findRequiredView(source, R.id.niu_state_battery_item_id, "field 'niu_state_battery_item_id'");
        activity.battery_LL = Utils.findRequiredViewAsType(source, R.id.battery_LL, "field 'battery_LL'", LinearLayout.class);
        activity.battery_item_one = Utils.findRequiredViewAsType(source, R.id.battery_item_one, "field 'battery_item_one'", LinearLayout.class);
        activity.battery_item_two = Utils.findRequiredViewAsType(source, R.id.battery_item_two, "field 'battery_item_two'", LinearLayout.class);
        activity.main_battery = Utils.findRequiredViewAsType(source, R.id.main_battery, "field 'main_battery'", LinearLayout.class);
        activity.battery_vessel_rl = Utils.findRequiredViewAsType(source, R.id.battery_vessel_rl, "field 'battery_vessel_rl'", RelativeLayout.class);
        activity.vehicle_estimat_distance_rl = Utils.findRequiredViewAsType(source, R.id.vehicle_estimat_distance_rl, "field 'vehicle_estimat_distance_rl'", RelativeLayout.class);
        activity.battery_vessel = Utils.findRequiredViewAsType(source, R.id.battery_vessel, "field 'battery_vessel'", TextView.class);
        activity.battery_vessel_unit = Utils.findRequiredViewAsType(source, R.id.battery_vessel_unit, "field 'battery_vessel_unit'", TextView.class);
        activity.vehicle_estimat_distance_des = Utils.findRequiredViewAsType(source, R.id.vehicle_estimat_distance_des, "field 'vehicle_estimat_distance_des'", TextView.class);
        activity.battery_temperature_rl = Utils.findRequiredViewAsType(source, R.id.battery_temperature_rl, "field 'battery_temperature_rl'", RelativeLayout.class);
        activity.battery_temperature = Utils.findRequiredViewAsType(source, R.id.battery_temperature, "field 'battery_temperature'", TextView.class);
        activity.battery_temperature_unit = Utils.findRequiredViewAsType(source, R.id.battery_temperature_unit, "field 'battery_temperature_unit'", TextView.class);
        activity.battery_temperature_t = Utils.findRequiredViewAsType(source, R.id.battery_temperature_t, "field 'battery_temperature_t'", TextView.class);
        activity.battery_daily_average_number_rl = Utils.findRequiredViewAsType(source, R.id.battery_daily_average_number_rl, "field 'battery_daily_average_number_rl'", RelativeLayout.class);
        activity.battery_daily_average_number_unit = Utils.findRequiredViewAsType(source, R.id.battery_daily_average_number_unit, "field 'battery_daily_average_number_unit'", TextView.class);
        activity.battery_daily_average_number_d = Utils.findRequiredViewAsType(source, R.id.battery_daily_average_number_d, "field 'battery_daily_average_number_d'", TextView.class);
        activity.battery_today_consumption_rl = Utils.findRequiredViewAsType(source, R.id.battery_today_consumption_rl, "field 'battery_today_consumption_rl'", RelativeLayout.class);
        activity.battery_today_consumption = Utils.findRequiredViewAsType(source, R.id.battery_today_consumption, "field 'battery_today_consumption'", TextView.class);
        activity.battery_charge_number_rl = Utils.findRequiredViewAsType(source, R.id.battery_charge_number_rl, "field 'battery_charge_number_rl'", RelativeLayout.class);
        activity.battery_charge_number = Utils.findRequiredViewAsType(source, R.id.battery_charge_number, "field 'battery_charge_number'", TextView.class);
        activity.central_battery_d = Utils.findRequiredViewAsType(source, R.id.central_battery_d, "field 'central_battery_d'", TextView.class);
        activity.central_battery_d_unit = Utils.findRequiredViewAsType(source, R.id.central_battery_d_unit, "field 'central_battery_d_unit'", TextView.class);
        activity.battery_bottom_tv = Utils.findRequiredViewAsType(source, R.id.battery_bottom_tv, "field 'battery_bottom_tv'", TextView.class);
        activity.battery_bottom_ll = Utils.findRequiredViewAsType(source, R.id.battery_bottom_ll, "field 'battery_bottom_ll'", LinearLayout.class);
        activity.battery_average_number_d = Utils.findRequiredViewAsType(source, R.id.battery_average_number_d, "field 'battery_average_number_d'", TextView.class);
        activity.battery_average_mileage_d = Utils.findRequiredViewAsType(source, R.id.battery_average_mileage_d, "field 'battery_average_mileage_d'", TextView.class);
        activity.battery_mileage_d = Utils.findRequiredViewAsType(source, R.id.battery_mileage_d, "field 'battery_mileage_d'", TextView.class);
        activity.battery_average_number_rl = Utils.findRequiredViewAsType(source, R.id.battery_average_number_rl, "field 'battery_average_number_rl'", RelativeLayout.class);
        // tv_100_percent, tv_50_percent and tv_0_percent are bound like any other label; the
        // binding enforces only their ids and the TextView class.
        activity.tv_100_percent = Utils.findRequiredViewAsType(source, R.id.tv_100_percent, "field 'tv_100_percent'", TextView.class);
        activity.tv_50_percent = Utils.findRequiredViewAsType(source, R.id.tv_50_percent, "field 'tv_50_percent'", TextView.class);
        activity.tv_0_percent = Utils.findRequiredViewAsType(source, R.id.tv_0_percent, "field 'tv_0_percent'", TextView.class);
        activity.unit_km = Utils.findRequiredViewAsType(source, R.id.unit_km, "field 'unit_km'", TextView.class);
        activity.battery_today_unit_km = Utils.findRequiredViewAsType(source, R.id.battery_today_unit_km, "field 'battery_today_unit_km'", TextView.class);
        activity.battery_mileage_unit = Utils.findRequiredViewAsType(source, R.id.battery_mileage_unit, "field 'battery_mileage_unit'", TextView.class);
        activity.battery_average_mileage_rl = Utils.findRequiredViewAsType(source, R.id.battery_average_mileage_rl, "field 'battery_average_mileage_rl'", RelativeLayout.class);
        activity.battery_average_mileage_unit = Utils.findRequiredViewAsType(source, R.id.battery_average_mileage_unit, "field 'battery_average_mileage_unit'", TextView.class);
        // Despite its name, this field is bound as a TextView; only the id and the class are
        // checked, so the layout must give this id a TextView.
        activity.ll_battery_text = Utils.findRequiredViewAsType(source, R.id.ll_battery_text, "field 'll_battery_text'", TextView.class);
        // From here the layout holds paired groups whose ids end in _niu and _ty, such as
        // battery_item_one_niu and battery_item_one_ty. Both groups are bound every time, so both
        // must exist in the layout whichever one the activity uses.
        activity.batteryItemOneNiu = Utils.findRequiredViewAsType(source, R.id.battery_item_one_niu, "field 'batteryItemOneNiu'", LinearLayout.class);
        activity.batteryTy = Utils.findRequiredViewAsType(source, R.id.battery_ty, "field 'batteryTy'", TextView.class);
        activity.batteryTodayConsumptionTTy = Utils.findRequiredViewAsType(source, R.id.battery_today_consumption_t_ty, "field 'batteryTodayConsumptionTTy'", TextView.class);
        activity.battery_today_consumption_ty = Utils.findRequiredViewAsType(source, R.id.battery_today_consumption_ty, "field 'battery_today_consumption_ty'", TextView.class);
        activity.battery_today_unit_km_ty = Utils.findRequiredViewAsType(source, R.id.battery_today_unit_km_ty, "field 'battery_today_unit_km_ty'", TextView.class);
        activity.centralBatteryTy = Utils.findRequiredViewAsType(source, R.id.central_battery_ty, "field 'centralBatteryTy'", TextView.class);
        activity.central_battery_d_ty = Utils.findRequiredViewAsType(source, R.id.central_battery_d_ty, "field 'central_battery_d_ty'", TextView.class);
        activity.central_battery_d_unit_ty = Utils.findRequiredViewAsType(source, R.id.central_battery_d_unit_ty, "field 'central_battery_d_unit_ty'", TextView.class);
        activity.mainBatteryTy = Utils.findRequiredViewAsType(source, R.id.main_battery_ty, "field 'mainBatteryTy'", LinearLayout.class);
        activity.centralBattery = Utils.findRequiredViewAsType(source, R.id.central_battery, "field 'centralBattery'", TextView.class);
        activity.batteryItemOneTy = Utils.findRequiredViewAsType(source, R.id.battery_item_one_ty, "field 'batteryItemOneTy'", LinearLayout.class);
        activity.batteryDailyAverageNumberT = Utils.findRequiredViewAsType(source, R.id.battery_daily_average_number_t, "field 'batteryDailyAverageNumberT'", TextView.class);
        activity.batteryAverageNumberT = Utils.findRequiredViewAsType(source, R.id.battery_average_number_t, "field 'batteryAverageNumberT'", TextView.class);
        activity.batteryAverageNumberUnit = Utils.findRequiredViewAsType(source, R.id.battery_average_number_unit, "field 'batteryAverageNumberUnit'", TextView.class);
        activity.batteryAverageMileageT = Utils.findRequiredViewAsType(source, R.id.battery_average_mileage_t, "field 'batteryAverageMileageT'", TextView.class);
        activity.batteryMileageT = Utils.findRequiredViewAsType(source, R.id.battery_mileage_t, "field 'batteryMileageT'", TextView.class);
        activity.batteryItemTwoNiu = Utils.findRequiredViewAsType(source, R.id.battery_item_two_niu, "field 'batteryItemTwoNiu'", LinearLayout.class);
        // car_param, car_param_no and car_param_data are all required, so all three ids must be
        // present in the layout together, each with the class given here.
        activity.carParam = Utils.findRequiredViewAsType(source, R.id.car_param, "field 'carParam'", RelativeLayout.class);
        activity.car_param_no = Utils.findRequiredViewAsType(source, R.id.car_param_no, "field 'car_param_no'", RelativeLayout.class);
        activity.car_param_data = Utils.findRequiredViewAsType(source, R.id.car_param_data, "field 'car_param_data'", LinearLayout.class);
        activity.my_battery_type_value = Utils.findRequiredViewAsType(source, R.id.my_battery_type_value, "field 'my_battery_type_value'", TextView.class);
        activity.my_battery_type = Utils.findRequiredViewAsType(source, R.id.my_battery_type, "field 'my_battery_type'", TextView.class);
        activity.my_battery_voltage_string_ty = Utils.findRequiredViewAsType(source, R.id.my_battery_voltage_string_ty, "field 'my_battery_voltage_string_ty'", TextView.class);
        activity.my_battery_voltage_value_ty = Utils.findRequiredViewAsType(source, R.id.my_battery_voltage_value_ty, "field 'my_battery_voltage_value_ty'", TextView.class);
        activity.my_battery_voltage_unit_ty = Utils.findRequiredViewAsType(source, R.id.my_battery_voltage_unit_ty, "field 'my_battery_voltage_unit_ty'", TextView.class);
        activity.myBatteryTireSizeStringTy = Utils.findRequiredViewAsType(source, R.id.my_battery_tire_size_string_ty, "field 'myBatteryTireSizeStringTy'", TextView.class);
        activity.my_battery_tire_size_value_ty = Utils.findRequiredViewAsType(source, R.id.my_battery_tire_size_value_ty, "field 'my_battery_tire_size_value_ty'", TextView.class);
        activity.my_battery_tire_size_unit_ty = Utils.findRequiredViewAsType(source, R.id.my_battery_tire_size_unit_ty, "field 'my_battery_tire_size_unit_ty'", TextView.class);
        activity.batteryItemTwoTy = Utils.findRequiredViewAsType(source, R.id.battery_item_two_ty, "field 'batteryItemTwoTy'", LinearLayout.class);
        activity.battery_bottom_ty_value = Utils.findRequiredViewAsType(source, R.id.battery_bottom_ty_value, "field 'battery_bottom_ty_value'", TextView.class);
        activity.battery_bottom_ty_unit = Utils.findRequiredViewAsType(source, R.id.battery_bottom_ty_unit, "field 'battery_bottom_ty_unit'", TextView.class);
        activity.car_param_no_forward = Utils.findRequiredViewAsType(source, R.id.car_param_no_forward, "field 'car_param_no_forward'", TextView.class);
        activity.car_param_forward = Utils.findRequiredViewAsType(source, R.id.car_param_forward, "field 'car_param_forward'", TextView.class);
        activity.ty_bing_data_no = Utils.findRequiredViewAsType(source, R.id.ty_bing_data_no, "field 'ty_bing_data_no'", LinearLayout.class);
        // Last lookup, again untyped; because lookups run in order, a failure here comes only
        // after every field above has been assigned.
        activity.battery_message_contentLayout = Utils.findRequiredView(source, R.id.battery_message_contentLayout, "field 'battery_message_contentLayout'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local first so the reference held by this binding can be cleared before the
        // view fields are nulled.
        BatteryMessageActivity activity = this.activity;
        // A second unbind fails loudly with IllegalStateException instead of silently doing
        // nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so this binding no longer holds the activity; the fields
        // below are reached through the local copy.
        this.activity = null;

        // Nulling each field drops the activity's references to its views, so the view tree can be
        // collected even while the activity object lives on; activity code that reads these fields
        // after unbind gets null.
        activity.rootContentView = null;
        activity.goBackIcon = null;
        activity.batteryInfoIcon = null;
        activity.sub_titlebar_content = null;
        activity.batteryLineChart = null;
        // Only the stub references are cleared; whatever the stubs inflated stays in the
        // hierarchy, and any other reference the activity keeps to it is left as it is.
        activity.battery_disconnect = null;
        activity.battery_disconnect_2 = null;
        activity.battery_problem = null;
        activity.tv_time_one = null;
        activity.tv_time_two = null;
        activity.tv_time_three = null;
        activity.tv_time_four = null;
        activity.tv_time_five = null;
        activity.tv_time_six = null;
        activity.tv_time_seven = null;
        activity.battery_curves_rl = null;
        activity.niu_state_battery_item_id = null;
        activity.battery_LL = null;
        activity.battery_item_one = null;
        activity.battery_item_two = null;
        activity.main_battery = null;
        activity.battery_vessel_rl = null;
        activity.vehicle_estimat_distance_rl = null;
        activity.battery_vessel = null;
        activity.battery_vessel_unit = null;
        activity.vehicle_estimat_distance_des = null;
        activity.battery_temperature_rl = null;
        activity.battery_temperature = null;
        activity.battery_temperature_unit = null;
        activity.battery_temperature_t = null;
        activity.battery_daily_average_number_rl = null;
        activity.battery_daily_average_number_unit = null;
        activity.battery_daily_average_number_d = null;
        activity.battery_today_consumption_rl = null;
        activity.battery_today_consumption = null;
        activity.battery_charge_number_rl = null;
        activity.battery_charge_number = null;
        activity.central_battery_d = null;
        activity.central_battery_d_unit = null;
        activity.battery_bottom_tv = null;
        activity.battery_bottom_ll = null;
        activity.battery_average_number_d = null;
        activity.battery_average_mileage_d = null;
        activity.battery_mileage_d = null;
        activity.battery_average_number_rl = null;
        activity.tv_100_percent = null;
        activity.tv_50_percent = null;
        activity.tv_0_percent = null;
        activity.unit_km = null;
        activity.battery_today_unit_km = null;
        activity.battery_mileage_unit = null;
        activity.battery_average_mileage_rl = null;
        activity.battery_average_mileage_unit = null;
        activity.ll_battery_text = null;
        activity.batteryItemOneNiu = null;
        activity.batteryTy = null;
        activity.batteryTodayConsumptionTTy = null;
        activity.battery_today_consumption_ty = null;
        activity.battery_today_unit_km_ty = null;
        activity.centralBatteryTy = null;
        activity.central_battery_d_ty = null;
        activity.central_battery_d_unit_ty = null;
        activity.mainBatteryTy = null;
        activity.centralBattery = null;
        activity.batteryItemOneTy = null;
        activity.batteryDailyAverageNumberT = null;
        activity.batteryAverageNumberT = null;
        activity.batteryAverageNumberUnit = null;
        activity.batteryAverageMileageT = null;
        activity.batteryMileageT = null;
        activity.batteryItemTwoNiu = null;
        activity.carParam = null;
        activity.car_param_no = null;
        activity.car_param_data = null;
        activity.my_battery_type_value = null;
        activity.my_battery_type = null;
        activity.my_battery_voltage_string_ty = null;
        activity.my_battery_voltage_value_ty = null;
        activity.my_battery_voltage_unit_ty = null;
        activity.myBatteryTireSizeStringTy = null;
        activity.my_battery_tire_size_value_ty = null;
        activity.my_battery_tire_size_unit_ty = null;
        activity.batteryItemTwoTy = null;
        activity.battery_bottom_ty_value = null;
        activity.battery_bottom_ty_unit = null;
        activity.car_param_no_forward = null;
        activity.car_param_forward = null;
        activity.ty_bing_data_no = null;
        // The null list mirrors the binding order, which makes it easy to check that each bound
        // field is cleared; the order itself has no effect.
        activity.battery_message_contentLayout = null;
    }
}
