/*
 * Shows the pre-upgrade screen for one device's over-the-air update and decides whether the
 * upgrade may start. On open, the OTABean from the intent is used to fetch update info and show
 * the central battery level. Pressing confirm fetches the info again and checks signal and battery
 * against fixed minimums. If either is too low, a tip panel explains why; otherwise a start
 * request is sent and its update id is stored under a key built from the device serial. The screen
 * then hands off to OTAUpgradingActivity, or to OTAUpgradeFailedActivity if the start request
 * fails, and the loading dialog stays up across the chained requests until one of them ends.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.OTAUpdateInfoBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.text.MessageFormat;

/**
 * 在线升级说明页
 */

public class OTAUpgradeReadmeActivity extends BaseActivityNew implements View.OnClickListener {
    public static final String TYPE = "type_ota_upgrade_readme_activity";
    /**
     * 日志标识
     */
    public static final String TAG = OTAUpgradeReadmeActivity.class.getSimpleName();

    @BindView(R.id.bt_ota_confirm_upgrade)
    Button btUpgrade;
    @BindView(R.id.tv_ota_fail_info)
    TextView tvOTAFailInfo;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.dialog_ota_tips)
    FrameLayout flOTATips;
    @BindView(R.id.tv_current_battery)
    TextView tvCurrentBattery;

    /**
     * Read once from the intent in initValue; every request and every hand-off extra uses its
     * serial, so nothing is requested when it is absent.
     */
    private OTABean otaBean; // ota 数据
    /**
     * Signal level and battery from the latest confirm check; the signal is forwarded to the next
     * screen as the "signal" extra.
     */
    private int signal;
    private int batteryLevel;

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_readme;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setEventListener() {
        setClickListeners();
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initValue(Bundle bundle) {
        loadOtaBean();
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_18_Header_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_02);
    }

    /**
     * 设置各种监听器
     */
    private void setClickListeners() {
        btUpgrade.setOnClickListener(this);
        tvOK.setOnClickListener(this);
    }

    /**
     * Runs from initValue; this first request passes false, so it only shows the battery and does
     * not start anything.
     */
    private void loadOtaBean() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            if (otaBean != null) {
                requestOtaInfo(false);
            }
        }
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView tvTitleBar) {
        // The right title-bar text hides the keyboard and closes the page without upgrading.
        PhoneUtil.hideSoftInput(tvTitleBar);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ota_confirm_upgrade:
                // 点击确认按钮
                if (otaBean != null) {
                    // Confirm fetches fresh info instead of reusing the battery from the first
                    // load, so the check uses current values.
                    requestOtaInfo(true);
                }

                break;

            case R.id.tv_ok:
                // Hides the tip panel that updateStatus shows when a minimum is not met.
                flOTATips.setVisibility(View.GONE);
                break;


            default:
                break;
        }
    }

    /******************网络请求专栏***********************/

    /**
     * 请求 ota 信息
     * 包含信号与电量
     */
    private void requestOtaInfo(final boolean upgrade) {
        // The dialog is dismissed on error, on the display-only path, by updateStatus when the
        // upgrade is blocked, or by fetchUpdateId's callback.
        showLoadingDialog();
        RequestDataCallback<OTAUpdateInfoBean> callback = new RequestDataCallback<OTAUpdateInfoBean>() {
            @Override
            public void onSuccess(ResultSupport<OTAUpdateInfoBean> response) {
                // isFinishing skips all UI work when the reply arrives after the page has started
                // closing.
                if (!isFinishing()) {
                    if (upgrade) {
                        // updateStatus dismisses the loading when the upgrade is held, else
                        // fetchUpdateId keeps it until the start's reply.
                        applyUpdateInfo(response.getData());
                    } else {
                        showCentreBattery(response.getData());
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(MyApplication.mContext, message);
                }
            }
        };

        // The request is keyed by the device serial taken from otaBean.
        CarManager.getInstance().getOtaUpdateInfo(callback, otaBean.getSn());
    }

    /**
     * 应用 ota 信息
     */
    private void applyUpdateInfo(OTAUpdateInfoBean otaUpdateInfoBean) {
        // Kept in fields so startUpgrading and openFailedPage can forward the signal.
        signal = otaUpdateInfoBean.getCsq();
        batteryLevel = otaUpdateInfoBean.getCentreCtrlBattery();
        updateStatus(signal, batteryLevel);
    }

    private void showCentreBattery(OTAUpdateInfoBean otaUpdateInfoBean) {
        batteryLevel = otaUpdateInfoBean.getCentreCtrlBattery();
        // Renders the same label as updateStatus, but without any threshold check.
        tvCurrentBattery.setText(getString(R.string.E2_18_Text_03) + "\n" + MessageFormat.format(getString(R.string.E2_18_Title_01_30), batteryLevel));
    }

    /**
     * 获取升级id
     */
    private void fetchUpdateId() {
        final RequestDataCallback<String> requestDataCallback = new RequestDataCallback<String>() {

            @Override
            public void onSuccess(ResultSupport<String> resultSupport) {
                if (!isFinishing()) {
                    dismissLoading();

                    String updateId = resultSupport.getData();
                    // A null or empty id is stored as an empty string, so the preference is
                    // written either way.
                    updateId = TextUtils.isEmpty(updateId) ? "" : updateId;

                    // The key joins a fixed prefix with the serial; OTAUpgradingActivity reads the
                    // same key to poll status and removes it when the upgrade ends.
                    PreferenceHelper.getInstance().putString("OTAUPDATEID_" + otaBean.getSn(), updateId);
                    // Committed before startUpgrading, so the next screen can read the id.
                    PreferenceHelper.getInstance().commit();
                    startUpgrading();
                }

            }

            @Override
            public void onError(String message, int code) {
                if (!isFinishing()) {
                    dismissLoading();
                    // A failed start request goes straight to the failure page and closes this
                    // one.
                    openFailedPage(); // 打开失败页面
                }
            }
        };

        CarManager.startOtaUpdate(requestDataCallback, otaBean.getSn());

    }

    /******************网络请求专栏***********************/

    private void startUpgrading() {
        Intent intent = new Intent(this, OTAUpgradingActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        intent.putExtra("signal", signal);
        // Countdown length in seconds for OTAUpgradingActivity; a value below 600 makes that
        // screen check status at once.
        intent.putExtra("update_min", 600); // 这里正常来说是 10 分钟
        startActivity(intent);
        // Records the start time per serial; OTAUpgradingActivity moves this value back by 600,000
        // ms when the upgrade ends.
        PreferenceHelper.getInstance().putLong("last_update_time" + otaBean.getSn(), System.currentTimeMillis());
        PreferenceHelper.getInstance().commit();
        // Result code 200 reports to a launching activity that started this one for a result that
        // an upgrade began.
        setResult(200, new Intent());
        finish(); // 关闭当前页面
    }

    /**
     * 更新失败页
     */
    private void openFailedPage() {
        Intent intent = new Intent(this, OTAUpgradeFailedActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        intent.putExtra("signal", signal);
        startActivity(intent);
        finish();
    }

    /**
     * 更新当前状态
     *
     * @param signal  信号等级
     * @param battery 电量值
     */
    private void updateStatus(int signal, int battery) {
        // Example: signal 2 and battery 70 show only the signal tip, while signal 4 and battery 80
        // hide the panel and request the start. Both limits are strict, so signal 3 and battery 60
        // pass.
        tvCurrentBattery.setText(getString(R.string.E2_18_Text_03) + "\n" + MessageFormat.format(getString(R.string.E2_18_Title_01_30), battery));
        // Each blocked branch dismisses the loading dialog itself, because no further request
        // follows.
        if (signal < 3 && battery < 60) {
            flOTATips.setVisibility(View.VISIBLE);
            tvOTAFailInfo.setText(getString(R.string.E2_19_Title_02_30) + "\n" + getString(R.string.E2_19_Title_03_30));
            dismissLoading();
        } else if (signal < 3) {
            flOTATips.setVisibility(View.VISIBLE);
            tvOTAFailInfo.setText(getString(R.string.E2_19_Title_02_30));
            dismissLoading();
        } else if (battery < 60) {
            flOTATips.setVisibility(View.VISIBLE);
            tvOTAFailInfo.setText(getString(R.string.E2_19_Title_03_30));
            dismissLoading();
        } else {
            flOTATips.setVisibility(View.GONE);
            // Loading stays visible here; fetchUpdateId's callback dismisses it.
            fetchUpdateId();
        }
    }


}
