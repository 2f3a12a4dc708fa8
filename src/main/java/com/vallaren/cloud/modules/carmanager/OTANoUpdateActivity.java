/*
 * Decides which firmware-update screen fits a scooter, and shows the up-to-date result only when
 * no update is needed. The serial number from the "sn" extra selects a cached car. If that car
 * lacks details they are fetched first, and then handleCarInfo routes to the FOTA screen, to the
 * overseas auto-update settings screen, or to a firmware version query. The version query either
 * forwards to the upgrading or update-available screen, or reveals the success views that
 * initViews hid.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.OtaCache;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import app.config.AppConfig;
import app.toast2.ToastUtils;

/**
 * 固件检查更新结果为：不需要更新时的界面。
 */
public class OTANoUpdateActivity extends BaseActivityNew {

    private ImageView successIcon;      // 更新完成图标
    private TextView successText;       // 更新完成文本
    private LinearLayout versionLayout;
    private TextView tipsText;          // OTA提示
    private TextView currentVersionText;        // 当前版本号
    private TextView newVersionText;            // 当前最新版本

    /**
     * Defaults to empty and is reset to empty when the extra is missing, so later calls never
     * receive null.
     */
    private String deviceSn = "";

    /**
     * Fetches full car details when the cached bean has none. A null payload is sent through
     * onFailure with code 0, so both failure kinds dismiss the dialog and show a toast.
     */
    private void loadCarInfo() {
        showLoadingDialog();
        CarManager.getCarDetail(deviceSn, new RequestCallback<CarManageBean>() {
            @Override
            public void onFailure(@NonNull String t, int code) {
                dismissLoading();
                ToastUtils.show(t);
            }
            
            @Override
            public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                CarManageBean model = result.getData();
                if (model != null) {
                    handleCarInfo(model);
                } else {
                    this.onFailure(getString(R.string.N_247_L), 0);
                }
            }
        });
    }

    /**
     * Reached either directly with cached details or after loadCarInfo, in which case the dialog
     * is already showing; the check avoids opening a second one.
     */
    private void loadOtaInfo() {
        if (!this.isLoadingDialogShowing()) {
            showLoadingDialog();
        }
        CarManager.getFirmwareVersion(new RequestCallback<OTABean>() {
            @Override
            public void onFailure(@NonNull String t, int code) {
                // The result can arrive after the screen is closing, and returning early keeps it
                // from touching a finishing activity.
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.show(t);
            }

            @Override
            public void onResult(@NonNull ResultSupport<OTABean> result) {
                if (isFinishing()) return;
                dismissLoading();
                OTABean otaBean = result.getData();
                if (otaBean == null) {
                    ToastUtils.show(R.string.E1_2_Text_03);
                    return;
                }

                // Empty versions become "-" so the comparison below and the current-version label
                // always have text.
                String newVersion = TextUtils.isEmpty(otaBean.getVersion()) ? "-" : otaBean.getVersion();
                String currentVersion = TextUtils.isEmpty(otaBean.getNowVersion()) ? "-" : otaBean.getNowVersion();
                if (otaBean.isNeedUpdate()) {
                    // 根据缓存的升级开始时间和版本号判断是否仍在升级中，升级倒计时总时长为600秒
                    long startUpdateTime = OtaCache.INSTANCE.getLastUpdateTime(deviceSn);
                    // Elapsed seconds since the cached start are subtracted from 600. Example: an
                    // upgrade begun 120 s ago gives 480, which is in range, so if the versions
                    // still differ the upgrading screen resumes. One begun 700 s ago gives -100,
                    // and the update-available screen opens instead.
                    long remainingTime = 600L - (System.currentTimeMillis() - startUpdateTime) / 1000;
                    // 剩余时间不小于0 且 小于总的倒计时时间 且当前版本号不等于最新版本号 继续展示正在升级界面
                    if (remainingTime >= 0 && remainingTime < 600L && !currentVersion.equalsIgnoreCase(newVersion)) {
                        // Both branches pass the whole OTABean under "data", suppress the
                        // transition animation and finish, so Back does not return here.
                        Intent intent = NavigationUtils.createIntentForClass(getBaseContext(), OTAUpgradeActivity.class);
                        intent.putExtra("data", otaBean);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent intent = NavigationUtils.createIntentForClass(getBaseContext(), OTAUpdateAvailableActivity.class);
                        intent.putExtra("data", otaBean);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    // Reached only when no update is needed; the views hidden in initViews are
                    // revealed now that there is a result to show.
                    successIcon.setVisibility(View.VISIBLE);
                    successText.setVisibility(View.VISIBLE);
                    versionLayout.setVisibility(View.VISIBLE);
                    tipsText.setVisibility(View.VISIBLE);

                    currentVersionText.setText(currentVersion);
                    newVersionText.setText(otaBean.getVersion());
                }
            }
        }, deviceSn);
    }

    /**
     * Checks run in order and the first match wins: FOTA support first, then overseas builds whose
     * auto-update feature is supported. Each leaving branch dismisses the dialog before finishing,
     * and auto-update counts as off when the feature object is absent.
     */
    private void handleCarInfo(CarManageBean scooter) {
        // 1.如果支持FOTA，使用FOTA升级界面
        if (scooter.isSupportFota()) {
            dismissLoading();
            ScooterDeviceFeatures autoOtaUpdate = scooter.getAutoOtaUpdate();
            boolean on = autoOtaUpdate != null && autoOtaUpdate.isStatusOn();
            FotaUpdateActivity.start(OTANoUpdateActivity.this, scooter.getSn(), on);
            overridePendingTransition(0, 0);
            this.finish();
            return;
        }

        // 2.如果是海外且支持自动升级，则使用自动升级设置界面
        if (AppConfig.isOverseas) {
            ScooterDeviceFeatures autoOtaUpdate = scooter.getAutoOtaUpdate();
            if (autoOtaUpdate != null && autoOtaUpdate.isSupport) {
                dismissLoading();
                boolean on = autoOtaUpdate.isStatusOn();
                OTAAutoUpdateSettingActivity.Companion.start(OTANoUpdateActivity.this, scooter.getSn(), on);
                overridePendingTransition(0, 0);
                this.finish();
                return;
            }
        }

        // 3.否则，查询固件版本
        loadOtaInfo();
    }

    /**
     * If no car with that serial is cached, it only shows a toast and stops, leaving the result
     * views hidden.
     */
    private void loadScreenData() {
        if (getIntent() != null) {
            deviceSn = getIntent().getStringExtra("sn");
        }
        if (deviceSn == null) {
            deviceSn = "";
        }
        CarManageBean bean = CarManager.getInstance().getCarBySn(deviceSn);
        if (bean == null) {
            ToastUtils.show(R.string.B44_Text_01);
            return;
        }
        // Cached beans that already hold details skip the network call; the others are fetched
        // first.
        if (bean.hasDetailsData()) {
            handleCarInfo(bean);
        } else {
            this.loadCarInfo();
        }
    }

    /**
     * The serial passed here is read back in loadScreenData under the "sn" key.
     */
    public static void start(Context context, String sn) {
        Intent intent = NavigationUtils.createIntentForClass(context, OTANoUpdateActivity.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void initViews() {
        currentVersionText = (TextView) findViewById(R.id.tv_current_version);
        newVersionText = (TextView) findViewById(R.id.tv_new_version);
        successIcon = (ImageView) findViewById(R.id.iv_success);
        successText = (TextView) findViewById(R.id.tv_success);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version);
        tipsText = (TextView) findViewById(R.id.tv_ota_tips);

        // Hidden until loadOtaInfo confirms no update is needed. INVISIBLE keeps their space in
        // the layout, so nothing shifts when they appear.
        successIcon.setVisibility(View.INVISIBLE);
        successText.setVisibility(View.INVISIBLE);
        versionLayout.setVisibility(View.INVISIBLE);
        tipsText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_no_update;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.N_67_C_20);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        loadScreenData();
    }

    @Override
    protected void clearEventListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
