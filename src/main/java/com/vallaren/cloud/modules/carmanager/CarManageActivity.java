/*
 * Manages one bound vehicle, looked up by the "sn" intent extra in CarManager's list; the screen
 * finishes at once when no car matches. initValue fills the fields and picks which rows show from
 * three inputs: whether the user is the owner (isMaster), whether the product type passes
 * CarType.isNctV1OrV3, and Constants.IS_OVERSEAS. refresh then fetches firmware info into otaBean
 * and, for non-owners of those cars, parameters into tyCarParam. Clicks open other screens or
 * start rename, unbind, GPS-switch and QR-save work. EventBus delivers firmware and car-data
 * updates between the registration in initViews and the unregistration in onDestroy.
 */
package com.vallaren.cloud.modules.carmanager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.carbinding.SelectVehicleBrandActivity;
import com.vallaren.cloud.myinfo.activity.CarParamsShowActivity;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.event.OTAEvent;
import com.vallaren.cloud.event.TyCarDataEvent;
import com.vallaren.cloud.event.UnBindEvent;
import com.vallaren.cloud.event.UpdateCarPropEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.bind.BindManagerActivity;
import com.vallaren.cloud.modules.losereport.ReportLoseActivity;
import com.vallaren.cloud.modules.ota.OTANoUpdateActivity;
import com.vallaren.cloud.modules.ota.OTAUpdateAvailableActivity;
import com.vallaren.cloud.modules.ota.OTAUpgradeActivity;
import com.vallaren.cloud.modules.transfer.TransferMainActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.CharUtil;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.QRCodeUtils;
import com.vallaren.cloud.utils.StringUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.view.SwitchButton;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarManageActivity extends BaseActivityNew implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG = "CarManageActivity";
    /**
     * Set only when initValue inflates the GPS stub (overseas build, non-ty car, owner, GPS
     * feature supported). Otherwise it and gpsSwitch stay null, so code touching them must allow
     * for that.
     */
    TextView gpsStatusText;
    SwitchButton gpsSwitch;
    /**
     * Holds the callback of the most recent GPS switch request. Each callback compares itself with
     * this field and drops its result once a newer request has replaced it.
     */
    RequestDataCallback gpsCallback;
    // data
    protected CarManageBean carBean;
    /**
     * Filled by loadCarParam and handed to CarParamsShowActivity when a non-owner opens the
     * parameter row. It stays null until that request succeeds with data.
     */
    protected TyCarParam tyCarParam;
    // view
    @BindView(R.id.sn_value)
    TextView sn_value;

    @BindView(R.id.rl_sn_string)
    TextView rl_sn_string;

    @BindView(R.id.user_vehiclename)
    EditText user_vehiclename;

    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_sn_value)
    RelativeLayout rl_sn_value;


    @BindView(R.id.rl_gsm_time_value)
    RelativeLayout rl_gsm_time_value;
    @BindView(R.id.rl_gps_time_value)
    RelativeLayout rl_gps_time_value;

    @BindView(R.id.rl_service_vehicle_frame_number_value)
    RelativeLayout rl_service_vehicle_frame_number_value;
    @BindView(R.id.service_vehicle_frame_number_value)
    TextView service_vehicle_frame_number_value;

    @BindView(R.id.rl_service_vehicle_motor_number_value)
    RelativeLayout rl_service_vehicle_motor_number_value;
    @BindView(R.id.service_vehicle_motor_number_value)
    TextView service_vehicle_motor_number_value;

    @BindView(R.id.user_vehicle_binding_manage_count)
    TextView user_vehicle_binding_manage_count;
    @BindView(R.id.rl_binding_manage)
    RelativeLayout rl_binding_manage;
    @BindView(R.id.rl_car_transfer)
    RelativeLayout rl_car_transfer;
    @BindView(R.id.rl_lose_report)
    RelativeLayout rl_lose_report;

    @BindView(R.id.rl_ty_manager_senso_calibration_line)
    View rl_ty_manager_senso_calibration_line;
    @BindView(R.id.rl_ty_manager_senso_calibration)
    RelativeLayout rl_ty_manager_senso_calibration;

    @BindView(R.id.rl_ty_manager_param)
    RelativeLayout rl_ty_manager_param;
    @BindView(R.id.rl_ty_manager_param_line)
    View rl_ty_manager_param_line;

    @BindView(R.id.rl_mode_value)
    RelativeLayout rl_mode_value;

    @BindView(R.id.rl_ty_manager_brand)
    RelativeLayout rl_ty_manager_brand;
    @BindView(R.id.ty_manager_brand_value)
    TextView ty_manager_brand_value;

    @BindView(R.id.mode_value)
    TextView mode_value;
    @BindView(R.id.gsm_time_value)
    TextView gsm_time_value;
    @BindView(R.id.gps_time_value)
    TextView gps_time_value;

    @BindView(R.id.ty_hide_item_car_data)
    LinearLayout ty_hide_item_car_data;
    @BindView(R.id.ty_hide_item_car_safe)
    LinearLayout ty_hide_item_car_safe;
    @BindView(R.id.ty_hide_item_ty_data)
    LinearLayout ty_hide_item_ty_data;
    @BindView(R.id.ty_hide_item_ty_data_set)
    LinearLayout ty_hide_item_ty_data_set;
    @BindView(R.id.rl_mode_string)
    TextView rl_mode_string;
    @BindView(R.id.discharge_binding)
    Button discharge_binding;
    @BindView(R.id.rl_tv_ota_central_controller_version)
    RelativeLayout rl_tv_ota_central_controller_version;
    @BindView(R.id.tv_ota_central_controller_version)
    TextView tvZkVersion;
    @BindView(R.id.tv_ota_upgrade_new_version)
    TextView tvOTANewVersion;
    @BindView(R.id.rl_tv_ota_central_controller_string)
    TextView rl_tv_ota_central_controller_string;
    @BindView(R.id.ll_ota)
    LinearLayout llOTA;
    @BindView(R.id.rl_ota_upgrade)
    RelativeLayout rlOTAUpgrade;
    @BindView(R.id.gpsSettingsStub)
    ViewStub gpsSettingsStub;
    @BindView(R.id.ll_master_set)
    LinearLayout ll_master_set;
    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;

    @BindView(R.id.ty_manager_brand_forward_small)
    ImageView ty_manager_brand_forward_small;

    /**
     * Created lazily on the first touch and reused on every later ACTION_DOWN, together with
     * nameLocation, so touch dispatch does not allocate each time.
     */
    private RectF nameRect;
    /**
     * Two-element buffer that getLocationOnScreen fills with the name row's x and y in screen
     * coordinates.
     */
    private final int[] nameLocation = new int[2];
    /**
     * Latest firmware info from loadOtaInfo, with empty versions already replaced by "-". While it
     * is null, the OTA row click does nothing and the GPS-error dialog's right button opens
     * nothing.
     */
    private OTABean otaBean;


    @Override
    protected int getContentView() {
        return R.layout.my_info_che_manage_activity;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E2_1_Header_01_32);
    }

    /**
     * gpsSwitch is not wired here because that view only exists after initValue inflates its stub.
     * It gets its listener there, and only outside experience mode.
     */
    @Override
    protected void setEventListener() {
        discharge_binding.setOnClickListener(this);
        user_vehiclename.setOnClickListener(this);
        rl_binding_manage.setOnClickListener(this);
        rl_car_transfer.setOnClickListener(this);
        rl_lose_report.setOnClickListener(this);
        rl_ty_manager_senso_calibration.setOnClickListener(this);
        rl_ty_manager_brand.setOnClickListener(this);
        rl_ty_manager_param.setOnClickListener(this);
        rlOTAUpgrade.setOnClickListener(this);
        ivQRCode.setOnClickListener(this);
        rl_sn_value.setOnLongClickListener(this);
    }

    /**
     * Detaches every listener that setEventListener attached. gpsSwitch is checked for null
     * because it is only created when the GPS stub was inflated.
     */
    @Override
    protected void clearEventListener() {
        discharge_binding.setOnClickListener(null);
        user_vehiclename.setOnClickListener(null);
        rl_binding_manage.setOnClickListener(null);
        rl_car_transfer.setOnClickListener(null);
        rl_lose_report.setOnClickListener(null);
        rl_ty_manager_senso_calibration.setOnClickListener(null);
        rl_ty_manager_brand.setOnClickListener(null);
        rl_ty_manager_param.setOnClickListener(null);
        rlOTAUpgrade.setOnClickListener(null);
        ivQRCode.setOnClickListener(null);
        rl_sn_value.setOnLongClickListener(null);
        if (gpsSwitch != null) {
            gpsSwitch.setOnClickListener(null);
        }
    }

    /**
     * The right title is shown only for owners (initValue hides it otherwise). A rename request is
     * sent only when the normalized field text differs from the stored name, with a null stored
     * name treated as "". For example, stored "Bike" and typed "Bike" sends nothing, while typed
     * "Bike2" calls renameCar and records the statistic.
     */
    @Override
    protected void onTitleBarRightTitleClick(TextView view) {
        if (user_vehiclename != null) {
            String newName = user_vehiclename.getText().toString();
            String oldName = carBean.getName();
            newName = CharUtil.normalizeText(newName);
            oldName = TextUtils.isEmpty(oldName) ? "" : oldName;
            if (!oldName.equals(newName)) {
                renameCar(newName);
                EventStatistic.carManagerRename();
            }
        }
    }

    /**
     * Runs the network loads. The guard keeps requests from starting before initValue has found a
     * car, or while the screen is closing.
     */
    @Override
    protected void refresh() {
        if (carBean == null || this.isFinishing()) {
            return;
        }
        // Firmware info is fetched on every refresh, whatever the car type, so the OTA row and
        // version text follow the server.
        loadOtaInfo();

        // Only non-owners of ty cars fetch parameters. initValue hides their parameter row, and
        // loadCarParam shows it again when the server returns any value. Owners keep the row from
        // the layout.
        if (carBean != null && !carBean.isMaster()) {
            if (CarType.isNctV1OrV3(carBean.getProductType())) {
                loadCarParam();
            }
        }
    }

    /**
     * Every later method reads carBean, so the lookup by the "sn" extra must succeed. A missing
     * extra or an unknown sn shows a toast and finishes the screen, and the return stops the null
     * dereferences that would follow.
     */
    @Override
    protected void initValue(Bundle savedInstanceState) {
        final String sn = getIntent().getStringExtra("sn");
        if (!TextUtils.isEmpty(sn)) {
            carBean = CarManager.getInstance().findCarBySn(sn);
        }
        if (carBean == null) {
            ToastView.showToast(this, this.getString(R.string.E1_2_Text_03));
            this.finish();
            return;
        }
        // Decides between the two label sets and section groups below: ty cars show brand,
        // calibration and parameter rows; other cars show frame and motor number rows and the
        // safety section.
        boolean isTyCar = CarType.isNctV1OrV3(carBean.getProductType());
        // Owners get a right title that acts as the save button for the name. Everyone else gets a
        // name field that cannot be clicked or focused, so onClick's name case never makes it
        // editable.
        if (carBean.isMaster()) {
            setTitleBarRightText(getString(R.string.BT_25));
        } else {
            setTitleBarRightVisibility(View.GONE);
            user_vehiclename.setClickable(false);
            user_vehiclename.setFocusable(false);
            user_vehiclename.setFocusableInTouchMode(false);
        }
        mode_value.setText(carBean.getType());
        sn_value.setText(carBean.getSn());
        service_vehicle_frame_number_value.setText(carBean.getFrameNo());
        service_vehicle_motor_number_value.setText(carBean.getEngineNo());

        user_vehicle_binding_manage_count.setText(String.valueOf(carBean.getBindNum()));

        long gpsTimestamp = carBean.getGpsTimestamp();
        gps_time_value.setText(DateUtils.formatDate(gpsTimestamp, "yyyy-MM-dd, HH:mm:ss"));

        long infoTimestamp = carBean.getInfoTimestamp();
        gsm_time_value.setText(DateUtils.formatDate(infoTimestamp, "yyyy-MM-dd, HH:mm:ss"));
        // The safety section (transfer and loss report) is hidden for overseas builds and for ty
        // cars, and shown in every other case.
        if (Constants.IS_OVERSEAS || isTyCar) {
            ty_hide_item_car_safe.setVisibility(View.GONE);
        } else {
            ty_hide_item_car_safe.setVisibility(View.VISIBLE);
        }

        if (isTyCar) {
            if (TextUtils.isEmpty(carBean.getBrand())) {
                ty_manager_brand_value.setText(R.string.PN_100);
            } else {
                ty_manager_brand_value.setText(carBean.getBrand());
            }
            // Calibration is offered only once the car's process value reaches 2. For example,
            // process 1 hides the row and its divider, and process 2 leaves them as laid out. The
            // TyCarDataEvent handler re-evaluates this in both directions.
            if (carBean.getProcess() < 2) {
                rl_ty_manager_senso_calibration_line.setVisibility(View.GONE);
                rl_ty_manager_senso_calibration.setVisibility(View.GONE);
            }

            // For non-owners the parameter row starts hidden, and loadCarParam may show it later.
            // The brand arrow is hidden because the brand click only acts for owners.
            if (!carBean.isMaster()) {
                rl_ty_manager_param_line.setVisibility(View.GONE);
                rl_ty_manager_param.setVisibility(View.GONE);
                ty_hide_item_ty_data_set.setVisibility(View.GONE);
                ty_manager_brand_forward_small.setVisibility(View.GONE);

            } else {
                ty_manager_brand_forward_small.setVisibility(View.VISIBLE);
                ty_hide_item_ty_data_set.setVisibility(View.VISIBLE);
            }
            rl_tv_ota_central_controller_string.setText(R.string.E2_1_Title_05_20);
            rl_sn_string.setText(R.string.J4_2_Title_04_20);
            rl_mode_string.setText(R.string.J4_2_Title_03_20);
            ty_hide_item_car_data.setVisibility(View.GONE);
            ty_hide_item_ty_data.setVisibility(View.VISIBLE);
        } else {
            rl_tv_ota_central_controller_string.setText(R.string.E2_1_Title_05_20);
            rl_sn_string.setText(R.string.car_manage_sn);//sn
            rl_mode_string.setText(R.string.C8_11_Title_01_10);
            ty_hide_item_car_data.setVisibility(View.VISIBLE);
            ty_hide_item_ty_data.setVisibility(View.GONE);
            ty_hide_item_ty_data_set.setVisibility(View.GONE);
        }

        // Non-owners see a placeholder string when the name is empty. Owners get the raw name,
        // even when empty, so the editable field holds only what they type.
        if (!carBean.isMaster()) {
            llOTA.setVisibility(View.GONE);
            if (TextUtils.isEmpty(carBean.getName())) {
                user_vehiclename.setText(R.string.E2_3_Title_01_20);
            } else {
                user_vehiclename.setText(carBean.getName());
            }
        } else {
            user_vehiclename.setText(carBean.getName());
            llOTA.setVisibility(View.VISIBLE);
        }

        // The GPS switch exists only for non-ty owner cars in overseas builds whose GPS feature
        // reports support. ViewStub.inflate replaces the stub in its parent, so a second call on
        // the same stub throws.
        if (!isTyCar && (Constants.IS_OVERSEAS) && carBean.isMaster()) {
            ScooterDeviceFeatures gpsFeature = carBean.getGpsSwitchFeatures();
            Log.d(TAG, "gpsFeature=" + gpsFeature);
            if (gpsFeature != null && gpsFeature.isSupport) {
                View gpsLayout = gpsSettingsStub.inflate();
                gpsStatusText = (TextView) gpsLayout.findViewById(R.id.gpsMenuStatusTxt);
                gpsSwitch = (SwitchButton) gpsLayout.findViewById(R.id.gpsMenuSwitchBtn);
                gpsSwitch.setThumbDrawableRes(
                        R.drawable.ios_thumb);
                // In experience mode the switch is made unclickable and never gets a listener, so
                // it cannot be toggled.
                if (LoginShare.getInstance().isExperienceMode()) {
                    gpsSwitch.setClickable(false);
                } else {
                    gpsSwitch.setOnClickListener(this);
                }
                // setCheckedImmediately sets the initial state without animation. A feature whose
                // status is off shows unchecked with the off text; every other status shows
                // checked with the on text.
                if (gpsFeature.isStatusOff()) {
                    gpsSwitch.setCheckedImmediately(false);
                    gpsStatusText.setText(R.string.E2_1_Text_04);
                } else {
                    gpsSwitch.setCheckedImmediately(true);
                    gpsStatusText.setText(R.string.E2_1_Text_05);
                }
            }
        }

        // The master settings block and the QR code icon are shown only to the owner.
        if (carBean.isMaster()) {
            ll_master_set.setVisibility(View.VISIBLE);
            ivQRCode.setVisibility(View.VISIBLE);
        } else {
            ll_master_set.setVisibility(View.GONE);
            ivQRCode.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the parameters for this car's sn. The row is shown if the response holds at least
     * one non-empty value among battery type, tire size and voltage. An error or a closing screen
     * leaves the current visibility alone when finishing, and hides the row otherwise.
     */
    private void loadCarParam() {
        CarManager.getTyCarParam(carBean.getSn(), new RequestDataCallback<TyCarParam>() {
            @Override
            public void onSuccess(ResultSupport<TyCarParam> result) {
                // Returning here skips every view change once the activity is finishing.
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                tyCarParam = result.getData();
                // The parameter row shows if any one of battery type, tire size or voltage is
                // present; a failed request or one without data hides it.
                if (tyCarParam != null && (!TextUtils.isEmpty(tyCarParam.getBattery_type())
                        || !TextUtils.isEmpty(tyCarParam.getTire_size())
                        || !TextUtils.isEmpty(tyCarParam.getVoltage()))) {
                    rl_ty_manager_param_line.setVisibility(View.VISIBLE);
                    rl_ty_manager_param.setVisibility(View.VISIBLE);
                } else {
                    rl_ty_manager_param_line.setVisibility(View.GONE);
                    rl_ty_manager_param.setVisibility(View.GONE);
                }

            }

            // A failed request hides the parameter row, so non-owners never see an entry that
            // would open with null parameters after an error.
            @Override
            public void onError(String msg, int code) {
                if (!CarManageActivity.this.isFinishing()) {
                    rl_ty_manager_param_line.setVisibility(View.GONE);
                    rl_ty_manager_param.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The loading dialog shown here is dismissed on success and on error, but not when the screen
     * is already finishing. When the response carries no data, a toast is shown and the previous
     * OTA view and otaBean value stay as they were.
     */
    private void loadOtaInfo() {
        showLoadingDialog();
        CarManager.getFirmwareVersion(new RequestDataCallback<OTABean>() {
            @Override
            public void onSuccess(ResultSupport<OTABean> result) {
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                dismissLoading();
                otaBean = result.getData();
                if (otaBean == null) {
                    ToastView.showToast(getApplicationContext(),
                            R.string.E1_2_Text_03);
                    return;
                }
                Log.v("tag10",otaBean.toString());

                // Empty versions become "-" before the bean is stored. Two empty versions
                // therefore compare equal in the later equalsIgnoreCase checks, and the upgrade is
                // not treated as still in progress.
                if (TextUtils.isEmpty(otaBean.getNowVersion())) {
                    otaBean.setNowVersion("-");
                }
                if (TextUtils.isEmpty(otaBean.getVersion())) {
                    otaBean.setVersion("-");
                }

                updateOtaView(otaBean);
            }

            @Override
            public void onError(String msg, int code) {
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(getApplicationContext(), msg);
            }
        }, carBean.getSn());
    }

    /**
     * Shows the OTA section only when the user is the owner and the firmware supports updates. It
     * also attaches this car's sn to the bean, so the OTA screens opened from onClick receive it.
     * The new-version indicator is worked out only while the section is visible.
     */
    private void updateOtaView(OTABean otaBean) {

        if (llOTA == null || otaBean == null) {
            return;
        }
        if (carBean.isMaster() && otaBean.isSupportUpdate()) {
            llOTA.setVisibility(View.VISIBLE);
        } else {
            llOTA.setVisibility(View.GONE);
        }
        otaBean.setSn(carBean.getSn());
        String nowVersion = otaBean.getNowVersion();
        tvZkVersion.setText(TextUtils.isEmpty(nowVersion) ? "-" : nowVersion);
        if (llOTA.getVisibility() == View.VISIBLE) {
            final String newVersion = TextUtils.isEmpty(otaBean.getVersion()) ? "-" : otaBean.getVersion();
            nowVersion = TextUtils.isEmpty(otaBean.getNowVersion()) ? "-" : otaBean.getNowVersion();
            // The key is built per sn and holds a System.currentTimeMillis value in milliseconds.
            // The default 0 means no upgrade was recorded.
            long lastTimes = PreferenceHelper.getInstance().getLong("last_update_time" + carBean.getSn(), 0L);
            // an upgrade started less than 600 seconds ago is still shown as in progress
            long delta = (600L - (System.currentTimeMillis() - lastTimes) / 1000);
            // For example, an upgrade recorded 120 s ago gives delta = 600 − 120 = 480, inside [0,
            // 600). If the two versions still differ, the updating icon shows. With no record
            // (lastTimes 0), delta is far below zero and the red dot shows instead.
            if (otaBean.isNeedUpdate()) {
                if (delta >= 0 && delta < 600L && !nowVersion.equalsIgnoreCase(newVersion)) {
                    tvOTANewVersion.setText("");
                    tvOTANewVersion.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(getApplication(), R.mipmap.updating), null, null, null);
                } else {
                    tvOTANewVersion.setText("");
                    tvOTANewVersion.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(getApplication(), R.drawable.round_red), null, null, null);
                }
            } else {
                // When no update is needed, any icon is cleared and the latest version text, or
                // "-", is shown in its place.
                tvOTANewVersion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvOTANewVersion.setText(TextUtils.isEmpty(otaBean.getVersion()) ? "-" : otaBean.getVersion());
            }
        }
    }

    /**
     * 显示解绑车辆确认对话框
     */
    private void showUnbindDialog(final boolean isMaster, final String userId) {
        // Owners and non-owners get different warning texts, since the unbind type sent later also
        // differs.
        final TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
        dialog.setTitle(R.string.E2_2_Title_01_24);
        if (isMaster) {
            dialog.setMessageRes(R.string.E2_2_Text_01_64);
        } else {
            dialog.setMessageRes(R.string.E2_4_Text_01_64);
        }
        // The left button confirms. unbindUser receives bind type 2 for an owner and 1 otherwise,
        // along with the current uid. The right button's handler is empty.
        dialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                unbindUser(isMaster ? 2 : 1, userId);
                EventStatistic.carManagerToDialog_Unbind();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * On success the car is removed from CarManager's shared list. If other cars remain,
     * UnBindEvent is posted; when the list is empty, CarManager.resetAndOpenCaptureSn runs
     * instead. The screen finishes in both cases. On error a toast is shown and the screen stays.
     */
    void unbindUser(final int bindType, String userId) {
        showLoadingDialog();
        CarBindingRelateManager.unbindCar(carBean.getSn(), bindType, userId, new RequestDataCallback() {

            @Override
            public void onSuccess(ResultSupport result) {
                Log.d(TAG, "unBindUser, success");
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                CarManageActivity.this.dismissLoading();
                EventStatistic.statisticsCarType(carBean);
                // Checked with contains first, so a car already removed elsewhere does not break
                // the count check below.
                if (CarManager.getInstance().getCarList().contains(carBean)) {
                    CarManager.getInstance().getCarList().remove(carBean);
                }

                // For example, with two cars bound the list holds one after removal, and
                // UnBindEvent is posted. With one car bound it holds zero, and the reset path
                // runs.
                if (CarManager.getInstance().getCarList().size() > 0) {
                    EventBus.getDefault().post(new UnBindEvent(carBean));
                } else {
                    CarManager.resetAndOpenCaptureSn(getApplicationContext());
                }
                CarManageActivity.this.finish();
            }

            @Override
            public void onError(String msg, int code) {
                Log.e(TAG, "unBindUser, fail");
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                CarManageActivity.this.dismissLoading();
                ToastView.showToast(getApplicationContext(), msg);
            }

        });
    }

    /**
     * On success the new name is written into CarShare only when this car is the currently
     * selected one (matching sn). It is also written into the bean CarManager finds by sn, and
     * UpdateCarPropEvent is posted so other listeners pick up the change.
     */
    private void renameCar(final String name) {
        showLoadingDialog();
        CarManager.setCarName(name, carBean.getSn(), new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport result) {
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                CarManageActivity.this.dismissLoading();

                if (CarShare.getInstance().getSn().equals(carBean.getSn())) {
                    CarShare.getInstance().setDeviceName(name);
                }
                CarManageBean bean = CarManager.getInstance().findCarBySn(carBean.getSn());
                if (bean != null) {
                    bean.setName(name);
                }
                // Property code 1 is posted after a rename; switchGpsStatus posts 10 after a GPS
                // change.
                EventBus.getDefault().post(new UpdateCarPropEvent(carBean.getSn(), 1));
                String text = CarManageActivity.this.getString(R.string.E2_1_Text_02);
                ToastView.showToast(getApplicationContext(), text);
            }

            @Override
            public void onError(String msg, int code) {
                if (CarManageActivity.this.isFinishing()) {
                    return;
                }
                CarManageActivity.this.dismissLoading();
                ToastView.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Unregistering pairs with the registration in initViews, so no events reach this instance
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On every ACTION_DOWN, the name row's screen rectangle is rebuilt, because the row can move
     * between touches (for example when the keyboard resizes the layout). getRawX and getRawY are
     * used because the rectangle is in screen coordinates.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // hide the keyboard when touching outside the name row
                if (nameRect == null) {
                    nameRect = new RectF();
                }
                rl_name.getLocationOnScreen(nameLocation);
                // For example, a row at (40, 300) sized 1000×120 gives the rectangle 40..1040 by
                // 300..420. A touch at raw y 500 falls outside, so the keyboard is hidden.
                nameRect.set(nameLocation[0], nameLocation[1], nameLocation[0] + rl_name.getWidth(), nameLocation[1] + rl_name.getHeight());
                if (!nameRect.contains(ev.getRawX(), ev.getRawY())) {
                    PhoneUtil.hideSoftInput(user_vehiclename);
                }
                break;
        }
        // The event is passed on in every case, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unbind, GPS switch, transfer and loss report first call ExperienceModeDialog.showIfLoggedIn,
     * and skip the action when it returns true. Binding management, OTA, calibration, brand,
     * parameters and the name field have no such check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discharge_binding:
                if (ExperienceModeDialog.showIfLoggedIn(this)) {
                    break;
                }
                if (carBean == null) {
                    break;
                }
                showUnbindDialog(carBean.isMaster(), LoginShare.getInstance().getUid());
                EventStatistic.carManagerUnbind();
                break;
            // The fast-click guard drops rapid repeat taps. The switch's checked state after the
            // tap is sent as the requested state, and onError flips it back if the request fails.
            case R.id.gpsMenuSwitchBtn:
                if (UIUtils.isFastClick()) {
                    break;
                }
                if (ExperienceModeDialog.showIfLoggedIn(this)) {
                    break;
                }
                switchGpsStatus(gpsSwitch.isChecked());
                break;
            case R.id.iv_qrcode: {
                if (UIUtils.isFastClick()) {
                    break;
                }
                showQrCodeDialog();
                EventStatistic.crateQRCode();
                break;
            }
            // Opens binding management for this sn. The count shown on this row comes from carBean
            // and is only set in initValue.
            case R.id.rl_binding_manage:
                Intent toManager = new Intent(this, BindManagerActivity.class);
                toManager.putExtra("sn", carBean.getSn());
                startActivity(toManager);
                EventStatistic.carManagerToBindManager();
                break;
            case R.id.rl_car_transfer:
                if (ExperienceModeDialog.showIfLoggedIn(this)) {
                    break;
                }
                EventStatistic.carManagerToTransfer();
                Intent toTransfer = new Intent(this, TransferMainActivity.class);
                toTransfer.putExtra("sn", carBean.getSn());
                toTransfer.putExtra("TRANSFER_DATA", carBean);
                startActivity(toTransfer);
                break;
            case R.id.rl_lose_report:
                if (ExperienceModeDialog.showIfLoggedIn(this)) {
                    break;
                }
                EventStatistic.carManagerToReportLose();
                Intent toReportLose = new Intent(this, ReportLoseActivity.class);
                toReportLose.putExtra("REPORTTYPE_SN", carBean.getSn());
                toReportLose.putExtra("REPORTTYPE_DATA", carBean);
                startActivity(toReportLose);
                break;
            // Uses the same 600-second window and version comparison as updateOtaView to pick one
            // of three screens. For example, if an update is needed, one was recorded 5 minutes
            // ago and the versions differ, OTAUpgradeActivity opens. If an update is needed
            // otherwise, OTAUpdateAvailableActivity opens. If none is needed, OTANoUpdateActivity
            // opens. Nothing happens while otaBean is null.
            case R.id.rl_ota_upgrade:
                if (otaBean != null) {
                    EventStatistic.carManagerToOTA();
                    if (otaBean.isNeedUpdate()) {
                        final String newVersion = TextUtils.isEmpty(otaBean.getVersion()) ? "-" : otaBean.getVersion();
                        String nowVersion = TextUtils.isEmpty(otaBean.getNowVersion()) ? "-" : otaBean.getNowVersion();
                        long lastTimes = PreferenceHelper.getInstance().getLong("last_update_time" + carBean.getSn(), 0L);
                        long delta = (600L - (System.currentTimeMillis() - lastTimes) / 1000);
                        if (delta >= 0 && delta < 600L && !nowVersion.equalsIgnoreCase(newVersion)) {
                            Intent intent = new Intent(getApplicationContext(), OTAUpgradeActivity.class);
                            intent.putExtra(OTABean.NAME, otaBean);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), OTAUpdateAvailableActivity.class);
                            intent.putExtra(OTABean.NAME, otaBean);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getApplicationContext(), OTANoUpdateActivity.class);
                        intent.putExtra(OTABean.NAME, otaBean);
                        startActivity(intent);
                    }
                }
                break;
            // Opens calibration with "where from" set to 2 and the car's sn under
            // "verify_sn_value".
            case R.id.rl_ty_manager_senso_calibration:
                Intent toCarVerifySensorActivity = new Intent(CarManageActivity.this, CarVerifySensorActivity.class);
                toCarVerifySensorActivity.putExtra("where from", 2);
                toCarVerifySensorActivity.putExtra("verify_sn_value", carBean.getSn());
                startActivity(toCarVerifySensorActivity);
                break;
            // Only owners can change the brand, which matches initValue hiding the arrow for
            // everyone else.
            case R.id.rl_ty_manager_brand:
                if (carBean.isMaster()) {
                    Intent toSelectVehicleBrandActivity = new Intent(CarManageActivity.this, SelectVehicleBrandActivity.class);
                    toSelectVehicleBrandActivity.putExtra("sn_value", carBean.getSn());
                    toSelectVehicleBrandActivity.putExtra("FROMTOPAGE", "FROMOTHER");
                    Log.i(TAG, "test: " + carBean.toString());


                    startActivity(toSelectVehicleBrandActivity);
                }
                break;
            // Owners open the editable parameter screen. Non-owners open the read-only one, which
            // receives tyCarParam as loaded by loadCarParam.
            case R.id.rl_ty_manager_param:
                if (carBean.isMaster()) {
                    Intent toCarParamsActivity = new Intent(CarManageActivity.this, CarParamsActivity.class);
                    toCarParamsActivity.putExtra("CARPARAMS_SN", carBean.getSn());
                    toCarParamsActivity.putExtra("FROMTOPAGE", "NOFROMTOBINDING");
                    startActivity(toCarParamsActivity);
                } else {
                    Intent mIntent = new Intent(CarManageActivity.this, CarParamsShowActivity.class);
                    mIntent.putExtra("CarParamsShow", carBean.getSn());
                    mIntent.putExtra("TyCarParam", tyCarParam);
                    startActivity(mIntent);
                }

                break;
            // Makes the name field editable only for owners. It moves the cursor to the end of the
            // text and opens the keyboard; dispatchTouchEvent hides it again on a touch outside
            // the row.
            case R.id.user_vehiclename:
                if (carBean != null && carBean.isMaster()) {
                    user_vehiclename.setFocusable(true);
                    user_vehiclename.setFocusableInTouchMode(true);
                    user_vehiclename.requestFocus();
                    user_vehiclename.setSelection(user_vehiclename.getText().length());
                    PhoneUtil.showSoftInput(user_vehiclename);
                }
                break;
        }
    }

    /**
     * A new callback object is made for every call and stored in gpsCallback. Older requests that
     * answer later see a different object there and return without touching the views.
     */
    private void switchGpsStatus(final boolean openOrClose) {
        Log.d(TAG, "switchGpsStatus, to status = " + openOrClose);
        EventStatistic.carManagerSwitchGPS(openOrClose);
        showLoadingDialog();
        // On success the car's GPS feature status and the status text take the requested state,
        // and property code 10 is posted. The switch itself is left as the user set it.
        gpsCallback = new RequestDataCallback() {

            @Override
            public void onSuccess(ResultSupport result) {
                // 若已经调用了其他请求则当前请求不再处理
                if (gpsCallback != this) {
                    return;
                }
                dismissLoading();
                ScooterDeviceFeatures gpsSwitchFeatures = carBean.getGpsSwitchFeatures();
                if (gpsSwitchFeatures != null) {
                    gpsSwitchFeatures.setStatus(openOrClose);
                    gpsStatusText.setText(openOrClose ? R.string.E2_1_Text_05 : R.string.E2_1_Text_04);
                }
                EventBus.getDefault().post(new UpdateCarPropEvent(carBean.getSn(), 10));
            }

            @Override
            public void onError(String msg, int code) {
                // 若已经调用了其他请求则当前请求不再处理
                if (CarManageActivity.this.isFinishing() || gpsCallback != this) {
                    return;
                }

                dismissLoading();
                // The switch is put back to the state it had before the tap, since the server did
                // not apply the change.
                gpsSwitch.setCheckedImmediately(!openOrClose);
                // Error code 1330 shows a dialog carrying the server message instead of a toast.
                // Its right button opens the update-available screen when otaBean is loaded, and
                // its left button does nothing.
                if (code == 1330) {
                    TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(CarManageActivity.this);
                    dialog.setTitle(R.string.PN_110);
                    dialog.setMessage(msg);
                    dialog.setLeftButtonText(R.string.BT_02);
                    dialog.setRightButtonText(R.string.BT_01);
                    dialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {

                        @Override
                        public void onLeftBtnClick(View v) {
                        }

                        @Override
                        public void onRightBtnClick(View v) {
                            if (otaBean != null) {
                                Intent intent = new Intent(getApplicationContext(), OTAUpdateAvailableActivity.class);
                                intent.putExtra(OTABean.NAME, otaBean);
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ToastView.showToast(getApplicationContext(), msg);
                }
            }
        };
        // gpsCallback is assigned before the request starts, so the identity check inside the
        // callback already holds if the response arrives quickly.
        CarManager.setGpsSwitch(carBean.getSn(), openOrClose, gpsCallback);
    }

    /**
     * Event id 0 marks the firmware as updated: the current version takes the latest version's
     * value, and needUpdate is cleared. The next OTA row click then opens OTANoUpdateActivity. The
     * visible OTA views are not redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OTAEvent event) {
        if (isFinishing()) {
            return;
        }
        switch (event.eventId) {
            case 0:
                if (this.otaBean != null) {
                    otaBean.setNowVersion(otaBean.getVersion());
                    this.otaBean.setNeedUpdate(false);
                }
                break;
        }
    }

    /**
     * Draws a 1080×1920 card for saving. The background is scaled to the whole canvas, the QR code
     * of the sn goes in the middle, and the nickname, type and sn are drawn as text at fixed
     * positions. The source bitmaps are recycled once drawn, and the caller must recycle the
     * result. It runs on the AsyncTask worker thread.
     */
    private Bitmap createShareBitmap(String name, String type, String sn) {
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_qrcode_card);
        Bitmap qrCodeBitmap = QRCodeUtils.encodeToBitmap(sn,
                560,
                30);
        int wWidth = 1080;
        int hHeight = 1920;
        Bitmap bitmap = Bitmap.createBitmap(wWidth, hHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(48);
        canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, wWidth, hHeight), null);
        backgroundBitmap.recycle();
        // The 560-pixel QR square is centred across the width: (1080 − 560) / 2 = 260, so it spans
        // x 260..820 and y 730..1290.
        canvas.drawBitmap(qrCodeBitmap, null, new RectF(260, 730, 820, 1290), null);
        qrCodeBitmap.recycle();
        // The nickname is drawn with the default typeface in the first colour. The typeface and
        // colour then change for the type and sn lines, which share x = 370 and sit 79 pixels
        // apart.
        paint.setColor(getResources().getColor(R.color.color_9effffff));
        canvas.drawText(name, 65, 371, paint);
        paint.setTypeface(FontUtils.getDinMediumTypeface(CarManageActivity.this));
        paint.setColor(getResources().getColor(R.color.color_4a4a4a));
        canvas.drawText(type, 370, 1391, paint);
        canvas.drawText(sn, 370, 1470, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    /**
     * The dialog is as wide as the screen minus 75 dp. Its QR bitmap is 215 dp with a 20 dp
     * margin, and the name falls back to the car type when empty. That bitmap is recycled when the
     * dialog is dismissed.
     */
    private void showQrCodeDialog() {
        // Guards saving so only one save runs at a time. compareAndSet lets the first tap through,
        // a failed save resets the flag so the user can retry, and after a success it stays set,
        // so later taps in the same dialog do nothing.
        final AtomicBoolean saveBoolean = new AtomicBoolean(false);
        View view = View.inflate(this, R.layout.dialog_qrcode, null);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 75.0F);
        final Button saveButton = (Button) view.findViewById(R.id.bt_save);
        final Button closeButton = (Button) view.findViewById(R.id.bt_close);
        final ImageView qrcodeImageView = (ImageView) view.findViewById(R.id.iv_qrcode_view);
        final Bitmap bitmap = QRCodeUtils.encodeToBitmap(carBean.getSn(),
                DensityUtil.dp2px(this, 215.0F),
                DensityUtil.dp2px(this, 20.0F));
        qrcodeImageView.setImageBitmap(bitmap);
        final TextView nameTextView = (TextView) view.findViewById(R.id.tv_name);
        final TextView snTextView = (TextView) view.findViewById(R.id.tv_sn);
        final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(carBean.getName())) {
            nameTextView.setText(carBean.getType());
        } else {
            nameTextView.setText(carBean.getName());
        }

        snTextView.setText(carBean.getSn());


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive after the dialog has closed are ignored, so no save starts for
                // a dismissed dialog.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                if (saveBoolean.compareAndSet(false, true)) {

                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            String imageUrl = "";
                            Bitmap shareBitmap = null;
                            try {
                                shareBitmap = createShareBitmap(LoginShare.getInstance().getNickname(), carBean.getType(), carBean.getSn());
                                // insertImage returns the new image's URI as a string, or null
                                // when the insert fails. Any exception leaves imageUrl as "".
                                // showSaveResult treats both cases as failure through
                                // TextUtils.isEmpty.
                                imageUrl = MediaStore.Images.Media.insertImage(
                                        CarManageActivity.this.getContentResolver(),
                                        shareBitmap,
                                        carBean.getSn(),
                                        carBean.getType());
                            } catch (Throwable ignored) {
                            } finally {
                                // The card bitmap is recycled in finally, after the insert or the
                                // failure, because nothing else holds it.
                                if (shareBitmap != null) {
                                    shareBitmap.recycle();
                                }
                            }

                            return imageUrl;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            showSaveResult(s);
                        }

                        // Runs on the main thread and reports the result in the dialog title.
                        // Failure uses the failure text and colour and re-opens saving through the
                        // flag; success uses the success text and colour.
                        protected void showSaveResult(String imageUrl) {
                            if (TextUtils.isEmpty(imageUrl)) {
                                titleView.setText(CarManageActivity.this.getString(R.string.E2_1_Text_03));
                                titleView.setTextColor(CarManageActivity.this.getResources().getColor(R.color.color_ffc235));
                                saveBoolean.set(false);
                            } else {
                                titleView.setText(CarManageActivity.this.getString(R.string.E2_1_Text_02));
                                titleView.setTextColor(CarManageActivity.this.getResources().getColor(R.color.color_7dc346));
                            }
                        }
                    }.execute();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The QR bitmap shown in the dialog is recycled on dismissal, when the image view no
        // longer needs it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bitmap.recycle();
            }
        });
        dialog.show();
    }

    /**
     * A long press on the SN row copies the displayed SN to the clipboard and shows a success
     * notice. It returns true so the press counts as handled even when the SN is empty and nothing
     * is copied.
     */
    @Override
    public boolean onLongClick(View v) {
        String copy = "";
        switch (v.getId()) {
            case R.id.rl_sn_value:
                CharSequence s = sn_value.getText();
                if (!TextUtils.isEmpty(s)) {
                    copy = s.toString();
                }
                break;
        }
        if (!TextUtils.isEmpty(copy)) {
            StringUtils.copyToClipboard(copy, this);
            showNotifyMessage(R.color.color_7dc346, getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success);
        }
        return true;
    }

    /**
     * Reloads carBean by sn and re-evaluates calibration visibility with the same threshold of 2
     * used in initValue. The brand text is updated from the event's parameters: an empty brand
     * shows the placeholder, and a null parameter object leaves the brand text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TyCarDataEvent event) {
        if (isFinishing()) {
            return;
        }
        Log.v(TAG, "onEventMainThread=" + JSON.toJSONString(event));
        TyCarParam temp = event.getTyCarParam();
        // carBean is reloaded from the manager by sn; if the car is no longer listed the event is
        // ignored and the current bean is kept.
        CarManageBean found = CarManager.getInstance().findCarBySn(carBean.getSn());
        if (found == null) {
            return;
        }
        carBean = found;
        // Unlike initValue, both directions are handled here, so a car whose process reaches 2
        // gets its calibration row back.
        if (carBean.getProcess() < 2) {
            rl_ty_manager_senso_calibration_line.setVisibility(View.GONE);
            rl_ty_manager_senso_calibration.setVisibility(View.GONE);
        } else {
            rl_ty_manager_senso_calibration_line.setVisibility(View.VISIBLE);
            rl_ty_manager_senso_calibration.setVisibility(View.VISIBLE);
        }

        if (temp != null) {
            if (TextUtils.isEmpty(temp.getBrand())) {
                ty_manager_brand_value.setText(R.string.PN_100);
            } else {
                ty_manager_brand_value.setText(temp.getBrand());
            }
        }
    }

}
