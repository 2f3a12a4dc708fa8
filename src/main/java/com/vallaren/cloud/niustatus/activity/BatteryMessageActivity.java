/*
 * Shows one vehicle's battery screen. It fetches a BatteryDescBean for one serial number, draws
 * the charge history as a line chart and fills the charge, range, consumption and temperature
 * cards. initViews resolves carSn and carType and registers with EventBus. refresh starts request;
 * its success callback stores batteryDesc and calls bindBatteryDesc, which draws the chart, picks
 * a layout by carType and connection state, then runs applyBatteryStateStyles to colour low or
 * abnormal values and start blink loops. For types matched by CarType.isNctV1OrV3, a TyCarParam is
 * also fetched and replaced whenever a TyCarDataEvent arrives.
 */
package com.vallaren.cloud.niustatus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.CornerPathEffect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BatteryDescBean;
import com.vallaren.cloud.bean.BatteryPointValue;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.modules.carmanager.CarParamsActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.event.TyCarDataEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.myinfo.activity.CarParamsShowActivity;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.hellocharts.NiuLineChartView;
import com.vallaren.cloud.view.hellocharts.renderer.NiuLineChartRenderer;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so one onClick switch serves every view wired in
 * setEventListener.
 */
public class BatteryMessageActivity extends BaseActivityNew implements View.OnClickListener {

    public static final String TAG = "BatteryMessageActivity";

    public static final String TYPE = "battery_message_activity_type";

    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.goBackIcon)
    View goBackIcon;
    @BindView(R.id.batteryInfoIcon)
    View batteryInfoIcon;
    @BindView(R.id.battery_line_chart)
    NiuLineChartView batteryLineChart;
    @BindView(R.id.niu_state_battery_item_id)
    View niu_state_battery_item_id;
    @BindView(R.id.battery_ty)
    TextView batteryTy;
    @BindView(R.id.battery_mileage_t)
    TextView batteryMileageT;
    @BindView(R.id.central_battery)
    TextView centralBattery;
    @BindView(R.id.battery_today_consumption_t_ty)
    TextView batteryTodayConsumptionTTy;
    @BindView(R.id.battery_average_number_t)
    TextView batteryAverageNumberT;
    @BindView(R.id.central_battery_ty)
    TextView centralBatteryTy;
    @BindView(R.id.battery_average_mileage_t)
    TextView batteryAverageMileageT;
    @BindView(R.id.battery_daily_average_number_t)
    TextView batteryDailyAverageNumberT;
    @BindView(R.id.battery_item_one)
    LinearLayout battery_item_one;
    @BindView(R.id.battery_item_one_ty)
    LinearLayout batteryItemOneTy;
    @BindView(R.id.battery_item_one_niu)
    LinearLayout batteryItemOneNiu;
    @BindView(R.id.battery_item_two)
    LinearLayout battery_item_two;
    @BindView(R.id.battery_item_two_ty)
    LinearLayout batteryItemTwoTy;
    @BindView(R.id.battery_item_two_niu)
    LinearLayout batteryItemTwoNiu;
    @BindView(R.id.car_param)
    RelativeLayout carParam;
    /**
     * Stub for the disconnected notice. It is inflated from the isNctV1OrV3 branch of
     * bindBatteryDesc or from showDisconnectedState, and a ViewStub can be inflated only once.
     */
    @BindView(R.id.battery_disconnect)
    ViewStub battery_disconnect;
    @BindView(R.id.battery_disconnect_2)
    ViewStub battery_disconnect_2;
    /**
     * Stub for the problem panel; it is inflated only through inflateProblemViews.
     */
    @BindView(R.id.battery_problem)
    ViewStub battery_problem;
    @BindView(R.id.battery_message_contentLayout)
    View battery_message_contentLayout;
    @BindView(R.id.car_param_forward)
    TextView car_param_forward;
    @BindView(R.id.main_battery)
    LinearLayout main_battery;
    @BindView(R.id.main_battery_ty)
    LinearLayout mainBatteryTy;
    @BindView(R.id.car_param_data)
    LinearLayout car_param_data;
    @BindView(R.id.ty_bing_data_no)
    LinearLayout ty_bing_data_no;
    @BindView(R.id.my_battery_type)
    TextView my_battery_type;
    @BindView(R.id.my_battery_type_value)
    TextView my_battery_type_value;
    @BindView(R.id.my_battery_voltage_string_ty)
    TextView my_battery_voltage_string_ty;
    @BindView(R.id.my_battery_voltage_value_ty)
    TextView my_battery_voltage_value_ty;
    @BindView(R.id.my_battery_voltage_unit_ty)
    TextView my_battery_voltage_unit_ty;
    @BindView(R.id.my_battery_tire_size_string_ty)
    TextView myBatteryTireSizeStringTy;
    @BindView(R.id.my_battery_tire_size_value_ty)
    TextView my_battery_tire_size_value_ty;
    @BindView(R.id.my_battery_tire_size_unit_ty)
    TextView my_battery_tire_size_unit_ty;
    @BindView(R.id.battery_LL)
    LinearLayout battery_LL;
    @BindView(R.id.car_param_no)
    RelativeLayout car_param_no;
    @BindView(R.id.car_param_no_forward)
    TextView car_param_no_forward;
    @BindView(R.id.ll_battery_text)
    TextView ll_battery_text;
    @BindView(R.id.tv_100_percent)
    TextView tv_100_percent;
    @BindView(R.id.tv_50_percent)
    TextView tv_50_percent;
    @BindView(R.id.tv_0_percent)
    TextView tv_0_percent;
    @BindView(R.id.tv_time_one)
    TextView tv_time_one;
    @BindView(R.id.tv_time_two)
    TextView tv_time_two;
    @BindView(R.id.tv_time_three)
    TextView tv_time_three;
    @BindView(R.id.tv_time_four)
    TextView tv_time_four;
    @BindView(R.id.tv_time_five)
    TextView tv_time_five;
    @BindView(R.id.tv_time_six)
    TextView tv_time_six;
    @BindView(R.id.tv_time_seven)
    TextView tv_time_seven;
    @BindView(R.id.battery_average_number_rl)
    RelativeLayout battery_average_number_rl;
    @BindView(R.id.battery_average_mileage_rl)
    RelativeLayout battery_average_mileage_rl;
    @BindView(R.id.battery_daily_average_number_rl)
    RelativeLayout battery_daily_average_number_rl;
    @BindView(R.id.battery_curves_rl)
    RelativeLayout battery_curves_rl;
    @BindView(R.id.battery_bottom_ll)
    LinearLayout battery_bottom_ll;
    @BindView(R.id.battery_temperature_rl)
    RelativeLayout battery_temperature_rl;
    @BindView(R.id.battery_charge_number_rl)
    RelativeLayout battery_charge_number_rl;
    @BindView(R.id.battery_today_consumption_rl)
    RelativeLayout battery_today_consumption_rl;
    @BindView(R.id.vehicle_estimat_distance_rl)
    RelativeLayout vehicle_estimat_distance_rl;
    @BindView(R.id.battery_vessel_rl)
    RelativeLayout battery_vessel_rl;
    @BindView(R.id.battery_temperature)
    TextView battery_temperature;
    @BindView(R.id.battery_temperature_unit)
    TextView battery_temperature_unit;
    @BindView(R.id.battery_temperature_t)
    TextView battery_temperature_t;
    @BindView(R.id.vehicle_estimat_distance_des)
    TextView vehicle_estimat_distance_des;
    @BindView(R.id.battery_vessel_unit)
    TextView battery_vessel_unit;
    @BindView(R.id.battery_vessel)
    TextView battery_vessel;
    @BindView(R.id.central_battery_d_unit)
    TextView central_battery_d_unit;
    @BindView(R.id.central_battery_d)
    TextView central_battery_d;
    @BindView(R.id.central_battery_d_ty)
    TextView central_battery_d_ty;
    @BindView(R.id.central_battery_d_unit_ty)
    TextView central_battery_d_unit_ty;
    @BindView(R.id.battery_charge_number)
    TextView battery_charge_number;
    @BindView(R.id.battery_today_consumption)
    TextView battery_today_consumption;
    @BindView(R.id.battery_today_consumption_ty)
    TextView battery_today_consumption_ty;
    @BindView(R.id.battery_today_unit_km)
    TextView battery_today_unit_km;
    @BindView(R.id.battery_today_unit_km_ty)
    TextView battery_today_unit_km_ty;
    @BindView(R.id.battery_mileage_unit)
    TextView battery_mileage_unit;
    @BindView(R.id.battery_mileage_d)
    TextView battery_mileage_d;
    @BindView(R.id.battery_bottom_tv)
    TextView battery_bottom_tv;
    @BindView(R.id.battery_bottom_ty_value)
    TextView battery_bottom_ty_value;
    @BindView(R.id.battery_bottom_ty_unit)
    TextView battery_bottom_ty_unit;
    @BindView(R.id.battery_average_number_unit)
    TextView batteryAverageNumberUnit;
    @BindView(R.id.battery_average_number_d)
    TextView battery_average_number_d;
    @BindView(R.id.battery_average_mileage_unit)
    TextView battery_average_mileage_unit;
    @BindView(R.id.battery_average_mileage_d)
    TextView battery_average_mileage_d;
    @BindView(R.id.battery_daily_average_number_unit)
    TextView battery_daily_average_number_unit;
    @BindView(R.id.battery_daily_average_number_d)
    TextView battery_daily_average_number_d;
    @BindView(R.id.sub_titlebar_content)
    TextView sub_titlebar_content;
    @BindView(R.id.unit_km)
    TextView unit_km;

    /**
     * Title and body of the problem panel. They stay null until inflateProblemViews inflates
     * battery_problem, because these ids only exist in the inflated layout.
     */
    TextView problemTitle;
    TextView problemContent;

    /**
     * Latest battery data from request. It is null until the first successful response, and the
     * chart, the style pass and the blink listeners all read it, so they only run after it is set.
     */
    BatteryDescBean batteryDesc;
    /**
     * Vehicle parameters from getTyCarParam or a TyCarDataEvent. A failed request sets it to null,
     * and it is passed as an extra when onClick opens either parameter screen.
     */
    TyCarParam tyCarParam;

    /**
     * Pair of alpha animations whose end listeners start each other, forming the blink loop built
     * in applyBatteryStateStyles.
     */
    protected Animation fadeOutAnimation;
    protected Animation fadeInAnimation;

    /**
     * Assigned only in refresh for isNctV1OrV3 types. For other types it stays null, so onClick
     * treats the user as non-master.
     */
    CarManageBean carManage;

    /**
     * True when the intent carries flag=true. The sn, type and name then come from the intent, and
     * the title bar shows the name, or the sn when the name is empty.
     */
    protected boolean fromFlag = false;
    String carSn, carName, typeExtra;//数据从车辆管理过来的保存,点击车辆的数据
    String carType;

    /**
     * Blink switches set in applyBatteryStateStyles: vessel for a connected charge of 10 or less,
     * central for a small-battery value of 10 or less, temperature for a reading outside the
     * limits of the current state. This class only ever sets them to true.
     */
    protected boolean vesselBlinking = false;
    protected boolean centralBlinking = false;
    protected boolean temperatureAbnormal = false;

    @Override
    protected int getContentView() {
        // requestWindowFeature is honoured only before content is added to the window, so this
        // must run before the returned layout is set. On API 19 and up, the status and navigation
        // bars are also made translucent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.niu_state_battery_message_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so TyCarDataEvent posts reach
        // onEventMainThread for the activity's whole life.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Without an intent, fromFlag stays false and the stored current car is used.
        if (null != intent) {
            fromFlag = intent.getBooleanExtra("flag", false);
        }


        if (fromFlag) {
            sub_titlebar_content.setVisibility(View.VISIBLE);
            carSn = getIntent().getStringExtra("sn");
            typeExtra = getIntent().getStringExtra("type");
            carName=getIntent().getStringExtra("name");
            if(TextUtils.isEmpty(carName)){
                sub_titlebar_content.setText(carSn);
            }else{
                sub_titlebar_content.setText(carName);
            }

        } else {
            // Otherwise the screen shows the car stored in CarShare, and the subtitle keeps the
            // visibility it has in the layout.
            carSn = CarShare.getInstance().getSn();
        }
        // carType comes from the car with that sn when the sn came from the intent (the "type"
        // extra is a display name, not a product type), otherwise from the stored current car.
        CarManageBean flagCar = fromFlag ? CarManager.getInstance().getCarBySn(carSn) : null;
        carType = flagCar != null ? flagCar.getProductType() : CarShare.getInstance().getProductType();

        applyTypefaces();

        // 曲线底部的日期标签
        int today = DateUtils.getDayOfWeek(System.currentTimeMillis());
        // Labels the six days before today, oldest first, wrapping past the start of the week.
        // While today - k is negative, the label counts up from today + 1 via isAdd instead.
        // Example, today = 3: the first three labels get 4, 5 and 6 (isAdd goes 1, 2, 3, 4), and
        // the next three get 0, 1 and 2. For day numbers 0 to 6 this equals (today - k) mod 7.
        int isAdd = 1;

        if (today - 6 < 0) {
            tv_time_one.setText(DateUtils.weekDayName(getApplicationContext(), today + isAdd));
            isAdd += 1;
        } else {
            tv_time_one.setText(DateUtils.weekDayName(getApplicationContext(), today - 6));
        }
        if (today - 5 < 0) {
            tv_time_two.setText(DateUtils.weekDayName(getApplicationContext(), today + isAdd));
            isAdd += 1;
        } else {
            tv_time_two.setText(DateUtils.weekDayName(getApplicationContext(), today - 5));
        }
        if (today - 4 < 0) {
            tv_time_three.setText(DateUtils.weekDayName(getApplicationContext(), today + isAdd));
            isAdd += 1;
        } else {
            tv_time_three.setText(DateUtils.weekDayName(getApplicationContext(), today - 4));
        }
        if (today - 3 < 0) {
            tv_time_four.setText(DateUtils.weekDayName(getApplicationContext(), today + isAdd));
            isAdd += 1;
        } else {
            tv_time_four.setText(DateUtils.weekDayName(getApplicationContext(), today - 3));
        }
        if (today - 2 < 0) {
            tv_time_five.setText(DateUtils.weekDayName(getApplicationContext(), today + isAdd));
            isAdd += 1;
        } else {
            tv_time_five.setText(DateUtils.weekDayName(getApplicationContext(), today - 2));
        }
        if (today - 1 < 0) {
            tv_time_six.setText(DateUtils.weekDayName(getApplicationContext(), today + isAdd));
            isAdd += 1;
        } else {
            tv_time_six.setText(DateUtils.weekDayName(getApplicationContext(), today - 1));
        }
    }

    /**
     * Applies colours and blink state for the current batteryDesc, so it must run after that field
     * is set; bindBatteryDesc calls it as its last step. Each call loads fresh animation objects
     * and attaches new listeners.
     */
    private void applyBatteryStateStyles() {
        fadeOutAnimation = AnimationUtils.loadAnimation(BatteryMessageActivity.this, R.anim.alpha_out);
        fadeInAnimation = AnimationUtils.loadAnimation(BatteryMessageActivity.this, R.anim.alpha_in);

        // When a fade-in ends, the same flagged views fade out again. With the fade-out listener
        // below, this forms an endless blink that stops only once isFinishing is true.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Repeats the branch conditions used when the loop first started, so only views
                // that started blinking keep blinking: the _ty central views for isNctV1OrV3
                // types, otherwise the detail views while isShowDetail holds.
                if (!isFinishing()) {
                    if (!TextUtils.isEmpty(carType) && CarType.isNctV1OrV3(carType)) {//车辆类型条淘
                        if (centralBlinking) {
                            central_battery_d_unit_ty.startAnimation(fadeOutAnimation);
                            central_battery_d_ty.startAnimation(fadeOutAnimation);
                        }
                    } else {//车辆类型XSN
                        if (batteryDesc.isShowDetail()) {
                            if (centralBlinking) {
                                central_battery_d_unit.startAnimation(fadeOutAnimation);
                                central_battery_d.startAnimation(fadeOutAnimation);
                            }

                            if (temperatureAbnormal && batteryDesc.isConnected()) {
                                battery_temperature.startAnimation(fadeOutAnimation);
                                battery_temperature_unit.startAnimation(fadeOutAnimation);
                            }
                        }
                    }

                    // The vessel charge can blink for every car type, but only while connected,
                    // because the disconnected layouts hide it.
                    if (vesselBlinking && batteryDesc.isConnected()) {
                        battery_vessel.startAnimation(fadeOutAnimation);
                        battery_vessel_unit.startAnimation(fadeOutAnimation);
                    }

                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!isFinishing()) {
                    // In both branches, fadeOut restarts fadeIn.
                    if (!TextUtils.isEmpty(carType) && CarType.isNctV1OrV3(carType)) {//车辆类型条淘
                        if (centralBlinking) {
                            central_battery_d_unit_ty.startAnimation(fadeInAnimation);
                            central_battery_d_ty.startAnimation(fadeInAnimation);
                        }
                    } else {//车辆类型XSN
                        if (batteryDesc.isShowDetail()) {
                            if (centralBlinking) {
                                central_battery_d_unit.startAnimation(fadeInAnimation);
                                central_battery_d.startAnimation(fadeInAnimation);
                            }
                            if (temperatureAbnormal && batteryDesc.isConnected()) {
                                battery_temperature.startAnimation(fadeInAnimation);
                                battery_temperature_unit.startAnimation(fadeInAnimation);
                            }
                        }
                    }


                    if (vesselBlinking && batteryDesc.isConnected()) {
                        battery_vessel.startAnimation(fadeInAnimation);
                        battery_vessel_unit.startAnimation(fadeInAnimation);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The same colour rule appears three times below. A value of 11 or less uses
        // battery_sun_11, 12 to 20 looks up a colour named battery_sun_ plus the value, and above
        // 20 the colour is left alone. A value of 10 or less also turns blinking on. Example:
        // small battery 15 loads battery_sun_15; 8 uses battery_sun_11 and blinks.
        if (!TextUtils.isEmpty(carType) && CarType.isNctV1OrV3(carType)) {//车辆类型条淘

            if (batteryDesc.getSmallBattery() <= 10) {
                centralBlinking = true;
            }
            if (batteryDesc.getSmallBattery() <= 20) {
                if (batteryDesc.getSmallBattery() <= 11) {
                    central_battery_d_ty.setTextColor(getResources().getColor(R.color.battery_sun_11));
                    central_battery_d_unit_ty.setTextColor(getResources().getColor(R.color.battery_sun_11));
                } else {
                    // getIdentifier returns 0 when no resource has that name, and getColor(0) then
                    // throws. So every value from 12 to 20 reaching this line needs a matching
                    // battery_sun_ colour.
                    int id = getResources().getIdentifier("battery_sun_" + batteryDesc.getSmallBattery(), "color", this.getPackageName());
                    central_battery_d_ty.setTextColor(getResources().getColor(id));
                    central_battery_d_unit_ty.setTextColor(getResources().getColor(id));
                }
            }
            if (centralBlinking) {
                central_battery_d_unit_ty.startAnimation(fadeOutAnimation);
                central_battery_d_ty.startAnimation(fadeOutAnimation);
            }
        } else {//车辆类型XSN
            if (batteryDesc.isShowDetail()) {//显示详细数据
                if (batteryDesc.getSmallBattery() <= 10) {
                    centralBlinking = true;
                }
                if (batteryDesc.getSmallBattery() <= 20) {
                    if (batteryDesc.getSmallBattery() <= 11) {
                        central_battery_d.setTextColor(getResources().getColor(R.color.battery_sun_11));
                        central_battery_d_unit.setTextColor(getResources().getColor(R.color.battery_sun_11));
                    } else {
                        int id = getResources().getIdentifier("battery_sun_" + batteryDesc.getSmallBattery(), "color", this.getPackageName());
                        central_battery_d.setTextColor(getResources().getColor(id));
                        central_battery_d_unit.setTextColor(getResources().getColor(id));
                    }
                }
                // Temperature limits depend on state. While charging, readings below 0 or above 55
                // are abnormal. When not charging with status 1, the limits are -20 and 70; with
                // any other status they are 10 and 40. High readings show PN_14 and low ones
                // PN_15. Example: not charging, status 0, temperature 45 marks the value abnormal
                // and shows PN_14.
                if (batteryDesc.isConnected()) {
                    if (batteryDesc.isCharging()) {//充电状态
                        if (batteryDesc.getTemperature() < 0 || batteryDesc.getTemperature() > 55) {
                            temperatureAbnormal = true;
                            battery_temperature.setTextColor(getResources().getColor(R.color.battery_sun_11));
                            battery_temperature_unit.setTextColor(getResources().getColor(R.color.battery_sun_11));

                            if (batteryDesc.getTemperature() > 55) {
                                battery_temperature_t.setText(R.string.PN_14);
                            } else if (batteryDesc.getTemperature() < 0) {
                                battery_temperature_t.setText(R.string.PN_15);
                            }
                        }
                    } else {//普通状态
                        if (batteryDesc.getStatus() == 1) {
                            if (batteryDesc.getTemperature() > 70 || batteryDesc.getTemperature() < -20) {
                                temperatureAbnormal = true;
                                battery_temperature.setTextColor(getResources().getColor(R.color.battery_sun_11));
                                battery_temperature_unit.setTextColor(getResources().getColor(R.color.battery_sun_11));

                                if (batteryDesc.getTemperature() > 70) {
                                    battery_temperature_t.setText(R.string.PN_14);
                                } else if (batteryDesc.getTemperature() < -20) {
                                    battery_temperature_t.setText(R.string.PN_15);
                                }
                            }
                        } else {
                            if (batteryDesc.getTemperature() > 40 || batteryDesc.getTemperature() < 10) {
                                temperatureAbnormal = true;
                                battery_temperature.setTextColor(getResources().getColor(R.color.battery_sun_11));
                                battery_temperature_unit.setTextColor(getResources().getColor(R.color.battery_sun_11));

                                if (batteryDesc.getTemperature() > 40) {
                                    battery_temperature_t.setText(R.string.PN_14);
                                } else if (batteryDesc.getTemperature() < 10) {
                                    battery_temperature_t.setText(R.string.PN_15);
                                }
                            }
                        }
                    }
                }

                // The blink loop is started here only for views already flagged; the listeners
                // keep it going after that.
                if (centralBlinking) {
                    central_battery_d_unit.startAnimation(fadeOutAnimation);
                    central_battery_d.startAnimation(fadeOutAnimation);
                }

                if (temperatureAbnormal && batteryDesc.isConnected()) {
                    battery_temperature.startAnimation(fadeOutAnimation);
                    battery_temperature_unit.startAnimation(fadeOutAnimation);
                }


            }
        }



        // The vessel charge uses the same colour bands as above, except that values over 20 are
        // reset to white. Nothing is styled while the battery is disconnected.
        if (batteryDesc.isConnected()) {
            if (batteryDesc.getBatteryCharging() <= 10) {
                vesselBlinking = true;
            }
            if (batteryDesc.getBatteryCharging() <= 20) {
                if (batteryDesc.getBatteryCharging() <= 11) {
                    battery_vessel.setTextColor(getResources().getColor(R.color.battery_sun_11));
                    battery_vessel_unit.setTextColor(getResources().getColor(R.color.battery_sun_11));
                } else {
                    // Same resource lookup as above, keyed by the charge: for example, charge 18
                    // loads battery_sun_18.
                    int id = getResources().getIdentifier("battery_sun_" + batteryDesc.getBatteryCharging(), "color", this.getPackageName());
                    battery_vessel.setTextColor(getResources().getColor(id));
                    battery_vessel_unit.setTextColor(getResources().getColor(id));
                }
            } else {

                battery_vessel.setTextColor(getResources().getColor(R.color.white));
                battery_vessel_unit.setTextColor(getResources().getColor(R.color.white));
            }
            if (vesselBlinking) {
                battery_vessel.startAnimation(fadeOutAnimation);
                battery_vessel_unit.startAnimation(fadeOutAnimation);
            }
        }

    }

    /**
     * Disconnected layout for cars not matched by isNctV1OrV3. Each ViewStub here can be inflated
     * only once, and a second inflate throws, so this must run at most once per activity.
     * battery_disconnect_2 is inflated only while battery_item_one is visible, which stops being
     * true once applyOldLayoutWeights has hidden it.
     */
    private void showDisconnectedState() {
        if (null == battery_vessel_rl || null == vehicle_estimat_distance_rl || null == battery_disconnect
                || null == battery_item_one || null== battery_disconnect_2) {
            return;
        }
        if (battery_item_one.getVisibility() == View.VISIBLE) {
            if (null != main_battery) {
                main_battery.setVisibility(View.GONE);
            }
            battery_disconnect_2.inflate();
        }

        battery_vessel_rl.setVisibility(View.GONE);
        vehicle_estimat_distance_rl.setVisibility(View.GONE);
        battery_disconnect.inflate();

        inflateProblemViews();
        problemTitle.setText(getString(R.string.B18_Text_01_32));
        problemContent.setText(getString(R.string.B18_Text_02_128));
    }

    /**
     * Compact layout for cars without detail data. It hides the first card row and two stat boxes,
     * shows the daily-average box, and sets four container weights from integer resources. The
     * casts require each of these views to sit directly inside a LinearLayout.
     */
    private void applyOldLayoutWeights() {
        if (null == niu_state_battery_item_id || null == battery_curves_rl
                || null == battery_item_one || null == battery_average_number_rl) {
            return;
        }
        battery_item_one.setVisibility(View.GONE);
        battery_average_number_rl.setVisibility(View.GONE);
        battery_average_mileage_rl.setVisibility(View.GONE);
        battery_daily_average_number_rl.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams niu_state_battery_item_idLl = (LinearLayout.LayoutParams) niu_state_battery_item_id.getLayoutParams();
        niu_state_battery_item_idLl.weight = getResources().getInteger(R.integer.battery_drow_old_sn);
        niu_state_battery_item_id.setLayoutParams(niu_state_battery_item_idLl);

        LinearLayout.LayoutParams battery_curves_rlLl = (LinearLayout.LayoutParams) battery_curves_rl.getLayoutParams();
        battery_curves_rlLl.weight = getResources().getInteger(R.integer.battery_des_old_sn);
        battery_curves_rl.setLayoutParams(battery_curves_rlLl);

        LinearLayout.LayoutParams battery_item_oneLl = (LinearLayout.LayoutParams) battery_LL.getLayoutParams();
        battery_item_oneLl.weight = getResources().getInteger(R.integer.battery_item_ll_old_sn);
        battery_LL.setLayoutParams(battery_item_oneLl);

        LinearLayout.LayoutParams battery_item_twoLl = (LinearLayout.LayoutParams) battery_item_two.getLayoutParams();
        battery_item_twoLl.weight = getResources().getInteger(R.integer.battery_item_two_old_sn);
        battery_item_two.setLayoutParams(battery_item_twoLl);
    }

    /**
     * Inflates the problem panel, then caches its two text views, which findViewById can only find
     * after inflation. Within one bind it is reached from either the disconnected path or a
     * low-charge path, never both, since those depend on opposite isConnected values. Like any
     * ViewStub, it inflates only once.
     */
    private void inflateProblemViews() {
        battery_problem.inflate();
        problemTitle = (TextView) findViewById(R.id.battery_problem_title);
        problemContent = (TextView) findViewById(R.id.battery_problem_content);
    }




    /**
     * Wires six views to onClick. clearEventListener removes the same set, so the two lists must
     * change together.
     */
    @Override
    protected void setEventListener() {
        goBackIcon.setOnClickListener(this);
        batteryInfoIcon.setOnClickListener(this);
        ll_battery_text.setOnClickListener(this);
        battery_average_number_rl.setOnClickListener(this);
        carParam.setOnClickListener(this);
        car_param_no.setOnClickListener(this);
    }


    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        goBackIcon.setOnClickListener(null);
        batteryInfoIcon.setOnClickListener(null);
        ll_battery_text.setOnClickListener(null);
        battery_average_number_rl.setOnClickListener(null);
        carParam.setOnClickListener(null);
        car_param_no.setOnClickListener(null);
    }

    /**
     * Starts the battery request. For isNctV1OrV3 types it also looks up the car, shows the
     * parameter arrow only for a master account, and fetches TyCarParam, which updates or hides
     * the parameter card.
     */
    @Override
    protected void refresh() {
        request();//网络请求
        if (!TextUtils.isEmpty(carType) && CarType.isNctV1OrV3(carType)) {
            carManage = CarManager.getInstance().getCarBySn(carSn);
            if (carManage != null && carManage.isMaster()) {
                car_param_no_forward.setVisibility(View.VISIBLE);
            } else {
                car_param_no_forward.setVisibility(View.INVISIBLE);
            }
            CarManager.getTyCarParam(carSn, new RequestDataCallback<TyCarParam>() {
                @Override
                public void onSuccess(ResultSupport<TyCarParam> result) {
                    // The isFinishing guard skips all view updates once the activity is closing.
                    if (!isFinishing()) {
                        tyCarParam = result.getData();
                        updateCarParamViews();
                    }
                }

                @Override
                public void onError(String msg, int state) {
                    if (!isFinishing()) {
                        // On failure the no-data panel replaces the parameter card, and the
                        // cleared tyCarParam is what onClick then passes on.
                        tyCarParam = null;
                        ty_bing_data_no.setVisibility(View.VISIBLE);
                        carParam.setVisibility(View.GONE);
                        car_param_data.setVisibility(View.GONE);
                    }
                }
            });

        }

        Log.d(TAG, "refresh");
    }

    /**
     * Shows the parameter card only when battery type, tire size and voltage are all non-empty;
     * otherwise the no-data panel is shown. Battery type "1" maps to J1_8_Title_02_16, and any
     * other value maps to J1_8_Title_03_16. tyCarParam must be non-null here.
     */
    private void updateCarParamViews() {
        if (!TextUtils.isEmpty(tyCarParam.getBattery_type()) && !TextUtils.isEmpty(tyCarParam.getTire_size()) && !TextUtils.isEmpty(tyCarParam.getVoltage())) {
            ty_bing_data_no.setVisibility(View.GONE);

            carParam.setVisibility(View.VISIBLE);
            car_param_data.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(tyCarParam.getBattery_type())) {
                if ("1".equals(tyCarParam.getBattery_type())) {
                    my_battery_type_value.setText(R.string.J1_8_Title_02_16);
                } else {
                    my_battery_type_value.setText(R.string.J1_8_Title_03_16);
                }
            }

            if (!TextUtils.isEmpty(tyCarParam.getVoltage())) {
                my_battery_voltage_value_ty.setText(tyCarParam.getVoltage());
            }

            if (!TextUtils.isEmpty(tyCarParam.getTire_size())) {
                my_battery_tire_size_value_ty.setText(tyCarParam.getTire_size());
            }
        } else {
            ty_bing_data_no.setVisibility(View.VISIBLE);
            carParam.setVisibility(View.GONE);
            car_param_data.setVisibility(View.GONE);
        }
    }

    /**
     * Groups points into runs of equal z, drops every z == 2 point, and turns each other run into
     * one Line, filled only when its z is 1. Example, z = 1,1,0,2,2,1 at x = 0..5: lines [0,1]
     * filled, then [2,3] unfilled, where point 3 takes point 2's y so a lone point gets two ends,
     * then [5] as a final one-point line. synchronized locks on the activity.
     */
    private synchronized void drawBatteryLine(List<BatteryPointValue> values, float right) {
        Log.d(TAG, "drawBatteryLine, values=" + values.size() + "=right=" + right);
        List<Line> lines = new ArrayList<Line>();
        if (values.size() > 0) {
            // z 值变化时开始新的线段，z == 2 的点不画
            List<PointValue> list = new ArrayList<>();
            BatteryPointValue preValue = values.get(0);
            for (BatteryPointValue value : values) {
                if (preValue.getZ() != value.getZ()) {
                    Log.e(TAG, "===line.pathEffect pre.z=" + preValue.getZ() + " , z=" + value.getZ());
                    if (preValue.getZ() != 2) {
                        // Only a run that closes on a z change gets this padding point; a lone
                        // point left at the very end is drawn as is.
                        if (list.size() == 1) {
                            list.add(new PointValue(value.getX(), preValue.getY() + 1));
                        }
                        lines.add(createLine(list, preValue));
                        list = new ArrayList<>();
                    }
                    if (value.getZ() != 2) {
                        //把本次符合的加上
                        list.add(new PointValue(value.getX(), value.getY() + 1));
                    }
                } else {
                    if (value.getZ() != 2) {
                        // Every stored y is plotted one unit higher, here and in the other two add
                        // calls; the fixed viewport top of 102 sits above that.
                        list.add(new PointValue(value.getX(), value.getY() + 1));
                    }
                }
                // preValue always trails by one point, so each iteration compares neighbours; on
                // the first pass it equals the current point.
                preValue = value;
            }

            // Emits the last open run. A trailing run of z == 2 points leaves the list empty and
            // adds nothing.
            if (list.size() > 0) {
                Log.e(TAG, "===line.pathEffect pre.z=" + preValue.getZ());
                lines.add(createLine(list, preValue));
            }

        }
        // An empty value list still yields chart data with no lines, and the viewport then starts
        // at x = 0.
        LineChartData newData = new LineChartData();
        newData.setLines(lines);

        batteryLineChart.setBatteryDescBean(batteryDesc);
        batteryLineChart.setZoomEnabled(false);
        batteryLineChart.setLineChartData(newData);
        batteryLineChart.setInteractive(false);


        // The vertical range is fixed at 0 to 102. The horizontal range runs from the first
        // point's x to right, the total point count passed by bindBatteryDesc. Setting both the
        // maximum and current viewport, with zoom and interaction off, keeps the chart static.
        final Viewport viewport = new Viewport(batteryLineChart.getMaximumViewport());
        viewport.bottom = 0;
        viewport.top = 102; // 需要比给定的数据的最大值大1
        viewport.left = values.size() > 0 ? values.get(0).getX() : 0;
        viewport.right = right;
        batteryLineChart.setMaximumViewport(viewport);
        batteryLineChart.setCurrentViewport(viewport);

        Log.d(TAG, "Viewport width=" + viewport.width() + " , height=" + viewport.height());
    }

    /**
     * Styles one run. The colour band comes from the overall current charge, not from the run: 10
     * or less, 11 to 20, or above 20. The gradient arrays go to the shared NiuLineChartRenderer,
     * not the line, so each call overwrites them for the whole chart. All runs end up in the same
     * band because the charge is the same on every call. The cast requires the chart's renderer to
     * be a NiuLineChartRenderer.
     */
    protected Line createLine(List<PointValue> pointValues, BatteryPointValue preValue) {
        Line line = new Line(pointValues)
                .setCubic(true)
                .setPointColor(getResources().getColor(R.color.transparent))
                .setPointRadius(0)
                .setHasPoints(false)
                .setStrokeWidth(5)
                .setAreaTransparency(229)
                //draw area below line
                .setFilled(preValue.getZ() == 1);

        // CornerPathEffect rounds the joins of the drawn path with a radius of 60.
        line.setPathEffect(new CornerPathEffect(60));

        int[] fillColor;
        int[] strokeColor;
        int lineColor;

        // Example: a charge of 15 falls in the middle band, so every run gets the second gradient
        // pair and line colour.
        int currentBatteryCharging = batteryDesc.getBatteryCharging();
        if (currentBatteryCharging <= 10) {
            fillColor = new int[]{
                    getResources().getColor(R.color.color_ccf62222), getResources().getColor(R.color.color_00d11515)
            };
            strokeColor = new int[]{
                    getResources().getColor(R.color.color_f62222), getResources().getColor(R.color.color_d11515)
            };
            lineColor = 0xFFFF2900;
        } else if (currentBatteryCharging <= 20) {
            fillColor = new int[]{
                    getResources().getColor(R.color.color_ccfff02b), getResources().getColor(R.color.color_00fa9321)
            };
            strokeColor = new int[]{
                    getResources().getColor(R.color.color_fff02b), getResources().getColor(R.color.color_fa9321)
            };
            lineColor = 0xFFFCD200;
        } else {
            fillColor = new int[]{
                    getResources().getColor(R.color.color_cc21aaf3), getResources().getColor(R.color.color_00dcfc3b)
            };
            strokeColor = new int[]{
                    getResources().getColor(R.color.color_21aaf3), getResources().getColor(R.color.color_dcfc3b)
            };
            lineColor = 0xFF2AE613;
        }
        line.setColor(lineColor);
        ((NiuLineChartRenderer) batteryLineChart.getChartRenderer()).setAreaColors(fillColor);
        ((NiuLineChartRenderer) batteryLineChart.getChartRenderer()).setLineColors(strokeColor);
        return line;
    }

    /**
     * Shows the loading dialog and fetches battery data for carSn. On success the result is stored
     * in batteryDesc before binding, which applyBatteryStateStyles relies on. A null payload shows
     * the B15_Text_01 empty message, and an error shows the message from the callback.
     */
    public void request() {
        showLoadingDialog();

        CarManager.requestBatteryDesc(carSn, new RequestDataCallback<BatteryDescBean>() {
            @Override
            public void onSuccess(ResultSupport<BatteryDescBean> result) {
                if (!isFinishing()) {
                    dismissLoading();
                    Log.i(TAG, "requestBatteyDesc, onSuccess");
                    batteryDesc = result.getData();
                    if (batteryDesc != null) {
                        Log.i(TAG, batteryDesc.toString());
                        bindBatteryDesc(batteryDesc);
                        dismissLoading();
                    } else {
                        Log.e(TAG, "batteryDescBean = null");
                        showEmpty(BatteryMessageActivity.this.getString(R.string.B15_Text_01));
                    }
                }
            }

            @Override
            public void onError(String msg, int state) {
                if (!isFinishing()) {
                    dismissLoading();
                    Log.e(TAG, "requestBatteyDesc, fail:" + msg);
                    showEmpty(msg);
                }
            }

        });

    }

    /**
     * Fills the screen from one response. The chart is drawn first and the card layout is then
     * chosen by carType. applyBatteryStateStyles runs last and reads the batteryDesc field, which
     * request has set to this same object.
     */
    private void bindBatteryDesc(BatteryDescBean battery) {
        if (null == batteryLineChart) {
            return;
        }

        drawBatteryLine(battery.getItems(), battery.getTotalPoint());

        // isNctV1OrV3 types use the _ty card set. A disconnected battery here only hides the
        // charge and range boxes and inflates battery_disconnect, without the problem panel.
        if (!TextUtils.isEmpty(carType) && CarType.isNctV1OrV3(carType)) {
            battery_item_two.setBackground(null);

            batteryItemOneNiu.setVisibility(View.GONE);
            batteryItemTwoNiu.setVisibility(View.GONE);
            batteryItemTwoTy.setVisibility(View.VISIBLE);
            batteryItemOneTy.setVisibility(View.VISIBLE);

            // Numbers are joined with "" so setText receives text; an int would be taken as a
            // string resource id.
            central_battery_d_ty.setText("" + battery.getSmallBattery());
            battery_today_consumption_ty.setText(battery.getEnergyConsumedTody());
            battery_bottom_ty_value.setText(battery.getFullEnergeES());
            if (battery.isConnected()) {
                battery_vessel.setText("" + battery.getBatteryCharging());
                vehicle_estimat_distance_des.setText(battery.getEstimatedMileage());
            } else {
                battery_vessel_rl.setVisibility(View.GONE);
                vehicle_estimat_distance_rl.setVisibility(View.GONE);
                battery_disconnect.inflate();
            }
        } else {
            // For other types without detail data, the compact layout is applied first, so
            // showDisconnectedState later finds battery_item_one hidden.
            battery_item_two.setBackgroundResource(R.drawable.bg_battery_card);
            if (!battery.isShowDetail()) {//无详细数据老车类型
                applyOldLayoutWeights();
            } else {//旧车有详细数据的 正常显示
                central_battery_d.setText("" + battery.getSmallBattery());
            }
            if (battery.isConnected()) {
                // 电池连接状态，更新电量、预估续航等数据
                battery_vessel.setText("" + battery.getBatteryCharging());
                vehicle_estimat_distance_des.setText(battery.getEstimatedMileage());
                if (battery.isShowDetail()) {
                    battery_today_consumption.setText(battery.getEnergyConsumedTody());
                    battery_temperature.setText("" + battery.getTemperature());
                    battery_charge_number.setText(battery.getChargedTimes());
                    // A charge below 15 replaces the bottom stats with the low-charge problem
                    // panel. Example: 14 shows B17_Text_01_32, while 15 fills the interval,
                    // once-mileage and full-range values. This threshold is separate from the
                    // blink threshold of 10.
                    if (battery.getBatteryCharging() < 15) {
                        // 电量不足，隐藏底部数据并显示提示
                        battery_bottom_ll.setVisibility(View.GONE);
                        inflateProblemViews();
                        problemTitle.setText(getString(R.string.B17_Text_01_32));
                        problemContent.setText(getString(R.string.B17_Text_02_40));
                    } else {
                        battery_average_number_d.setText(battery.getChargingInterval());
                        battery_average_mileage_d.setText(battery.getOnceMileage());
                        battery_mileage_d.setText(battery.getFullEnergeES());
                    }

                } else {
                    // Same low-charge rule for cars without detail data, which show the daily
                    // average and full range instead.
                    if (battery.getBatteryCharging() < 15) {
                        // 电量不足，隐藏底部数据并显示提示
                        battery_bottom_ll.setVisibility(View.GONE);
                        inflateProblemViews();
                        problemTitle.setText(getString(R.string.B17_Text_01_32));
                        problemContent.setText(getString(R.string.B17_Text_02_40));
                    } else {
                        battery_daily_average_number_d.setText(battery.getAvgEnergyConsumed());
                        battery_mileage_d.setText(battery.getFullEnergeES());
                    }
                }
            } else {
                showDisconnectedState();
            }
        }

        applyBatteryStateStyles();
    }


    /**
     * Hides the chart and stat cards, sets the plain background, and hands msg to the base class's
     * showEmptyState.
     */
    protected void showEmpty(String msg) {
        battery_curves_rl.setVisibility(View.INVISIBLE);
        niu_state_battery_item_id.setVisibility(View.INVISIBLE);
        battery_message_contentLayout.setBackgroundColor(getResources().getColor(R.color.app_background));
        showEmptyState(0, msg, "", "");
    }


    /**
     * Message dialog with an OK button that dismisses it. Its width is the screen width minus 105
     * dp: on a 360 dp screen the dialog is 255 dp wide, expressed in pixels.
     */
    private void showTipDialog(String str) {
        View view = View.inflate(BatteryMessageActivity.this, R.layout.dialog_tip_message, null);
        final Dialog dialog = new Dialog(BatteryMessageActivity.this, R.style.my_dialog);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(BatteryMessageActivity.this) - DensityUtil.dp2px(BatteryMessageActivity.this, 105f);

        TextView ok = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(str);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Same OK-only dialog, but with a fixed battery tip layout and the default width.
     */
    private void showBatteryTipDialog() {
        View view = View.inflate(BatteryMessageActivity.this, R.layout.dialog_battery_tip_message, null);
        final Dialog dialog = new Dialog(BatteryMessageActivity.this, R.style.my_dialog);
        dialog.setContentView(view);
        TextView ok = (TextView) view.findViewById(R.id.tv_confirm);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * car_param and car_param_no share one action. Non-master users, including every car for which
     * carManage stays null, can only open the read-only screen, and only while the no-data panel
     * is hidden. Masters always open the editor, even when tyCarParam is null after a failed load.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.battery_average_number_rl:
                showTipDialog(getString(R.string.B53_Text_01_256));
                break;
            case R.id.goBackIcon:
                super.onTitleBarBackIconClick(v);
                break;
            case R.id.batteryInfoIcon:
                intent = new Intent(getApplicationContext(), BatteryTipActivity.class);
                startActivity(intent);
                break;
            case R.id.car_param_no:
            case R.id.car_param:
                if (carManage == null || !carManage.isMaster()) {//非主账户只能查看车辆参数
                    if (ty_bing_data_no.getVisibility() != View.VISIBLE) {
                        intent = new Intent(getApplicationContext(), CarParamsShowActivity.class);
                        intent.putExtra("CarParamsShow", carSn);
                        intent.putExtra("TyCarParam", tyCarParam);
                        startActivity(intent);
                    }
                } else {//主账户可编辑车辆参数
                    intent = new Intent(getApplicationContext(), CarParamsActivity.class);
                    intent.putExtra("CARPARAMS_SN", carSn);
                    intent.putExtra("FROMTOPAGE", "NOFROMTOBINDING");
                    intent.putExtra("TyCarParam", tyCarParam);
                    startActivity(intent);
                }
                break;
            case R.id.ll_battery_text:
                showBatteryTipDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Receives parameter changes on the main thread. The field is replaced even with null, but the
     * views are redrawn only for a non-null value, so a null event leaves the old values on
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TyCarDataEvent event) {
        Log.d(TAG, "onEventMainThread=" + JSON.toJSONString(event));
        tyCarParam = event.getTyCarParam();
        if (tyCarParam != null) {
            updateCarParamViews();
        }
    }

    /**
     * Unregistering pairs with the register call in initViews, so the bus no longer holds this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sets FontUtils typefaces on value and unit texts. Only battery_vessel_unit and
     * battery_daily_average_number_unit use the unit typeface; every other view uses the number
     * typeface. Views must already be bound, as they are when initViews calls this.
     */
    private void applyTypefaces() {

        Typeface firstTypeface = FontUtils.getTypeface(this);
        Typeface SecondTypeface = FontUtils.getUnitTypeface(this);
        Typeface ThirdTypeface = FontUtils.getTypeface(this);
        Typeface fourTypeface = FontUtils.getTypeface(this);

        tv_100_percent.setTypeface(fourTypeface);
        tv_50_percent.setTypeface(fourTypeface);
        tv_0_percent.setTypeface(fourTypeface);
        battery_vessel.setTypeface(firstTypeface);
        vehicle_estimat_distance_des.setTypeface(firstTypeface);
        battery_today_consumption.setTypeface(ThirdTypeface);
        battery_temperature.setTypeface(ThirdTypeface);
        battery_charge_number.setTypeface(ThirdTypeface);

        central_battery_d.setTypeface(ThirdTypeface);
        battery_average_number_d.setTypeface(ThirdTypeface);
        battery_average_mileage_d.setTypeface(ThirdTypeface);
        battery_mileage_d.setTypeface(ThirdTypeface);
        battery_daily_average_number_d.setTypeface(ThirdTypeface);

        battery_vessel_unit.setTypeface(SecondTypeface);
        battery_daily_average_number_unit.setTypeface(SecondTypeface);
        unit_km.setTypeface(ThirdTypeface);
        battery_today_unit_km.setTypeface(ThirdTypeface);

        central_battery_d_unit.setTypeface(ThirdTypeface);
        battery_mileage_unit.setTypeface(ThirdTypeface);
        battery_average_mileage_unit.setTypeface(ThirdTypeface);

        central_battery_d_unit_ty.setTypeface(ThirdTypeface);
        central_battery_d_ty.setTypeface(ThirdTypeface);
        battery_today_consumption_ty.setTypeface(ThirdTypeface);
        battery_today_unit_km_ty.setTypeface(ThirdTypeface);

        battery_bottom_ty_value.setTypeface(ThirdTypeface);
        battery_bottom_ty_unit.setTypeface(ThirdTypeface);

        my_battery_tire_size_value_ty.setTypeface(ThirdTypeface);
        my_battery_tire_size_unit_ty.setTypeface(ThirdTypeface);

        my_battery_voltage_value_ty.setTypeface(ThirdTypeface);
        my_battery_voltage_unit_ty.setTypeface(ThirdTypeface);
    }

}
