/*
 * Drives a vehicle OTA upgrade screen. It reads an OTABean from the launching intent and fetches
 * signal level and battery. When the user confirms and signal is at least 3 and battery at least
 * 60, it starts the update and runs a ten-minute countdown through handler message 101. OtaCache,
 * keyed by the bean's sn, holds the update id, start time, offline leave time and last readings,
 * so a re-entered page recomputes the remaining time and resumes. Status is polled on whole
 * minutes and once more at zero, and the flow ends on the success or failed page, each given the
 * same bean under the "data" extra.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.DialogInterface;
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

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.bean.OTAUpdateInfoBean;
import com.vallaren.cloud.dialog.OneButtonDialog;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.OtaCache;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import com.vallaren.cloud.store.UserSessionStore;

import app.event.MainThreadEvent;

import app.toast2.ToastUtils;

import app.config.AppConfig;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Package: com.vallaren.cloud.modules.carmanager
 * ClassName: OTAUpgradeActivity
 * Description: OTA升级界面
 */
public class OTAUpgradeActivity extends BaseActivityNew implements View.OnClickListener {

    private ImageView signalImage;
    private Button confirmUpgradeButton;
    private TextView batteryText;
    private LinearLayout upgradeV2Layout;
    private FrameLayout tipsDialogLayout;
    private TextView failInfoText;
    private TextView protocolText;


    /**
     * Built once in initViews and shown when the user tries to leave while a countdown runs.
     */
    private TwoButtonMsgDialog exitDialog;

    private OTABean otaBean;
    /**
     * Seconds left in the ten-minute countdown: recomputed from cached timestamps on entry, set to
     * 600 by startCountdown on a fresh start, and reduced by one on each 101 tick.
     */
    private int remainingSeconds;
    /**
     * True while an update is counting down. It blocks a second confirm, sends close and back
     * through exitDialog, and makes a failed info request fall back to cached readings.
     */
    private boolean countdownRunning;
    /**
     * Last known signal level, from the server or, after a failed fetch during a countdown, from
     * OtaCache; together with battery it starts at 0 until a reading arrives.
     */
    private int csq;
    private int battery;

    /**
     * Formats seconds as minutes and seconds, each zero-padded to two digits: 125 gives 02:05 and
     * 600 gives 10:00. Minutes are not capped, so 3725 gives 62:05.
     */
    public static String formatTime(long second) {
        long minute = second / 60;
        long sec = second % 60;
        return (minute < 10 ? "0" : "") + minute +  ":"  + (sec < 10 ? "0" : "") + sec;
    }

    /**
     * Reads the bean and decides whether to resume a countdown. It writes to the button,
     * upgradeV2Layout and protocolText, so those views must already be bound. A missing intent or
     * bean leaves every view untouched and sends no request.
     */
    private void loadScreenData() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra("data");
            if (otaBean != null) {
                String updateId = OtaCache.INSTANCE.getOtaUpdateId(otaBean.getSn());
                long lastUpdateTime = OtaCache.INSTANCE.getLastUpdateTime(otaBean.getSn());
                long noNetworkTime = OtaCache.INSTANCE.getNoNetworkTime(otaBean.getSn());
                Logger2.d("test", "lastTime: " + lastUpdateTime + ",currentTime: " + System.currentTimeMillis());
                // Elapsed milliseconds since the update started, measured up to the saved offline
                // leave time if there is one, otherwise up to now. Example: started at T and left
                // offline at T+120000, so 480 seconds remain however much later the page reopens.
                int timeDiff = (int) ((noNetworkTime > 0 ? noNetworkTime : System.currentTimeMillis()) - lastUpdateTime);
                // With no saved start time the full 600 seconds are set. Otherwise 150000 ms
                // elapsed gives 600 - 150 = 450, and more than 600 seconds elapsed gives a value
                // of zero or less, which skips resuming.
                if (lastUpdateTime == 0) {
                    remainingSeconds = 10 * 60;
                } else {
                    remainingSeconds = 10 * 60 - (timeDiff / 1000);
                }

                // 查询状态时保存了id, 并恢复离开
                if (UserSessionStore.getInstance().isLoggedIn() && !TextUtils.isEmpty(updateId) && remainingSeconds > 0) {
                    // Resuming needs a session, a cached id and time left. An id stored as empty
                    // by requestUpgradeConfirm fails the isEmpty test, so that update is not
                    // resumed.
                    countdownRunning = true;
                    confirmUpgradeButton.setBackgroundResource(R.drawable.selector_btn_light_red);
                    confirmUpgradeButton.setClickable(false);

                    // This call keeps the cached OTA entry for this sn while querying; passing
                    // false means a status other than success leaves the page as it is.
                    requestUpgradeStatus(false);
                    Logger2.d("test", "updateMin" + remainingSeconds);
                    // The first tick is posted with no delay, so the label shows the countdown at
                    // once. This path does not call startCountdown, so the saved start time stays
                    // as it was.
                    handler.sendEmptyMessage(101);
                } else {
                    // With nothing to resume the button stays clickable, so the user can confirm a
                    // new upgrade.
                    countdownRunning = false;
                    confirmUpgradeButton.setClickable(true);
                    confirmUpgradeButton.setBackgroundResource(R.drawable.red_btn_selector);
                }

                // Only protocol version "2", after trimming, shows the extra V2 section, with its
                // text chosen by the domestic flag. An empty version leaves the layout's
                // visibility unchanged.
                if (!TextUtils.isEmpty(otaBean.getSs_protocol_ver())) {
                    String pro = otaBean.getSs_protocol_ver().trim();
                    if ("2".equals(pro)) {
                        upgradeV2Layout.setVisibility(View.VISIBLE);
                        if (AppConfig.isDomestic) {
                            protocolText.setText(getString(R.string.E2_18_Text_07));
                        } else {
                            protocolText.setText(getString(R.string.E2_18_Text_11));
                        }
                    } else {
                        upgradeV2Layout.setVisibility(View.GONE);
                    }
                }
                // Readings are fetched in both branches; false means only display them, with no
                // condition check and no start request.
                requestUpgradeInfo(false);

            }
        }
    }

    /**
     * 检查是否在线
     * 离线为false
     */
    private boolean ensureDeviceOnline() {
        // A logged-out session counts as offline. The button returns to its clickable confirm
        // state, the offline dialog closes the page, and pending 101 ticks are removed so the
        // countdown stops.
        if (!UserSessionStore.getInstance().isLoggedIn()) {
            confirmUpgradeButton.setClickable(true);
            confirmUpgradeButton.setBackgroundResource(R.drawable.red_btn_selector);
            confirmUpgradeButton.setText(getString(R.string.E2_18_Title_01_38));
            showOfflineDialog();

            handler.removeMessages(101);
            return false;
        }
        return true;
    }

    /**
     * @param fromHandler boolean 查询失败后是否进入失败界面
     */
    private void requestUpgradeStatus(final boolean fromHandler) {
        if (!ensureDeviceOnline())
            return;

        // The running update's id is read before the cached entry is cleared, so the status
        // request asks after that update.
        final String updateId = OtaCache.INSTANCE.getOtaUpdateId(otaBean.getSn());
        // On the final query the cached entry for this sn is removed before the answer is known,
        // whatever that answer turns out to be.
        if (fromHandler)
            OtaCache.INSTANCE.removeOta(otaBean.getSn());

        CarManager.getOtaStatus(new RequestCallback<Integer>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing())
                    return;
                // Only the final query turns a failed request into the failed page; minute polls
                // ignore failures and the countdown goes on.
                if (fromHandler) {
                    openFailedPage();
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<Integer> result) {
                if (isFinishing())
                    return;
                Integer status = result.getData();
                Logger2.d("test", "status: " + status);
                // Status 1 is the only success value. Any other or null status counts as not
                // finished, which ends the flow only when fromHandler is true.
                if (status != null && status == 1) { // success
                    OtaCache.INSTANCE.removeOta(otaBean.getSn());
                    openSuccessPage();
                } else {
                    if (fromHandler) {
                        openFailedPage();
                    }
                }
            }
        }, otaBean.getSn(), updateId);
    }

    /**
     * @param upgradeConfirm boolean 是否直接升级
     */
    private void requestUpgradeInfo(final boolean upgradeConfirm) {
        if (!ensureDeviceOnline())
            return;

        // The loading dialog is dismissed in both callbacks. On success it stays up until any
        // condition check has run.
        showLoadingDialog();
        CarManager.getOtaUpdateInfo(new RequestCallback<OTAUpdateInfoBean>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing())
                    return;
                dismissLoading();
                // During a countdown a failed fetch shows the readings cached by applyUpdateInfo,
                // so signal and battery stay on screen. Before a countdown the message is shown
                // instead, and an upgradeConfirm request ends here with no update started.
                if (countdownRunning) {
                    csq = OtaCache.INSTANCE.getCsq(otaBean.getSn());
                    battery = OtaCache.INSTANCE.getBattery(otaBean.getSn());
                    updateSignalIcon(csq);
                    batteryText.setText(getString(R.string.E2_18_Text_03) + "\n" + MessageFormat.format(getString(R.string.E2_18_Title_01_30), battery));
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<OTAUpdateInfoBean> result) {
                if (isFinishing())
                    return;

                // applyUpdateInfo writes the fresh csq and battery into the fields before
                // checkUpgradeConditions reads them, so the check uses this response's values.
                applyUpdateInfo(result.getData());
                if (upgradeConfirm) {
                    checkUpgradeConditions(csq, battery);
                }
                dismissLoading();
            }
        }, otaBean.getSn());
    }

    /**
     * 初始化 退出升级对话框
     */
    private void initExitDialog() {
        // The dialog is set non-cancelable. Its left button does nothing itself, and its right
        // button finishes the page.
        exitDialog = new TwoButtonMsgDialog(this);
        exitDialog.setDialogCancelable(false);
        exitDialog.setAutoDismiss(true);
        exitDialog.setTitleVisibility(View.GONE);
        exitDialog.setLeftButtonText(getString(R.string.BT_02));
        exitDialog.setRightButtonText(getString(R.string.BT_01));
        exitDialog.setMessage(getString(R.string.E2_26_Text_01));
        exitDialog.setMessageGravity(Gravity.CENTER_HORIZONTAL);
        exitDialog.setOnButtonClickListener(new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick(View view) {

            }

            @Override
            public void onRightBtnClick(View view) {
                finish();
            }
        });
    }

    /**
     * Maps signal levels 1 to 5 to matching icons; 0, negative values and anything above 5 all
     * show signal_0. Does nothing if the image view is not bound.
     */
    private void updateSignalIcon(int signal) {
        if (signalImage == null)
            return;
        switch (signal) {
            case 1:
                signalImage.setImageResource(R.mipmap.signal_1);
                break;
            case 2:
                signalImage.setImageResource(R.mipmap.signal_2);
                break;
            case 3:
                signalImage.setImageResource(R.mipmap.signal_3);
                break;
            case 4:
                signalImage.setImageResource(R.mipmap.signal_4);
                break;
            case 5:
                signalImage.setImageResource(R.mipmap.signal_5);
                break;
            default:
                signalImage.setImageResource(R.mipmap.signal_0);
                break;
        }
    }

    /**
     * Both the button and any dismissal finish the page, so it does not stay open while logged
     * out.
     */
    private void showOfflineDialog() {
        OneButtonMsgDialog dialog = new OneButtonMsgDialog(this);
        dialog.setMessage(getString(R.string.B80_Text_02));
        dialog.setTitleVisibility(View.GONE);
        dialog.setOnButtonClickListener(new OneButtonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Copies csq and the getCentreCtrlBattery value into the fields and into OtaCache, which a
     * later failed fetch falls back to. Returns before changing anything if batteryText is not
     * bound.
     */
    private void applyUpdateInfo(OTAUpdateInfoBean bean) {
        if (batteryText == null)
            return;
        csq = bean.getCsq();
        battery = bean.getCentreCtrlBattery();
        OtaCache.INSTANCE.saveBattery(otaBean.getSn(), battery);
        OtaCache.INSTANCE.saveCsq(otaBean.getSn(), csq);
        updateSignalIcon(csq);
        batteryText.setText(getString(R.string.E2_18_Text_03) + "\n" + MessageFormat.format(getString(R.string.E2_18_Title_01_30), battery));
    }

    /**
     * Asks the server to start the update for this sn. A failure opens the failed page. Success
     * caches the returned id, or an empty string if none came back, and starts the countdown.
     */
    private void requestUpgradeConfirm() {
        CarManager.startOtaUpdate(new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing())
                    return;
                dismissLoading();
                openFailedPage();
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (isFinishing())
                    return;
                dismissLoading();
                String updateId = result.getData();
                if (TextUtils.isEmpty(updateId))
                    updateId = "";
                //保存updateId
                OtaCache.INSTANCE.saveOtaUpdateId(otaBean.getSn(), updateId);

                startCountdown();
            }
        }, otaBean.getSn());
    }

    private void openFailedPage() {
        Intent intent = new Intent(this, OTAUpgradeFailedActivity.class);
        intent.putExtra("data", otaBean);
        startActivity(intent);
        finish();
    }

    /**
     * A fresh start sets 600 seconds and marks the countdown running; one already running keeps
     * its remaining time. In both cases the button is locked, the first tick is posted, and now is
     * saved as the start time that loadScreenData later subtracts from.
     */
    private void startCountdown() {
        if (!countdownRunning) { // 非恢复进入
            remainingSeconds = 10 * 60;
            countdownRunning = true;
        }
        confirmUpgradeButton.setBackgroundResource(R.drawable.selector_btn_light_red);
        confirmUpgradeButton.setClickable(false);
        handler.sendEmptyMessage(101);
        OtaCache.INSTANCE.saveLastUpdateTime(otaBean.getSn(), System.currentTimeMillis()); // 记录当前时间
    }

    private void openSuccessPage() {
        Intent intent = new Intent(this, OTAUpgradeSuccessActivity.class);
        intent.putExtra("data", otaBean);
        startActivity(intent);
        finish();
    }

    /**
     * Signal below 3 or battery below 60 shows the tips overlay with one or both messages and
     * starts nothing. For example, signal 2 with battery 75 shows only the signal message, while
     * signal 3 with battery 60 passes and requests the upgrade.
     */
    private void checkUpgradeConditions(int signal, int battery) {
        if (signal < 3 && battery < 60) {
            tipsDialogLayout.setVisibility(View.VISIBLE);
            failInfoText.setText(getString(R.string.E_56_C_30) + "\n" + getString(R.string.E_57_C_30));
            dismissLoading();
        } else if (signal < 3) {
            tipsDialogLayout.setVisibility(View.VISIBLE);
            failInfoText.setText(getString(R.string.E_56_C_30));
            dismissLoading();
        } else if (battery < 60) {
            tipsDialogLayout.setVisibility(View.VISIBLE);
            failInfoText.setText(getString(R.string.E_57_C_30));
            dismissLoading();
        } else {
            tipsDialogLayout.setVisibility(View.GONE);
            requestUpgradeConfirm();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    Logger2.d("test", "updateMin: " + remainingSeconds + ",lastTime: " + System.currentTimeMillis());
                    confirmUpgradeButton.setText(getString(R.string.E2_20_Header_01_24) + " " + formatTime(remainingSeconds));
                    handler.sendEmptyMessageDelayed(101, 1000);
                    // A minute boundary such as 540 or 480 triggers a poll that acts only on
                    // success. This also fires when the count drops from 1 to 0.
                    if (remainingSeconds % 60 == 0) {
                        requestUpgradeStatus(false);
                    }
                } else {
                    // At zero no next tick is posted. All handler messages are cleared, and this
                    // final query turns any non-success result into the failed page.
                    handler.removeCallbacksAndMessages(null);
                    requestUpgradeStatus(true);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otaupgrade;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        loadScreenData();
    }

    @Override
    protected void initViews() {
        signalImage = findViewById(R.id.img_ota_updgrade_gsm);
        confirmUpgradeButton = findViewById(R.id.bt_ota_confirm_upgrade);
        batteryText = findViewById(R.id.tv_current_battery);

        upgradeV2Layout = findViewById(R.id.ll_ota_upgrade_v2);
        tipsDialogLayout = findViewById(R.id.dialog_ota_tips);
        failInfoText = findViewById(R.id.tv_ota_fail_info);
        protocolText = findViewById(R.id.text_ota_upgrade_4);

        ImageView closeImage = findViewById(R.id.img_ota_upgrade_close);
        TextView okText = findViewById(R.id.tv_ok); // ok
        confirmUpgradeButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        okText.setOnClickListener(this);

        // The exit dialog must exist before close or back is pressed during a countdown.
        initExitDialog();
        // refresh is called while the views are being bound; loadScreenData runs from initValue and
        // needs confirmUpgradeButton already assigned.
        refresh();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_ota_upgrade_close) {
            // Closing during a countdown asks for confirmation first; otherwise the page just
            // finishes.
            if (countdownRunning) {
                exitDialog.show();
            } else {
                finish();
            }
        } else if (id == R.id.bt_ota_confirm_upgrade) {
            // Confirm acts only when a bean exists and no countdown runs. It fetches fresh
            // readings with upgradeConfirm true, which leads to the condition check and possibly
            // the start request.
            if (otaBean != null && !countdownRunning) {
                // 关闭更新信息页
                ActivityStack.INSTANCE.finishActivity(OTAUpdateAvailableActivity.class);
                requestUpgradeInfo(true);
            }
        } else if (id == R.id.tv_ok) {
            // Hides the tips overlay shown by checkUpgradeConditions.
            tipsDialogLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This leave time is what loadScreenData later uses in place of the current time when it
        // computes the remaining seconds.
        if (!UserSessionStore.getInstance().isLoggedIn()) {
            OtaCache.INSTANCE.saveNoNetworkTime(otaBean.getSn(), System.currentTimeMillis()); // 离线时, 保存时间
        }
        // Posts MainThreadEvent(1) on every destroy; the success page posts 0.
        EventBus.getDefault().post(new MainThreadEvent(1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during a countdown asks for confirmation through exitDialog when it exists,
            // otherwise it leaves directly; the key is consumed either way.
            if (countdownRunning) {
                if (exitDialog != null) {
                    exitDialog.show();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back go to the base handler.
        return super.onKeyDown(keyCode, event);
    }
}
