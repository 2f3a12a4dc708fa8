/*
 * Shows one vehicle's details and settings screen, taking the vehicle from the launching intent's
 * "data" extra. showCarInfo fills the views and hides sections by product type and by whether the
 * current user is the master, and refresh fetches firmware info and, for non-master NCT V1/V3
 * vehicles, vehicle parameters. Clicks open rename, unbind, transfer, lost-report, OTA, brand and
 * parameter flows, long presses copy field values, and the QR icon opens a dialog that can save a
 * composed QR card to the gallery. The shared state is carManageBean, otaBean and tyCarParam, and
 * EventBus delivers OTA and brand/model updates between registration in initViews and
 * unregistration in onDestroy.
 */
package com.vallaren.cloud.myinfo.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.modules.carmanager.CarParamsActivity;
import com.vallaren.cloud.carbinding.CarVerifySensorActivity;
import com.vallaren.cloud.carbinding.SelectVehicleBrandActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.dialog.TipDialog;
import com.vallaren.cloud.event.OTAEvent;
import com.vallaren.cloud.event.TyCarDataEvent;
import com.vallaren.cloud.event.UnBindEvent;
import com.vallaren.cloud.event.UpdateCarNameEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.myinfo.activity.bind.BindManagerActivity;
import com.vallaren.cloud.myinfo.activity.ota.OTANoUpdateActivity;
import com.vallaren.cloud.myinfo.activity.ota.OTAUpdateAvailableActivity;
import com.vallaren.cloud.myinfo.activity.ota.OTAUpgradingActivity;
import com.vallaren.cloud.service.activity.ReportLoseActivity;
import com.vallaren.cloud.service.activity.TransferMainActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.StringUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：车辆管理 页面
 */
public class CarManageActivity extends BaseActivityNew implements View.OnClickListener,View.OnLongClickListener{
	/**
	 * Log tag used by the unbind callbacks and the TyCarDataEvent handler.
	 */
	public static final String TAG = "CarManageActivity";

    @BindView(R.id.discharge_binding)
    Button discharge_binding;
	/**
	 * Filled only by a successful loadTyCarParam, and passed to CarParamsShowActivity for
	 * non-master users; it stays null until that request succeeds.
	 */
	protected TyCarParam tyCarParam;
	/**
	 * Vehicle on display, set from the intent in showCarInfo and later swapped for the CarManager
	 * list entry with the same SN when a TyCarDataEvent arrives. Most handlers dereference it
	 * without a null check, so they rely on showCarInfo having set it; when it is missing the
	 * activity finishes.
	 */
	protected com.vallaren.cloud.bean.CarManageBean carManageBean;

    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;

    //OTA升级
    @BindView(R.id.ll_ota)
    LinearLayout llOTA;
    @BindView(R.id.tv_ota_central_controller_version)
    TextView tvZkVersion;
    @BindView(R.id.tv_ota_upgrade_new_version)
    TextView tvOTANewVersion;
    @BindView(R.id.rl_ota_upgrade)
    RelativeLayout rlOTAUpgrade;


    /**
     * Firmware info from loadOtaInfo, null until that succeeds. updateOtaView writes the SN into
     * it, and the OTA click later reads that SN for its preference keys.
     */
    private OTABean otaBean;

    //车辆名称
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.user_vehiclename)
    EditText user_vehiclename;

    //绑定管理
    @BindView(R.id.rl_binding_manage)
    RelativeLayout rl_binding_manage;
    @BindView(R.id.user_vehicle_binding_manage_count)
    TextView user_vehicle_binding_manage_count;

    //车辆转让
    @BindView(R.id.rl_car_transfer)
    RelativeLayout rl_car_transfer;

    //挂失车辆
    @BindView(R.id.rl_lose_report)
    RelativeLayout rl_lose_report;

    //蓝牙感应
    @BindView(R.id.rl_ty_manager_senso_calibration)
    RelativeLayout rl_ty_manager_senso_calibration;
    @BindView(R.id.rl_ty_manager_senso_calibration_line)
    View rl_ty_manager_senso_calibration_line;

    //报警灵敏度
    @BindView(R.id.rl_alarm_sensitivity)
    RelativeLayout rl_alarm_sensitivity;

    @BindView(R.id.rl_ty_manager_param)
    RelativeLayout rl_ty_manager_param;
    @BindView(R.id.rl_ty_manager_param_line)
    View rl_ty_manager_param_line;


    @BindView(R.id.mode_value)
    TextView mode_value;
    @BindView(R.id.rl_mode_value)
    RelativeLayout rl_mode_value;

    @BindView(R.id.sn_value)
    TextView sn_value;
    @BindView(R.id.rl_sn_value)
    RelativeLayout rl_sn_value;

    @BindView(R.id.service_vehicle_frame_number_value)
    TextView service_vehicle_frame_number_value;
    @BindView(R.id.rl_service_vehicle_frame_number_value)
    RelativeLayout rl_service_vehicle_frame_number_value;

    @BindView(R.id.service_vehicle_motor_number_value)
    TextView service_vehicle_motor_number_value;
    @BindView(R.id.rl_service_vehicle_motor_number_value)
    RelativeLayout rl_service_vehicle_motor_number_value;

    @BindView(R.id.gps_time_value)
    TextView gps_time_value;
    @BindView(R.id.rl_gps_time_value)
    RelativeLayout rl_gps_time_value;

    @BindView(R.id.gsm_time_value)
    TextView gsm_time_value;
    @BindView(R.id.rl_gsm_time_value)
    RelativeLayout rl_gsm_time_value;
    @BindView(R.id.ll_master_set)
    LinearLayout ll_master_set;

    @BindView(R.id.ty_hide_item_car_data)
    LinearLayout ty_hide_item_car_data;
    @BindView(R.id.ty_hide_item_ty_data)
    LinearLayout ty_hide_item_ty_data;
    @BindView(R.id.ty_hide_item_ty_data_set)
    LinearLayout ty_hide_item_ty_data_set;

    @BindView(R.id.rl_tv_ota_central_controller_version)
    RelativeLayout rl_tv_ota_central_controller_version;
    //品牌
    @BindView(R.id.rl_ty_manager_brand)
    RelativeLayout rl_ty_manager_brand;
    @BindView(R.id.ty_manager_brand_value)
    TextView ty_manager_brand_value;

    //布防
    @BindView(R.id.ty_hide_item_car_safe)
    LinearLayout ty_hide_item_car_safe;

    @BindView(R.id.rl_tv_ota_central_controller_string)
    TextView rl_tv_ota_central_controller_string;

    @BindView(R.id.rl_sn_string)
    TextView rl_sn_string;
    @BindView(R.id.rl_mode_string)
    TextView rl_mode_string;

    @BindView(R.id.ty_manager_brand_forward_small)
    ImageView ty_manager_brand_forward_small;

    //车辆名称区域在屏幕上的位置
    private RectF screenRect;

    @Override
    protected int getContentView() {
        return R.layout.my_info_che_manage_activity;
    }

    @Override
    protected void initViews() {
        // The two @Subscribe methods receive nothing until this registration; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setEventListener() {
        // Plain clicks start actions; the value rows below use long clicks only, and onLongClick
        // treats them as copy gestures.
        discharge_binding.setOnClickListener(this);
        user_vehiclename.setOnClickListener(this);
        rl_binding_manage.setOnClickListener(this);
        rl_car_transfer.setOnClickListener(this);
        rl_lose_report.setOnClickListener(this);
        rl_ty_manager_senso_calibration.setOnClickListener(this);
        rl_alarm_sensitivity.setOnClickListener(this);
        rl_ty_manager_brand.setOnClickListener(this);
        rl_ty_manager_param.setOnClickListener(this);
        rlOTAUpgrade.setOnClickListener(this);
        ivQRCode.setOnClickListener(this);

        // Long-click listeners go on the row containers rather than the text views, so onLongClick
        // switches on the container ids.
        rl_mode_value.setOnLongClickListener(this);
        rl_sn_value.setOnLongClickListener(this);
        rl_service_vehicle_frame_number_value.setOnLongClickListener(this);
        rl_service_vehicle_motor_number_value.setOnLongClickListener(this);
        rl_tv_ota_central_controller_version.setOnLongClickListener(this);
        rl_gps_time_value.setOnLongClickListener(this);
        rl_gsm_time_value.setOnLongClickListener(this);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        // Compares the edited text with the name as loaded, treating a null or empty old name as
        // "", so an empty field on an unnamed car sends nothing.
        if(user_vehiclename != null){
            String name = user_vehiclename.getText().toString();
            String oldName = TextUtils.isEmpty(carManageBean.getName()) ? "" : carManageBean.getName();
            //修改后与修改前不一样时才发起请求
            if(!oldName.equals(name)){
                // Asynchronous; carManageBean's own name is not touched here, and only the
                // CarManager list entry and CarShare are updated on success.
                renameCar(name);
                //统计 车辆备注
                EventStatistic.carManagerRename();
            }
        }
    }

    @Override
    protected void refresh() {
        // Guards against refresh running without a vehicle, and against refresh after showCarInfo
        // has already called finish.
        if(null == carManageBean || isFinishing())return;

        // Firmware info is fetched again on every refresh, so the OTA row reflects the server each
        // time.
        loadOtaInfo();

        //品牌+车型 并且不是车主时才获取车辆参数
        if(carManageBean != null && !carManageBean.isMaster() && CarType.isNctV1OrV3(carManageBean.getProductType())){
            loadTyCarParam();
        }
    }

    @Override
    protected void initValue(Bundle bundle) {
        // All view setup comes from the intent extra; the Bundle is not read.
        showCarInfo();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_1_Header_01_32);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        // Only the master gets right-title text; tapping it is how the renamed value is submitted
        // in onTitleBarRightTitleClick.
        return carManageBean != null && carManageBean.isMaster() ? getString(R.string.BT_25) : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints from the cached bean when returning from the OTA screens, which picks up
        // changes the OTAEvent handler made to it (current version set to the new one, needUpdate
        // cleared).
        if(otaBean != null){
            Log.v("tag22222", "onResume"+otaBean.toString());
            updateOtaView(otaBean);
        }
    }

    private void showCarInfo() {
        // Reads the Serializable "data" extra and keeps it in the field before validating it.
        CarManageBean carManageBean = (CarManageBean) getIntent().getSerializableExtra("data");
        this.carManageBean = carManageBean;
        if(null == carManageBean){
            // With no vehicle, shows a toast, finishes and returns before any view is filled;
            // refresh's null check then stops the network calls.
            ToastView.showToast(this,getString(R.string.E1_2_Text_03));
            finish();
            return;
        }
        mode_value.setText(carManageBean.getType());
        sn_value.setText(carManageBean.getSn());
        service_vehicle_frame_number_value.setText(carManageBean.getFrameNo());
        service_vehicle_motor_number_value.setText(carManageBean.getEngineNo());
        user_vehicle_binding_manage_count.setText(String.valueOf(carManageBean.getBindNum()));
        // Both timestamps go through DateUtils.formatDateTime, so their display format is set
        // there.
        gps_time_value.setText(DateUtils.formatDateTime(carManageBean.getGpsTimestamp()));
        gsm_time_value.setText(DateUtils.formatDateTime(carManageBean.getInfoTimestamp()));

        // The car safe section is hidden when the global Constants.isTyVersion flag is set or the
        // product type is NCT V1/V3, and shown otherwise.
        if(Constants.isTyVersion || CarType.isNctV1OrV3(carManageBean.getProductType())){
            ty_hide_item_car_safe.setVisibility(View.GONE);
        }else{
            ty_hide_item_car_safe.setVisibility(View.VISIBLE);
        }
        //品牌+车型
        if(CarType.isNctV1OrV3(carManageBean.getProductType())){
            // An empty brand shows a placeholder string instead of a blank value.
            if(TextUtils.isEmpty(carManageBean.getBrand())){
                ty_manager_brand_value.setText(R.string.PN_100);
            }else{
                ty_manager_brand_value.setText(carManageBean.getBrand());
            }
            //小于2为认证失败
            if(carManageBean.getProcess()<2){
                rl_ty_manager_senso_calibration_line.setVisibility(View.GONE);
                rl_ty_manager_senso_calibration.setVisibility(View.GONE);
            }
            // Non-master users lose the parameter row, the data settings block and the brand
            // arrow, matching the brand click doing nothing for them.
            if(!carManageBean.isMaster()){ //当前车辆不是我的车辆
                rl_ty_manager_param_line.setVisibility(View.GONE);
                rl_ty_manager_param.setVisibility(View.GONE);
                ty_hide_item_ty_data_set.setVisibility(View.GONE);
                ty_manager_brand_forward_small.setVisibility(View.GONE);
            }else{
                ty_manager_brand_forward_small.setVisibility(View.VISIBLE);
                ty_hide_item_ty_data_set.setVisibility(View.VISIBLE);
            }
            // The controller version label gets the same text in both branches; only the SN and
            // model labels differ by product type.
            rl_tv_ota_central_controller_string.setText(R.string.E2_1_Title_05_20);
            rl_sn_string.setText(R.string.J4_2_Title_04_20);
            rl_mode_string.setText(R.string.J4_2_Title_03_20);

            // Exactly one of the two data sections is visible, decided by product type.
            ty_hide_item_car_data.setVisibility(View.GONE);
            ty_hide_item_ty_data.setVisibility(View.VISIBLE);
        }else{
            rl_tv_ota_central_controller_string.setText(R.string.E2_1_Title_05_20);
            rl_sn_string.setText(R.string.car_manage_sn);
            rl_mode_string.setText(R.string.C8_11_Title_01_10);

            ty_hide_item_car_data.setVisibility(View.VISIBLE);
            ty_hide_item_ty_data.setVisibility(View.GONE);
            ty_hide_item_ty_data_set.setVisibility(View.GONE);
        }

        // A non-master with an unnamed car sees a default name string, while the master sees the
        // raw name, blank if empty, ready for editing.
        if(!carManageBean.isMaster()) {//当前车辆不是我的车辆
            // Hidden for non-master; for the master, updateOtaView later decides visibility from
            // isSupportUpdate.
            llOTA.setVisibility(View.GONE);
            if(TextUtils.isEmpty(carManageBean.getName())){
                user_vehiclename.setText(R.string.E2_3_Title_01_20);
            }else{
                user_vehiclename.setText(carManageBean.getName());
            }
        }else {
            user_vehiclename.setText(carManageBean.getName());
            llOTA.setVisibility(View.VISIBLE);
        }

        //主车才显示
        if(carManageBean.isMaster()) {
            ll_master_set.setVisibility(View.VISIBLE);
            ivQRCode.setVisibility(View.VISIBLE);//显示二维码
        }else{
            ll_master_set.setVisibility(View.GONE);
            ivQRCode.setVisibility(View.GONE);//隐藏二维码
        }
    }

    /**
     * 功  能：获取车辆相关参数
     */
    private void loadTyCarParam() {
        // Requests parameters by SN; both callbacks return early once the activity is finishing,
        // so views are not touched after finish.
        CarBindingRelateManager.fetchCarParamBySn(carManageBean.getSn(), new RequestDataCallback<TyCarParam>() {
            @Override
            public void onSuccess(ResultSupport<TyCarParam> resultSupport) {
                if (isFinishing())return;
                tyCarParam = resultSupport.getData();
                // The row is shown when at least one of battery type, tire size or voltage is
                // non-empty, e.g. a voltage with empty battery type and tire size still shows it.
                if(tyCarParam == null || (TextUtils.isEmpty(tyCarParam.getBattery_type()) && TextUtils.isEmpty(tyCarParam.getTire_size()) &&TextUtils.isEmpty(tyCarParam.getVoltage())) ){
                    rl_ty_manager_param_line.setVisibility(View.GONE);
                    rl_ty_manager_param.setVisibility(View.GONE);
                }else{
                    rl_ty_manager_param_line.setVisibility(View.VISIBLE);
                    rl_ty_manager_param.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg, int requestCode) {
                if (isFinishing())return;
                // A failed request hides the row, the same as an empty result.
                rl_ty_manager_param_line.setVisibility(View.GONE);
                rl_ty_manager_param.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * 获取车辆的ZK版本号
     */
    private void loadOtaInfo() {
        // The loading dialog opens before the request, and each callback dismisses it unless the
        // activity is finishing.
        showLoadingDialog();
        CarManager manager = CarManager.getInstance();
        // The request is keyed by the vehicle SN, passed as the last argument.
        manager.getFirmwareVersion(new RequestDataCallback<OTABean>() {
            @Override
            public void onSuccess(ResultSupport<OTABean> resultSupport) {
                if(isFinishing())return;
                dismissLoading();
                otaBean = resultSupport.getData();
                // With null data otaBean stays null, so the OTA click does nothing and onResume
                // skips the repaint.
                if(otaBean == null){
                    ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                }else{
                    Log.v("tag10", otaBean.toString());
                    // Empty versions become "-" before display, so later comparisons in
                    // updateOtaView compare "-" strings.
                    if(TextUtils.isEmpty(otaBean.getNowVersion())){
                        otaBean.setNowVersion("-");
                    }
                    if(TextUtils.isEmpty(otaBean.getVersion())){
                        otaBean.setVersion("-");
                    }
                    updateOtaView(otaBean);
                }
            }

            @Override
            public void onError(String msg, int requestCode) {
                if(isFinishing())return;
                dismissLoading();
                ToastView.showToast(getApplicationContext(),msg);
            }
        },carManageBean.getSn());
    }

    /**
     * Sets OTA section visibility, writes the SN into the bean, and picks the version badge: an
     * updating icon, a red dot, or the plain new version text.
     */
    private void updateOtaView(OTABean otaBean) {
        //主车才能OTA升级
        if(otaBean != null) {
            // This overrides the visibility set in showCarInfo: the master still loses the section
            // when the firmware does not support updates.
            if(this.carManageBean.isMaster() && otaBean.isSupportUpdate()){
                llOTA.setVisibility(View.VISIBLE);
            } else {
                llOTA.setVisibility(View.GONE);
            }
            // The OTA click and the OTA screens read the SN from the bean, so it is copied in
            // before any of them can run.
            otaBean.setSn(carManageBean.getSn());
            tvZkVersion.setText(TextUtils.isEmpty(otaBean.getNowVersion()) ? "-" : otaBean.getNowVersion());
            // The badge is worked out only when the section is visible; the current version text
            // above is set in every case.
            if(llOTA.getVisibility() == View.VISIBLE) {
                String newVersion = TextUtils.isEmpty(otaBean.getVersion()) ? "-" : otaBean.getVersion();
                String nowVersion = TextUtils.isEmpty(otaBean.getNowVersion()) ? "-" : otaBean.getNowVersion();
                // With no stored time the default 0 makes the elapsed time huge, so the upgrading
                // branch is skipped.
                long lastTime = PreferenceHelper.getInstance().getLong("last_update_time"+carManageBean.getSn(),0L);
                long nowTime = System.currentTimeMillis();
                // The upgrading icon shows within 600 seconds of the stored start while versions
                // still differ; e.g. started 300 s ago with versions "1.0" vs "1.1" gives 300 <
                // 600, so the icon shows. Matching versions fall through to the needUpdate check.
                if((nowTime - lastTime)/1000 < 10*60 && !nowVersion.equalsIgnoreCase(newVersion)) {
                    tvOTANewVersion.setText("");
                    tvOTANewVersion.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplication(), R.mipmap.updating), null, null, null);
                } else {//假如是在OTAUpgradingActivity界面下返回,也需要显示界面是否需要OTA升级
                    // needUpdate clears the text and shows a red dot; otherwise drawables are
                    // cleared and the new version text, or "-", is shown.
                    if(otaBean.isNeedUpdate()){
                        tvOTANewVersion.setText("");
                        tvOTANewVersion.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplication(), R.drawable.round_red), null, null, null);
                    }else{
                        tvOTANewVersion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tvOTANewVersion.setText(TextUtils.isEmpty(otaBean.getVersion()) ? "-" : otaBean.getVersion());
                    }
                }
            }
        }
    }

    /**
     * The isMaster flag only chooses the dialog text and the unbind type, 2 for master and 1
     * otherwise.
     */
    private void showUnbindDialog(boolean isMaster, final String userId){
        if(isMaster){
            showMasterUnbindDialog(userId);
        }else{
            showUserUnbindDialog(userId);
        }
    }

    /**
     * Confirming asks unbindUser for type 2 with the given user id; cancelling does nothing here.
     */
    private void showMasterUnbindDialog(final String userId) {
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.setTitle(getString(R.string.E2_2_Title_01_24));
        //主账户
        tipDialog.setContent(getString(R.string.E2_2_Text_01_64));
        tipDialog.setHandleListener(new TipDialog.HandleListener() {
            @Override
            public void onConfirm() {
                unbindUser(2,userId);
                //统计 解绑
                EventStatistic.carManagerToDialog_Unbind();
            }

            @Override
            public void onCancel() {

            }
        });
        tipDialog.show();
    }

    /**
     * Same flow as the master dialog, but with the secondary-account text and unbind type 1.
     */
    private void showUserUnbindDialog(final String userId) {
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.setTitle(getString(R.string.E2_2_Title_01_24));
        //从账户
        tipDialog.setContent(getString(R.string.E2_4_Text_01_64));
        tipDialog.setHandleListener(new TipDialog.HandleListener() {
            @Override
            public void onConfirm() {
                unbindUser(1,userId);
                //统计 解绑
                EventStatistic.carManagerToDialog_Unbind();
            }

            @Override
            public void onCancel() {
            }
        });
        tipDialog.show();
    }

    /**
     * 功   能：解除绑定用户
     * 参   数: type  1.解绑从账户  2.解绑主账户 剩下的主账户
     *          userId  用户账号
     */
    void unbindUser(int type , String userId) {
        showLoadingDialog();
        CarBindingRelateManager.unbindCar(carManageBean.getSn(),type,userId , new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport resultSupport) {
                // The success is logged even when the activity is already finishing and the rest
                // of the callback is skipped.
                Log.d(TAG, "unBindUser, success");
                //如果不活动则不执行下面的
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                //统计默认车型
                EventStatistic.statisticsCarType(carManageBean);
                //删除当前
                if(CarManager.getInstance().getCarList().contains(carManageBean)){
                    CarManager.getInstance().getCarList().remove(carManageBean);
                }
                //这里不能直接 goToBind   用多车时  从添加界面返回 再解绑  会出现死循环 goToBind-->goToAdd-->goToBind
                //这里需要先更新车辆管理页  再删
                //如果list中的车大于0  则通知界面更新
                if(CarManager.getInstance().getCarList().size()>0){
                    EventBus.getDefault().post(new UnBindEvent(carManageBean));
                } else { //若车辆数据为空 则跳转添加界面
                    CarManager.resetAndOpenCaptureSn(MyApplication.mContext);
                }
                finish();
            }

            @Override
            public void onError(String msg, int requestCode) {
                Log.e(TAG, "unBindUser, fail");
                //如果不活动则不执行下面的
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // On failure the server message is shown and no local state changes.
                ToastView.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * On success updates CarShare's device name when this is the current car, renames the
     * CarManager list entry found by SN, and posts UpdateCarNameEvent.
     */
    private void renameCar(final String name) {
        showLoadingDialog();
        CarManager.setCarName(name, carManageBean.getSn(), new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport resultSupport) {
                if(isFinishing()) {
                    return;
                }
                dismissLoading();
                //更新当前车辆名称
                if(CarShare.getInstance().getSn().equals(carManageBean.getSn())){
                    CarShare.getInstance().setDeviceName(name);
                }
                //更新车辆列表
                CarManageBean localCarManageBean = CarManager.getInstance().getCarBySn(carManageBean.getSn());
                if(localCarManageBean != null){
                    localCarManageBean.setName(name);
                }
                // The event carries no data, so subscribers have to read the new name from
                // CarManager or CarShare.
                EventBus.getDefault().post(new UpdateCarNameEvent());
                ToastView.showToast(getApplicationContext(), getString(R.string.E2_1_Text_02));
            }

            @Override
            public void onError(String msg, int requestCode) {
                if(isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; this pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 重写该方法，当点击车辆名称以外的区域时，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The row's screen rectangle is computed again on every
        // press, so it stays correct if the row has moved, and the single RectF is reused.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://只响应DOWN事件，因为手指在接触屏幕后的第一次触屏事件肯定是DOWN（除多点触控外）。
                if (null == screenRect) {
                    screenRect = new RectF();
                }
                int location[] = new int[2];
                rl_name.getLocationOnScreen(location);
                screenRect.set(location[0],location[1],location[0] + rl_name.getWidth(),location[1] + rl_name.getHeight());
                // Raw coordinates are screen coordinates, matching getLocationOnScreen; e.g. a row
                // at (0,200) sized 1080×150 gives 0,200–1080,350, so a press at y 400 counts as
                // outside.
                if (!screenRect.contains(ev.getRawX(), ev.getRawY())) {
                    PhoneUtil.a(user_vehiclename);
                }
        }
        // The event is always passed on, so the press still reaches the views underneath.
        return super.dispatchTouchEvent(ev);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discharge_binding://解除绑定
                // Returns early when the experience-mode dialog is shown or there is no vehicle.
                if (ExperienceModeDialog.showIfLoggedIn(this) || null == carManageBean) return;//如果是体验账号，则提示后返回
                // Unbinds the logged-in user's own uid; the master flag decides which dialog and
                // unbind type follow.
                showUnbindDialog(carManageBean.isMaster(), LoginShare.getInstance().getUid());//是主账户
                //统计 解绑
                EventStatistic.carManagerUnbind();
                break;
            case R.id.iv_qrcode:
                // UIUtils.isFastClick drops repeated taps so only one QR dialog is built.
                if(UIUtils.isFastClick())return;
                showQrCodeDialog();
                break;
            case R.id.rl_ota_upgrade:
                // Nothing happens until loadOtaInfo has succeeded.
                if(otaBean != null){
                    //统计 车辆部件点击OTA升级
                    EventStatistic.carManagerToOTA();
                    if(otaBean.isNeedUpdate()) {
                        // Uses the same "last_update_time" key as updateOtaView, plus an order id
                        // stored under "OTAUPDATEID_" and the SN.
                        long lastTime = PreferenceHelper.getInstance().getLong("last_update_time"+otaBean.getSn(), 0L);
                        long time = (System.currentTimeMillis() - lastTime) / 1000 ;
                        String orderId = PreferenceHelper.getInstance().getString5("OTAUPDATEID_"+otaBean.getSn(),"");
                        // Within 600 s of the start, and with a stored order id, the upgrading
                        // screen opens with the remaining seconds, e.g. 240 s elapsed passes 360;
                        // "signal" defaults to 5 when nothing is stored.
                        if(time <= 10*60 && !TextUtils.isEmpty(orderId)) {
                            Intent intent = new Intent(this, OTAUpgradingActivity.class);
                            intent.putExtra(OTABean.NAME, otaBean);
                            intent.putExtra("update_min", 10*60 - (int)time);
                            intent.putExtra("signal", PreferenceHelper.getInstance().getInt2("last_update_csq" + otaBean.getSn(), 5));
                            startActivity(intent);
                        } else {
                            // Either the upgrade window has passed or no order id is stored, so
                            // the available-update screen opens.
                            Intent intent = new Intent(this, OTAUpdateAvailableActivity.class);
                            intent.putExtra(OTABean.NAME, otaBean);
                            startActivity(intent);
                        }
                    } else {
                        // No update is needed, so the no-update screen opens with the same bean.
                        Intent intent = new Intent(this, OTANoUpdateActivity.class);
                        intent.putExtra(OTABean.NAME, otaBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_binding_manage://进入绑定管理
                // This intent variable is declared in the switch's shared scope and reused by the
                // transfer case below.
                Intent intent = new Intent(this, BindManagerActivity.class);
                intent.putExtra("car", carManageBean);
                startActivity(intent);
                //统计 车辆部件点击绑定管理
                EventStatistic.carManagerToBindManager();
                break;
            case R.id.rl_car_transfer://车辆转让
                // Experience-mode accounts get the dialog and the case stops here.
                if(ExperienceModeDialog.showIfLoggedIn(this))return;
                //统计 车辆部件点击车辆转让
                EventStatistic.carManagerToTransfer();
                intent = new Intent(this, TransferMainActivity.class);
                intent.putExtra("sn", carManageBean.getSn());
                intent.putExtra("TRANSFER_DATA", carManageBean);
                startActivity(intent);
                break;
            case R.id.rl_alarm_sensitivity://报警灵敏度
                // No extras are passed; the sensitivity screen gets no vehicle data from here.
                startActivity(new Intent(this, AlarmSensitivityActivity.class));
                break;
            case R.id.rl_lose_report://挂失车辆
                if(ExperienceModeDialog.showIfLoggedIn(this))return;
                //统计 车辆部件点击挂失车辆
                EventStatistic.carManagerToReportLose();
                Intent intentReport = new Intent(this, ReportLoseActivity.class);
                intentReport.putExtra("REPORTTYPE_SN", carManageBean.getSn());
                intentReport.putExtra("REPORTTYPE_DATA", carManageBean);
                startActivity(intentReport);
                break;
            case R.id.rl_ty_manager_senso_calibration://感应校准
                Intent intentSenso = new Intent(this, CarVerifySensorActivity.class);
                intentSenso.putExtra("where from", 2);//这里传2，说明是车辆管理的感应校准~~传值到目的页面的的判断
                intentSenso.putExtra("verify_sn_value", carManageBean.getSn());//传值sn  到目的页面
                startActivity(intentSenso);
                break;
            case R.id.rl_ty_manager_brand: //品牌车型
                // Only the master can open brand selection; for others the tap does nothing and
                // the arrow is hidden.
                if(carManageBean.isMaster()){
                    Intent intentBrand = new Intent(this, SelectVehicleBrandActivity.class);
                    intentBrand.putExtra("sn_value", carManageBean.getSn());
                    intentBrand.putExtra("FROMTOPAGE", "FROMOTHER");
                    com.vallaren.cloud.utils.Log.i("CarManageActivity", "test: "+carManageBean.toString());
                    startActivity(intentBrand);
                }
                break;
            case R.id.rl_ty_manager_param: //车辆参数
                // The master gets the editable parameter screen by SN. Others get a read-only
                // screen with the fetched tyCarParam, which is null if the fetch has not
                // succeeded.
                if(carManageBean.isMaster()){
                    Intent intentParams = new Intent(this, CarParamsActivity.class);
                    intentParams.putExtra("CARPARAMS_SN", carManageBean.getSn());
                    intentParams.putExtra("FROMTOPAGE", "NOFROMTOBINDING");
                    startActivity(intentParams);
                }else{ //只展示
                    Intent intentParams = new Intent(this, CarParamsShowActivity.class);
                    intentParams.putExtra("CarParamsShow", carManageBean.getSn());
                    intentParams.putExtra("TyCarParam", tyCarParam);
                    startActivity(intentParams);
                }
                break;
            case R.id.user_vehiclename://我的车辆
                // Only the master can edit: the field is made focusable, focused, its caret moved
                // to the end, and the soft input shown.
                if(carManageBean != null && carManageBean.isMaster()){//主车才能编辑名称
                    user_vehiclename.setFocusable(true);
                    user_vehiclename.setFocusableInTouchMode(true);
                    user_vehiclename.requestFocus();
                    user_vehiclename.setSelection(user_vehiclename.getText().length());
                    PhoneUtil.showSoftInput(user_vehiclename);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new RectF from a view's screen position and size, the same calculation
     * dispatchTouchEvent does into its reused rectangle.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /**
     * OTA升级状态改变时调用
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OTAEvent event){
        if(isFinishing())return;
        Log.v("tag22222", "onEventMainThread="+otaBean);
        Log.v("tag22222", "onEventMainThread="+event.toString());
        if(event.eventId == 0 && otaBean != null) {
            otaBean.setNowVersion(otaBean.getVersion());
            otaBean.setNeedUpdate(false);
        }
    }

    /**
     * 将生成的BitMatrix转换为bitmap
     * @param matrix
     * @param margin
     * @return
     */
    private Bitmap matrixToBitmap(BitMatrix matrix, int margin) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];
        int left = 0;
        int top = 0;
        boolean show = false;

        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (matrix.get(y, x)) {
                    if (!show) {
                        left = y;
                        top = x;
                        show = true;
                    }
                    pixels[x * width + y] = Color.BLACK;
                } else {
                    pixels[x * width + y] = Color.WHITE;
                }
            }
        }

        // RGB_565 has no alpha channel, so every pixel is opaque black or white.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // Crops only when the white border is wider than margin, trimming the same amount from
        // both sides; e.g. width 560, left 60, margin 30 gives leftSide 30 and a crop width of
        // 500. A matrix with no dark module leaves left at 0 and is not cropped.
        if (left > margin) {// 裁掉多余的白边，只保留margin
            int leftSide = left - margin;
            int topSide = top - margin;
            if (leftSide >= 0 && topSide >= 0) {
                Bitmap clip = Bitmap.createBitmap(bitmap, leftSide, topSide, width - leftSide * 2, height - topSide * 2);
                // After cropping the full bitmap is recycled and only the cropped copy is
                // returned.
                bitmap.recycle();
                return clip;
            }
        }
        return bitmap;
    }

    /**
     * 创建二维码
     * @param content
     * @param size
     * @param margin
     * @return
     */
    private Bitmap createQrCode(String content, int size, int margin) {
        // Returns null when encoding throws WriterException.
        Bitmap qrCodeBitmap = null;
        QRCodeWriter codeWriter = new QRCodeWriter();
        BitMatrix matrix;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 hint, so non-ASCII content is encoded as UTF-8.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符编码
            // Asks for a size×size matrix with the given hints.
            matrix = codeWriter.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            qrCodeBitmap = matrixToBitmap(matrix, margin);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return qrCodeBitmap;
    }

    /**
     * 合成二维码卡
     * @param userName
     * @param vehicleModel
     * @param sn
     */
    private Bitmap composeQrCard(String userName, String vehicleModel, String sn) {
        // Draws onto a fixed 1080×1920 canvas: the card background scaled to fill it, then the QR
        // code stretched into a 560×560 box.
        Bitmap qrCard = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_qrcode_card);
        // The QR is built at 560 with margin 30; after cropping it may be smaller, and it is
        // stretched back to 560 by the destination rectangle.
        Bitmap qrCodeBitmap = createQrCode(sn, 560, 30);
        Bitmap resultBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(48);
        //背景
        canvas.drawBitmap(qrCard, null, new RectF(0, 0, 1080, 1920), null);
        qrCard.recycle();
        //二维码
        canvas.drawBitmap(qrCodeBitmap, null, new RectF(260, 730, 820, 1290), null);
        qrCodeBitmap.recycle();
        //用户名称
        paint.setColor(getResources().getColor(R.color.color_9effffff));
        // The user name is drawn before the typeface is set, so it uses the default font, while
        // the model and SN use FontUtils' typeface.
        canvas.drawText(userName, 65, 371, paint);
        paint.setTypeface(FontUtils.getTypeface(this));
        //车型和sn
        paint.setColor(getResources().getColor(R.color.color_4a4a4a));
        // Model and SN share x 370, on baselines 1391 and 1470.
        canvas.drawText(vehicleModel, 370, 1391, paint);
        canvas.drawText(sn, 370, 1470, paint);
        canvas.save(Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.restore();
        // The caller owns the result and must recycle it.
        return resultBitmap;
    }

    /**
     * Builds a dialog showing the vehicle SN as a QR code with name and SN, whose save button
     * composes a card in the background and inserts it into the gallery.
     */
    private void showQrCodeDialog() {
        // Gate for saving: set when a save starts and cleared only on failure, so after a success
        // further save taps in this dialog do nothing.
        final  AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        View view = View.inflate(this, R.layout.dialog_qrcode, null);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is screen width minus 75 dp converted by DensityUtil.dp2px; e.g. a 1080 px
        // screen with 225 px for 75 dp gives 855.
        lp.width = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 75f);
        final Button bt_save = view.findViewById(R.id.bt_save);
        Button bt_close = view.findViewById(R.id.bt_close);
        ImageView ivQrCode = view.findViewById(R.id.iv_qrcode_view);
        // The QR content is the SN alone, at 215 dp with a 20 dp margin.
        final Bitmap qrCodeBitmap = createQrCode(carManageBean.getSn(), DensityUtil.dp2px(this, 215f), DensityUtil.dp2px(this, 20f));
        ivQrCode.setImageBitmap(qrCodeBitmap);

        final TextView tvName = view.findViewById(R.id.tv_name);
        final TextView tvSn = view.findViewById(R.id.tv_sn);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        // Falls back to the vehicle type when the car has no name.
        if(TextUtils.isEmpty(carManageBean.getName())){
            tvName.setText(carManageBean.getType());
        }else{
            tvName.setText(carManageBean.getName());
        }
        tvSn.setText(carManageBean.getSn());

        /**
         * 点击保存按钮生成图片保存到手机相册
         * */
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // compareAndSet makes sure only one save task runs at a time per dialog, and only
                // while the dialog is showing.
                if(dialog != null && dialog.isShowing() && atomicBoolean.compareAndSet(false,true)) {
                    AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... voids) {
                            String url = "";
                            Bitmap qrCard = null;
                            try {
                                qrCard = composeQrCard(LoginShare.getInstance().getMobile(), carManageBean.getType(), carManageBean.getSn());
                                url = MediaStore.Images.Media.insertImage(getContentResolver(), qrCard, carManageBean.getSn(), carManageBean.getType());
                            } catch (Throwable e) {

                            } finally {
                                if(qrCard != null) qrCard.recycle();
                            }

                            return url;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            // A null or empty result is a failure: the title shows the failure
                            // text and colour and the gate re-opens for a retry. Success leaves
                            // the gate closed.
                            if(TextUtils.isEmpty(result)) {
                                tvTitle.setText(getString(R.string.E2_1_Text_03));
                                tvTitle.setTextColor(getResources().getColor(R.color.color_ffc235));
                                atomicBoolean.set(false);
                            } else {
                                tvTitle.setText(getString(R.string.E2_1_Text_02));
                                tvTitle.setTextColor(getResources().getColor(R.color.color_7dc346));
                            }
                        }
                    };
                    asyncTask.execute();
                }
            }
        });
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only dismisses; the dismiss listener below does the cleanup.
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The preview bitmap is recycled on any dismissal; the saved card uses its own
                // bitmaps, so it does not depend on this one.
                qrCodeBitmap.recycle();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onLongClick(View view) {
        String copyStr = "";
        switch (view.getId()){
            case R.id.rl_mode_value:
                CharSequence charSequence = mode_value.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
                break;
            case R.id.rl_sn_value:
                charSequence = sn_value.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
                break;
            case R.id.rl_service_vehicle_frame_number_value:
                charSequence = service_vehicle_frame_number_value.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
                break;
            case R.id.rl_service_vehicle_motor_number_value:
                charSequence = service_vehicle_motor_number_value.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
                break;
            case R.id.rl_tv_ota_central_controller_version:
                charSequence = tvZkVersion.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
                break;
            case R.id.rl_gps_time_value:
                charSequence = gps_time_value.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
                break;
            case R.id.rl_gsm_time_value:
                charSequence = gsm_time_value.getText();
                if(!TextUtils.isEmpty(charSequence)) {
                    copyStr = charSequence.toString();
                }
        }

        // Only non-empty text is copied, and a success notification follows the copy.
        if(!TextUtils.isEmpty(copyStr)){
            //复制
            StringUtils.copyToClipboard(copyStr, this);
            showNotifyMessage(R.color.color_7dc346, getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success);
        }

        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * 绑定或者修改车辆 ，绑定 品牌+车型，成功后 接收 绑定成功或者修改成功的通知，更新品牌+车型相关显示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TyCarDataEvent event) {
        if(isFinishing())return;
        // Logs the whole event serialized to JSON with fastjson.
        Log.v(TAG, "onEventMainThread="+ JSON.toJSONString(event));
        TyCarParam tyCarParam = event.getTyCarParam();
        //更新
        CarManageBean found = CarManager.getInstance().getCarBySn(carManageBean.getSn());
        if (found == null) {
            return;
        }
        this.carManageBean = found;
        //小于2为认证失败
        if(carManageBean.getProcess()<2){
            rl_ty_manager_senso_calibration_line.setVisibility(View.GONE);
            rl_ty_manager_senso_calibration.setVisibility(View.GONE);
        }else{
            rl_ty_manager_senso_calibration_line.setVisibility(View.VISIBLE);
            rl_ty_manager_senso_calibration.setVisibility(View.VISIBLE);
        }
        // With no parameters in the event the brand text is left as it was.
        if(tyCarParam!=null) {
            if (TextUtils.isEmpty(tyCarParam.getBrand())) {
                ty_manager_brand_value.setText(R.string.PN_100);
            } else {
                ty_manager_brand_value.setText(tyCarParam.getBrand());
            }
        }
    }

}
