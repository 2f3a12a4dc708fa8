/*
 * Runs the OTA upgrade screen for one vehicle, identified by the OTABean passed in the intent and
 * keyed everywhere by its serial. On start it reads the persisted update id and start time for
 * that serial to decide whether an upgrade is already running, then fetches signal and battery
 * values to show. Pressing confirm fetches them again, checks them against the thresholds and, if
 * they pass, starts the upgrade and a countdown driven by message 101 on customizeHandler. The
 * countdown polls the upgrade status every 15 ticks, with a final poll at zero, and moves on to
 * the success or failed screen.
 */
package com.vallaren.cloud.modules.ota;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.OTAUpdateInfoBean;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.TimeUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.text.MessageFormat;

/**
 * OTA升级
 */
public class OTAUpgradeActivity extends BaseActivityNew {
    @BindView(R.id.img_ota_upgrade_close)
    ImageView imgOtaUpgradeClose;
    @BindView(R.id.img_ota_updgrade_gsm)
    ImageView imgOtaUpdgradeGsm;
    @BindView(R.id.bt_ota_confirm_upgrade)
    Button btOtaConfirmUpgrade;

    @BindView(R.id.tv_current_battery)
    TextView tvCurrentBattery;
    @BindView(R.id.ll_ota_upgrade_v2)
    LinearLayout llOTAUpgradeV2;
    @BindView(R.id.dialog_ota_tips)
    FrameLayout flOTATips;
    @BindView(R.id.tv_ota_fail_info)
    TextView tvOTAFailInfo;

    /**
     * Read from the intent; when it is null, initOtaState stops early and the confirm button does
     * nothing.
     */
    private OTABean otaBean;//车辆信息
    /**
     * Holds seconds left, not minutes: handleMessage lowers it by one per 1000 ms tick, starting
     * from 600 or from 600 minus the seconds elapsed since the stored start time.
     */
    private int countdownMinutes;
    /**
     * True while an upgrade is treated as running; it blocks confirm, makes close and back show
     * exitDialog, and makes a failed info fetch fall back to cached values.
     */
    private boolean upgrading;
    @BindView(R.id.text_ota_upgrade_4)
    TextView textOTAUpgrade4;
    /**
     * Built in initDialog; its right button finishes the activity and its left handler is empty.
     */
    TwoButtonMsgDialog exitDialog;
    /**
     * Last CSQ value, cached under "CSQ" plus the serial so it can be shown when a fetch fails.
     */
    private int signalStrength;
    /**
     * Cached under "BATTERY" plus the serial; checked against 60 in checkUpgradeConditions.
     */
    private int battery;//中控电池电量

    @Override
    protected int getContentView() {
        return R.layout.activity_otaupgrade;
    }

    @Override
    protected void initViews() {
        initDialog();

        // Carries the 101 tick messages that handleMessage consumes for the countdown.
        customizeHandler = new CustomizeHandler(this);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        initOtaState();
    }


    @OnClick({R.id.bt_ota_confirm_upgrade, R.id.img_ota_upgrade_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ota_confirm_upgrade:
                // Blocks a second start while a countdown runs or when no vehicle was passed in.
                if (otaBean == null || upgrading) {
                    return;
                }

                ActivityListUtils.getInstance().finishActivity(OTAUpdateAvailableActivity.class);
                // Passing true makes the fresh signal and battery values go through
                // checkUpgradeConditions before any upgrade request.
                requestUpdateInfo(true);
                break;
            case R.id.img_ota_upgrade_close:
                if (upgrading) {
                    // Leaving mid-upgrade needs confirmation through the dialog's right button.
                    exitDialog.show();
                } else {
                    finish();
                }

                break;
            case R.id.tv_ok:
                // Hides the threshold failure overlay shown by checkUpgradeConditions.
                flOTATips.setVisibility(View.GONE);
                break;
        }
    }


    /* 初始化Ota 状态*/
    private void initOtaState() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);

            if (otaBean == null) {
                return;
            }

            // A non-empty stored id means an upgrade was started for this serial and not yet
            // resolved.
            String updateId = PreferenceHelper.getInstance().getString5("OTAUPDATEID_" + otaBean.getSn(), "");

            long lastTime = PreferenceHelper.getInstance().getLong("last_update_time" + otaBean.getSn(), 0L);
            Log.d("test", "lastTime: " + lastTime + ",currentTime: " + System.currentTimeMillis());
            // Milliseconds since the stored start; for example 200000 ms gives 600 - 200 = 400
            // seconds left, and more than 600000 ms gives a value of zero or less.
            long updateMin = System.currentTimeMillis() - lastTime;
            if (lastTime == 0) {//没有更新时间,默认显示十分钟
                countdownMinutes = 600;
            } else {
                countdownMinutes = (int) (600 - updateMin / 1000);
            }

            // Both checks are needed: an id with an expired countdown is treated as not upgrading
            // and the button is re-enabled.
            if (!TextUtils.isEmpty(updateId) && countdownMinutes > 0) {
                upgrading = true;
                btOtaConfirmUpgrade.setBackgroundResource(R.drawable.selector_btn_light_red);
                btOtaConfirmUpgrade.setClickable(false);
                // Polls once right away with finalFinish false, so a finished upgrade jumps to the
                // success page without waiting 15 ticks.
                checkUpgradeStatus(false);
                Log.d("test", "updateMin" + countdownMinutes);
                customizeHandler.sendEmptyMessage(101);
            } else {
                upgrading = false;
                btOtaConfirmUpgrade.setClickable(true);
                btOtaConfirmUpgrade.setBackgroundResource(R.drawable.selector_btn_red);
            }

            // Only protocol version "2" shows the V2 block; an empty or null version leaves its
            // visibility as the layout sets it.
            if (!TextUtils.isEmpty(otaBean.getSs_protocol_ver())) {
                if ("2".equals(otaBean.getSs_protocol_ver().trim())) {
                    llOTAUpgradeV2.setVisibility(View.VISIBLE);
                    if (Constants.IS_DOMESTIC) {//国内
                        textOTAUpgrade4.setText(getString(R.string.E2_18_Text_07));
                    } else {//国外
                        textOTAUpgrade4.setText(getString(R.string.E2_18_Text_11));
                    }
                } else {
                    llOTAUpgradeV2.setVisibility(View.GONE);
                }
            }
            // Refreshes the display only; conditions are not checked on this path.
            requestUpdateInfo(false);
        }
    }

    /*查询OTA更新数据*/
    private void requestUpdateInfo(final boolean reqCheck) {
        showLoadingDialog();
        CarManager.getOtaUpdateInfo(new RequestDataCallback<OTAUpdateInfoBean>() {
            @Override
            public void onSuccess(ResultSupport<OTAUpdateInfoBean> result) {
                // The response can arrive after the activity has started finishing, so the UI is
                // left alone then.
                if (isFinishing()) {
                    return;
                }

                applyUpdateInfo(result.getData());

                if (reqCheck) {
                    checkUpgradeConditions(signalStrength, battery);
                }
                dismissLoading();
            }

            @Override
            public void onError(String errorCode, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Mid-upgrade, the cached values (defaults 5 and 60) are shown instead of an error
                // toast; no condition check happens on this path.
                if (upgrading) {
                    signalStrength = PreferenceHelper.getInstance().getInt2("CSQ" + otaBean.getSn(), 5);
                    battery = PreferenceHelper.getInstance().getInt2("BATTERY" + otaBean.getSn(), 60);
                    updateSignalIcon(signalStrength);
                    String message = getString(R.string.E2_18_Text_03) + "\n" + MessageFormat.format(getString(R.string.E2_18_Title_01_30), battery) + "";
                    tvCurrentBattery.setText(message);
                } else {
                    ToastView.showToast(getApplicationContext(), errorCode);
                }
            }
        }, otaBean.getSn());
    }

    /**
     * Skips everything once tvCurrentBattery is null; otherwise it caches both values per serial
     * so the error path can reuse them, and then updates the icon and text.
     */
    private void applyUpdateInfo(final OTAUpdateInfoBean updateInfo) {
        if (tvCurrentBattery != null) {
            signalStrength = updateInfo.getCsq();
            battery = updateInfo.getCentreCtrlBattery();//中控电池电量
            PreferenceHelper.getInstance().putInt("BATTERY" + otaBean.getSn(), battery);
            PreferenceHelper.getInstance().commit();
            PreferenceHelper.getInstance().putInt("CSQ" + otaBean.getSn(), signalStrength);
            PreferenceHelper.getInstance().commit();
            updateSignalIcon(signalStrength);
            String message = getString(R.string.E2_18_Text_03) + "\n" + MessageFormat.format(getString(R.string.E2_18_Title_01_30), battery);
            tvCurrentBattery.setText(message);
        }
    }

    /*检查是否满足升级条件*/
    private void checkUpgradeConditions(int csq, int battery) {
        // Both values must clear their thresholds. For example, CSQ 2 with battery 70 shows only
        // the signal message, CSQ 2 with battery 50 shows both messages, and CSQ 3 with battery 60
        // goes on to requestUpgrade.
        if (csq < 3 && battery < 60) {
            flOTATips.setVisibility(View.VISIBLE);
            tvOTAFailInfo.setText(getString(R.string.E2_19_Title_02_30) + "\n" + getString(R.string.E2_19_Title_03_30));
            dismissLoading();
        } else if (csq < 3) {
            flOTATips.setVisibility(View.VISIBLE);
            tvOTAFailInfo.setText(getString(R.string.E2_19_Title_02_30));
            dismissLoading();
        } else if (battery < 60) {
            flOTATips.setVisibility(View.VISIBLE);
            tvOTAFailInfo.setText(getString(R.string.E2_19_Title_03_30));
            dismissLoading();
        } else {
            flOTATips.setVisibility(View.GONE);
            requestUpgrade();
        }
    }

    /*请求升级*/
    private void requestUpgrade() {
        CarManager.startOtaUpdate(new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // A null or empty id is stored as "", which initOtaState later reads as no upgrade
                // running.
                String updateId = result.getData();

                if (TextUtils.isEmpty(updateId)) {
                    updateId = "";
                }
                PreferenceHelper.getInstance().putString("OTAUPDATEID_" + otaBean.getSn(), updateId);
                PreferenceHelper.getInstance().commit();
                startCountdown();
            }

            @Override
            public void onError(String errorCode, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // A failed start goes straight to the failed page without clearing the stored
                // keys.
                gotoFailedPage();
            }
        }, otaBean.getSn());
    }

    /* 开始倒计时*/
    private void startCountdown() {
        // When resuming a running upgrade the remaining seconds are kept; only a new start resets
        // them to 600.
        if (!upgrading) {
            countdownMinutes = 600;
            upgrading = true;
        }
        btOtaConfirmUpgrade.setBackgroundResource(R.drawable.selector_btn_light_red);
        btOtaConfirmUpgrade.setClickable(false);
        customizeHandler.sendEmptyMessage(101);
        // Stores now as the start time, so reopening the screen works out the remaining seconds
        // from this moment.
        PreferenceHelper.getInstance().putLong("last_update_time" + otaBean.getSn(), System.currentTimeMillis());
        PreferenceHelper.getInstance().commit();
    }

    /*跳转到升级失败页面*/
    private void gotoFailedPage() {
        Intent intent = new Intent(this, OTAUpgradeFailedActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        startActivity(intent);
        finish();
    }

    /*更新Gsm 信号*/
    private void updateSignalIcon(int csq) {
        if (imgOtaUpdgradeGsm != null) {
            // CSQ 1 to 5 map to matching icons; 0, negatives and values above 5 all show signal_0.
            switch (csq) {
                case 5:
                    imgOtaUpdgradeGsm.setImageResource(R.mipmap.signal_5);
                    break;
                case 4:
                    imgOtaUpdgradeGsm.setImageResource(R.mipmap.signal_4);
                    break;
                case 3:
                    imgOtaUpdgradeGsm.setImageResource(R.mipmap.signal_3);
                    break;
                case 2:
                    imgOtaUpdgradeGsm.setImageResource(R.mipmap.signal_2);
                    break;
                case 1:
                    imgOtaUpdgradeGsm.setImageResource(R.mipmap.signal_1);
                    break;
                default:
                    imgOtaUpdgradeGsm.setImageResource(R.mipmap.signal_0);
                    break;
            }
        }
    }

    //=======================OTA成功或者失败状态查询=================================
    //查询升级状态,状态为1时跳到升级成功页面;finalFinish为true或查询出错时跳到升级失败页面
    private void checkUpgradeStatus(final boolean finalFinish) {
        // A non-final poll whose status is not 1 changes nothing; a request error always clears
        // the stored id and time and shows the failed page. The stored update id is sent along
        // with the serial.
        CarManager.getOtaStatus(new RequestDataCallback<Integer>() {
            @Override
            public void onSuccess(ResultSupport<Integer> result) {
                if (isFinishing()) {
                    return;
                }
                int status = result.getData();
                Log.d("test", "status: " + status);
                if (status == 1) {
                    gotoSuccessPage();
                } else if (finalFinish) {
                    PreferenceHelper.getInstance().removeByPrefix("OTAUPDATEID_" + otaBean.getSn());
                    PreferenceHelper.getInstance().removeByPrefix("last_update_time" + otaBean.getSn());
                    gotoFailedPage();
                }
            }

            @Override
            public void onError(String errorCode, int code) {
                if (isFinishing()) {
                    return;
                }
                PreferenceHelper.getInstance().removeByPrefix("OTAUPDATEID_" + otaBean.getSn());
                PreferenceHelper.getInstance().removeByPrefix("last_update_time" + otaBean.getSn());
                gotoFailedPage();
            }
        }, otaBean.getSn(), PreferenceHelper.getInstance().getString5("OTAUPDATEID_" + otaBean.getSn(), ""));
    }

    /*转向升级成功页面*/
    private void gotoSuccessPage() {
        // Clearing both keys stops the next visit from resuming a countdown for this serial.
        PreferenceHelper.getInstance().removeByPrefix("OTAUPDATEID_" + otaBean.getSn());
        PreferenceHelper.getInstance().removeByPrefix("last_update_time" + otaBean.getSn());

        Intent intent = new Intent(OTAUpgradeActivity.this, OTAUpgradeSuccessActivity.class);

        intent.putExtra(OTABean.NAME, otaBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Each tick schedules the next one 1000 ms later until the value reaches zero.
                if (countdownMinutes > 0) {
                    countdownMinutes--;
                    Log.d("test", "updateMin: " + countdownMinutes + ",lastTime: " + System.currentTimeMillis());
                    btOtaConfirmUpgrade.setText(this.getString(R.string.E2_20_Header_01_24) + " " + TimeUtils.formatDuration(countdownMinutes));
                    customizeHandler.sendEmptyMessageDelayed(101, 1000L);
                    // From 600 this polls at 585, 570 and so on, and also at 0 just before the
                    // final tick.
                    if (countdownMinutes % 15 == 0) {//15秒去判断更进状态
                        checkUpgradeStatus(false);
                    }
                } else {
                    // Stops further ticks so the final poll, with finalFinish true, runs only
                    // once.
                    customizeHandler.removeCallbacksAndMessages(null);
                    checkUpgradeStatus(true);
                }
                break;
        }
    }

    private void initDialog() {
        exitDialog = new TwoButtonMsgDialog(this);
        exitDialog.setTitleVisible(false);
        exitDialog.setLeftButtonVisible(true);
        exitDialog.setRightButtonVisible(true);
        exitDialog.setLeftButtonText(getString(R.string.BT_02));
        exitDialog.setRightButtonText(getString(R.string.BT_01));
        exitDialog.setMessage(getString(R.string.E2_26_Text_01));
        exitDialog.setMessageGravity(Gravity.CENTER_HORIZONTAL);
        exitDialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {

            @Override
            public void onLeftBtnClick(View view) {

            }

            @Override
            public void onRightBtnClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mid-upgrade, back shows the exit dialog instead of finishing. Other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (upgrading && exitDialog != null) {
                exitDialog.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
