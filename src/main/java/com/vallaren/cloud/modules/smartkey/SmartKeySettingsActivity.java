/*
 * Shows a settings screen that lets the user pick one of three smart-key modes for the car
 * identified by the "sn" intent extra: "1", "2" or "3". For modes "2" and "3" it also lets the
 * user pick a BLE signal threshold on a slider. initViews loads the saved mode and threshold from
 * the car bean into the old/new field pairs, and the click and slider handlers change only the new
 * values. The title-bar save button, or the back-press dialog, runs doSave, which sends the mode
 * and then the threshold to the server, and the threshold also to the ECU over BLE when connected.
 * refresh reads the ECU threshold and, if it differs, adopts it. afterSettings then decides
 * whether to reconnect, offer pairing, or stop BLE.
 */
package com.vallaren.cloud.modules.smartkey;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.BleCommandHelper;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.NiuSeekBar;
import com.vallaren.cloud.view.SettingItemChooseLayout;
import app.toast2.ToastUtils;

import java.util.Objects;

import datapoint.DataPointTable;

/**
 * 智能钥匙设置的详情页面
 */
public final class SmartKeySettingsActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Tag used for every log line from this screen.
     */
    private final String logTag = "SmartKeySettingsActivityTag";
    /**
     * Serial number from the "sn" extra, forced to "" when absent so that the later equals calls
     * and lookups never receive null.
     */
    private String sn = "";
    private CarManageBean carManageBean;
    private ScooterDeviceFeatures smartKeyFeature;
    /**
     * Saved mode and threshold as last loaded or read from the ECU. These defaults remain in place
     * when the car has no supported smart-key feature.
     */
    private String oldKey = "1";
    private int oldSignal = -25;
    /**
     * Values being edited. isChanged compares them with oldKey/oldSignal. newSignal starts at 0,
     * so the first refreshDistance call in initViews never hits its same-value early return.
     */
    private String newKey = oldKey;
    private int newSignal;
    /**
     * Created lazily by showSaveDialog and reused on every later back press.
     */
    private TwoButtonMsgDialog saveDialog;

    /**
     * Called when the layout is set up; the status bar is made translucent before the layout id is
     * handed back.
     */
    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.smart_key_settings_activity;
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_149);
    }

    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    /**
     * Save starts disabled and is enabled only by refreshSaveBtn once isChanged is true. For a car
     * without a supported feature the method returns early, leaving smartKeyFeature null and the
     * defaults in place, so back press never prompts.
     */
    @Override
    protected void initViews() {
        setTitleBarStatusPadding();
        setTitleBarRightEnabled(false);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setTitleAndDesc(R.string.Text_1141_L, R.string.Text_1143_L);
        ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setTitleAndDesc(R.string.Text_1142_L, R.string.Text_1144_L);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setTitleAndDesc(R.string.Text_1154_L, R.string.Text_1145_L);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setIcon(R.mipmap.icon_choose_small_blue);
        ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setIcon(R.mipmap.icon_choose_small_blue);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setIcon(R.mipmap.icon_choose_small_blue);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        if (null == sn) {
            sn = "";
        }
        Logger2.d(logTag, "initViews  sn=" + sn);
        carManageBean = CarManager.getInstance().getCarBySn(sn);
        // The car may be unknown for this sn, so a null bean is treated the same as an unsupported
        // feature.
        ScooterDeviceFeatures features = carManageBean != null
                ? carManageBean.getSmartKeyFeature() : null;
        if (null == features || !features.isSupport) {
            return;
        }
        smartKeyFeature = features;
        oldKey = smartKeyFeature.getBleKeyType();
        oldSignal = carManageBean.getBleKyeSensingSignalThreshold();
        int distance = SmartKeyServiceManager.checkSignal(oldSignal);
        // refreshDistance runs before newSignal is reassigned, so its same-value check compares
        // against the previous newSignal and the near/far labels get styled; the checkSignal
        // result is treated as a signal value by both calls.
        refreshDistance(distance);
        setSignalSeekBar(distance);
        newKey = oldKey;
        // Overwrites the value refreshDistance just stored, so the edited threshold starts equal
        // to the saved one and isChanged is false.
        newSignal = oldSignal;
        // showTip is false here, so the mode "3" explanation dialog appears only on a user tap.
        selectKeyType(newKey, false);

    }

    /**
     * Registers this activity for the three mode rows and the help link, and maps slider movement
     * to a threshold.
     */
    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setOnClickListener(this);
        ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setOnClickListener(this);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setOnClickListener(this);
        ((TextView) findViewById(R.id.smartKeyHelpTv)).setOnClickListener(this);
        ((NiuSeekBar) findViewById(R.id.signalSeekBar)).setOnProgressChangedListener(new NiuSeekBar.ProgressChangedListener() {
            @Override
            public void onProgressChanged(float progress) {
                Logger2.d(logTag, "onProgressChange, " + progress);
                // 进度 0~1 对应信号强度 -25 ~ -100
                refreshDistance(-(int) (progress * 75 + 25));
                refreshSaveBtn();
            }
        });
    }

    /**
     * Detaches every listener set in setEventListener, so no callbacks reach this activity after
     * teardown.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((TextView) findViewById(R.id.smartKeyHelpTv)).setOnClickListener(null);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setOnClickListener(null);
        ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setOnClickListener(null);
        ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setOnClickListener(null);
        ((NiuSeekBar) findViewById(R.id.signalSeekBar)).setOnProgressChangedListener(null);
    }

    /**
     * Runs the ECU threshold read only when BLE is connected, via getEcuBleKeySignalThreshold.
     */
    @Override
    protected void refresh() {
        super.refresh();
        getEcuBleKeySignalThreshold();
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        doSave();
    }

    /**
     * Prompts to save only when the feature is supported and something was edited; otherwise it
     * leaves normally.
     */
    @Override
    public void onBackPressed() {
        if (null != smartKeyFeature && smartKeyFeature.isSupport && isChanged()) {
            showSaveDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, and that matches none of the branches below.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.smartKeyHelpTv) {
            Intent intent = new Intent(getApplicationContext(), SmartKeyUseTipsActivity.class);
            startActivity(intent);
            return;
        }
        if (id != null && id == R.id.phoneBleKey) {
            // Each row stores its mode string and then re-evaluates whether save may be enabled.
            selectKeyType("2", true);
            refreshSaveBtn();
            return;
        }
        if (id != null && id == R.id.remoteCtrlAndPhoneBleKey) {
            selectKeyType("3", true);
            refreshSaveBtn();
            return;
        }
        if (id != null && id == R.id.remoteCtrlKey) {
            selectKeyType("1", true);
            refreshSaveBtn();
        }
    }

    /**
     * Updates newKey and the choice ticks. Mode "1" hides the signal slider and its tip. Modes "2"
     * and "3" show them and move the slider to newSignal, so an edited threshold survives
     * switching modes. A type other than "1"–"3" still sets newKey but leaves the views as they
     * were.
     */
    private void selectKeyType(String type, boolean showTip) {
        newKey = type;
        if (Objects.equals(newKey, "1")) {
            ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setChoosed(true);
            ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setChoosed(false);
            ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setChoosed(false);
            ((FrameLayout) findViewById(R.id.signalSettingLayout)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.signalDistanceTipTv)).setVisibility(View.GONE);
        } else if (Objects.equals(newKey, "2")) {
            ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setChoosed(false);
            ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setChoosed(true);
            ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setChoosed(false);
            ((FrameLayout) findViewById(R.id.signalSettingLayout)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.signalDistanceTipTv)).setVisibility(View.VISIBLE);
            setSignalSeekBar(newSignal);
        } else if (Objects.equals(newKey, "3")) {
            ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlKey)).setChoosed(false);
            ((SettingItemChooseLayout) findViewById(R.id.phoneBleKey)).setChoosed(false);
            ((SettingItemChooseLayout) findViewById(R.id.remoteCtrlAndPhoneBleKey)).setChoosed(true);
            // Only user-initiated selections of mode "3" show the explanatory dialog.
            if (showTip) {
                OneButtonMsgDialog dialog = new OneButtonMsgDialog(this);
                dialog.setTitle(R.string.Text_1147_L);
                dialog.setMessageText(R.string.Text_1133_L);
                dialog.show();
            }
            ((FrameLayout) findViewById(R.id.signalSettingLayout)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.signalDistanceTipTv)).setVisibility(View.VISIBLE);
            setSignalSeekBar(newSignal);
        }

    }

    /**
     * Records the signal as newSignal and makes one of the near/far labels bold and dark, the
     * other regular and gray. The boundary is -63: -63 and below count as far, and -62 and above
     * as near. Repeating the current value does nothing.
     */
    private void refreshDistance(int signal) {
        Logger2.d(logTag, "refreshDistance " + newSignal + " ---> " + signal);
        if (newSignal == signal) {
            return;
        }
        newSignal = signal;
        if (signal <= -63) {
            ((TextView) findViewById(R.id.farDistanceTv)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) findViewById(R.id.farDistanceTv)).setTextColor(ClickUtils.getColor(getApplicationContext(), R.color.l_black));
            ((TextView) findViewById(R.id.nearDistanceTv)).setTypeface(Typeface.DEFAULT);
            ((TextView) findViewById(R.id.nearDistanceTv)).setTextColor(ClickUtils.getColor(getApplicationContext(), R.color.d_gray_100));
        } else {
            ((TextView) findViewById(R.id.nearDistanceTv)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) findViewById(R.id.nearDistanceTv)).setTextColor(ClickUtils.getColor(getApplicationContext(), R.color.l_black));
            ((TextView) findViewById(R.id.farDistanceTv)).setTypeface(Typeface.DEFAULT);
            ((TextView) findViewById(R.id.farDistanceTv)).setTextColor(ClickUtils.getColor(getApplicationContext(), R.color.d_gray_100));
        }
    }

    private void setSignalSeekBar(int signal) {
        // Inverse of the slider mapping: -25 gives 0, -100 gives 1, and -62 gives 37/75 ≈ 0.493.
        // Passing a value outside -25 to -100 gives progress outside 0 to 1.
        float progress = (Math.abs(signal) - 25) / 75.0F;
        Logger2.d(logTag, "setSignalSeekBar, " + signal + "   " + progress);
        ((NiuSeekBar) findViewById(R.id.signalSeekBar)).setProgress(progress);
    }

    /**
     * Runs after a successful save. It returns the new mode as the "flag" extra with RESULT_OK
     * only if the mode changed, then finishes the screen. When the mode has phone BLE enabled and
     * this car is the current BLE car, it first reconnects or offers pairing.
     */
    private void afterSettings() {
        Logger2.d(logTag, "afterSettings  " + newKey);
        if (!Objects.equals(oldKey, newKey)) {
            Intent intent = new Intent();
            intent.putExtra("flag", newKey);
            setResult(RESULT_OK, intent);
        }
        // With no current BLE car, or a different one, the BLE session is left untouched.
        if (TextUtils.isEmpty(LordaZoManager.getInstance().getCarSn())) {
            Logger2.e(logTag, "afterSettings currentSn is null/empty");
            finish();
            return;
        }
        if (!sn.equals(LordaZoManager.getInstance().getCarSn())) {
            Logger2.e(logTag, "afterSettings other car");
            finish();
            return;
        }
        if (smartKeyFeature != null && smartKeyFeature.isEnablePhoneBleKey()) {
            Logger2.i(logTag, "afterSettings isPaired = " + LordaZoManager.getInstance().isPaired());
            // Fast path: this car is already current and paired, so it only needs a reconnect.
            if (LordaZoManager.getInstance().isCurrentCar(sn) && LordaZoManager.getInstance().isPaired()) {
                finish();
                LordaZoManager.getInstance().connect();
                return;
            }
            // Otherwise it switches the BLE manager to this car's stored connection info, if any,
            // and reconnects when that makes it paired.
            BleConnectInfo info = LordaZoManager.getInstance().getConnectInfo(sn);
            if (null != info) {
                LordaZoManager.getInstance().switchNativeCar(sn, info);
                if (LordaZoManager.getInstance().isPaired()) {
                    finish();
                    LordaZoManager.getInstance().connect();
                    return;
                }
            }
            ScooterDeviceFeatures supportFeatures = smartKeyFeature;
            Logger2.d(logTag, "afterSettings  " + supportFeatures);
            if (supportFeatures == null || !supportFeatures.isSupport) {
                finish();
                return;
            }
            // Not paired: the user chooses between opening the pairing screen and simply leaving,
            // and both buttons finish this screen.
            TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
            dialog.setMessageText(R.string.Text_1148_C);
            dialog.setAutoDismiss(true);
            dialog.swapButtonTexts(); // pairing is the right button: its word too
            dialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
                @Override
                public void onRightBtnClick(View v) {
                    SmartKeyBlePairingActivity.Companion.start(getApplicationContext());
                    finish();
                }

                @Override
                public void onLeftBtnClick(View v) {
                    finish();
                }
            });
            dialog.show();
        } else {
            // Phone BLE is disabled in the new mode, so the BLE manager is stopped after leaving.
            finish();
            LordaZoManager.getInstance().stop();
        }
    }

    /**
     * The mode takes priority. switchSmartKey goes on to save a changed threshold itself, so both
     * are sent in sequence. With the same mode, only a changed threshold is sent; otherwise
     * nothing happens.
     */
    private void doSave() {
        if (!Objects.equals(oldKey, newKey)) {
            switchSmartKey();
            return;
        }
        if (oldSignal != newSignal) {
            setBleKeySignalThreshold();
        }
    }

    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new TwoButtonMsgDialog(this);
            saveDialog.setTitle(R.string.B_151_C_12);
            saveDialog.setMessageText(R.string.B_141_L);
            saveDialog.setAutoDismiss(true);
            saveDialog.useDefaultButtons();
            saveDialog.swapButtonTexts(); // save is the right button: its word too
            // Left discards the edits and leaves; right saves, and afterSettings finishes the
            // screen when the save succeeds.
            saveDialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
                @Override
                public void onLeftBtnClick(View v) {
                    finish();
                }

                @Override
                public void onRightBtnClick(View v) {
                    doSave();
                }
            });
        }
        // Always true by this point, because the dialog was just created if it was missing.
        if (null != saveDialog) {
            saveDialog.show();
        }
    }

    /**
     * Sends the new mode to the server behind a non-cancelable loading dialog. On success, if the
     * updated feature reports phone BLE enabled and the threshold was edited, it chains into
     * setBleKeySignalThreshold, which later dismisses the loading dialog and calls afterSettings.
     * Otherwise it finishes here.
     */
    private void switchSmartKey() {
        Logger2.d(logTag, "switchSmartKey");
        showLoadingDialog(getResources().getString(R.string.PN_108), false);
        CarManager.updateBleKeyType(sn, newKey, new HttpCallback<String>() {
            @Override
            public void onError(String msg, int code) {
                // Results that arrive after the activity began finishing are dropped, so no dialog
                // or toast touches a closing screen.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), R.string.PN_110);
            }

            @Override
            public void onSuccess(ApiResponse<String> result) {
                if (isFinishing()) {
                    return;
                }
                if (null != smartKeyFeature) {
                    // The feature object is updated before isEnablePhoneBleKey is checked, so that
                    // check reflects the new mode.
                    smartKeyFeature.setBleKeyType(newKey);
                }
                if (smartKeyFeature != null && smartKeyFeature.isEnablePhoneBleKey()
                        && oldSignal != newSignal) {
                    setBleKeySignalThreshold();
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), R.string.PN_109);
                afterSettings();
            }
        });
        // Runs right after the request is issued, without waiting for the server result.
        SmartKeyServiceManager.saveBleKeyType(newKey);
    }

    /*设置灵敏度*/
    private void setBleKeySignalThreshold() {
        Logger2.d(logTag, "setBleKeySignalThreshold");
        // The value is captured so both callbacks store what was sent, even if the slider moves
        // while the requests are in flight.
        final int signal = newSignal;
        // When connected, the threshold is written to the ECU as well as to the server, in
        // parallel. The BLE result only updates the car bean and never touches the loading dialog
        // or the navigation.
        if (LordaZoManager.getInstance().isConnected()) {
            BleCommandHelper.INSTANCE.sendSingleField("write.blekey_signal_threshold", DataPointTable.INSTANCE.writeDataPoint("ecu_bt_blekey_signal_threshold", String.valueOf(signal)), new BleCommand.ResultCallback() {
                @Override
                public void onError(NiuBleException e) {
                    Logger2.e(logTag, "readEcuBleKeySignalThreshold, onCmdDataExecuteFail: " + e);
                }

                @Override
                public void onSuccess(String responseData) {
                    if (isFinishing()) {
                        return;
                    }
                    Logger2.d(logTag, "readEcuBleKeySignalThreshold, onCmdDataExecuteResponse: " + responseData);
                    if (carManageBean != null) {
                        carManageBean.setBleKyeSensingSignalThreshold(signal);
                    }
                }
            }, LordaZoManager.getInstance().getProtocolVersion(), LordaZoManager.getInstance().getMac());
        }

        showLoadingDialog(getResources().getString(R.string.PN_108), false);
        // The server response alone drives the loading dialog, the toast and afterSettings.
        CarManager.updateBleKeySignal(sn, signal, new HttpCallback<String>() {
            @Override
            public void onError(String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                Logger2.e(logTag, "setBleKeySignalThreshold fail " + msg);
                ToastUtils.show(getApplicationContext(), R.string.PN_110);
            }

            @Override
            public void onSuccess(ApiResponse<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), R.string.PN_109);
                Logger2.d(logTag, "setBleKeySignalThreshold success");
                if (carManageBean != null) {
                    carManageBean.setBleKyeSensingSignalThreshold(signal);
                }
                afterSettings();
            }
        });
        // Runs immediately, whatever the network outcome.
        SmartKeyServiceManager.saveBleKeySignal(signal);
    }

    private void refreshSaveBtn() {
        setTitleBarRightEnabled(isChanged());
    }

    /**
     * Uses Objects.equals so that a null mode from the feature compares without throwing.
     */
    private boolean isChanged() {
        if (!Objects.equals(oldKey, newKey)) {
            return true;
        }
        return oldSignal != newSignal;
    }

    /*获取灵敏度*/
    private void getEcuBleKeySignalThreshold() {
        if (LordaZoManager.getInstance().isConnected()) {
            showLoadingDialog();
            BleCommandHelper.INSTANCE.sendSingleField("read.blekey_signal_threshold", DataPointTable.INSTANCE.readDataPoint("ecu_bt_blekey_signal_threshold"), new BleCommand.ResultCallback() {
                @Override
                public void onError(NiuBleException e) {
                    Logger2.e(logTag, "getEcuBleKeySignalThreshold, onCmdDataExecuteFail: " + e);
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                }

                @Override
                public void onSuccess(String responseData) {
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    Logger2.d(logTag, "getEcuBleKeySignalThreshold, onCmdDataExecuteResponse: " + responseData);
                    // 1000 is the fallback when the field is missing or unreadable, and such a
                    // response changes nothing.
                    final int signal = JsonUtils2.getInt(responseData, "ecu_bt_blekey_signal_threshold", 1000);
                    if (signal == 1000) {
                        return;
                    }
                    // The car bean, the server, oldSignal, newSignal and the slider all take the
                    // ECU value here.
                    if (oldSignal != signal) {
                        //以ECU中的灵敏度为准，同步到服务器
                        if (carManageBean != null) {
                            carManageBean.setBleKyeSensingSignalThreshold(signal);
                        }
                        int distance = SmartKeyServiceManager.checkSignal(signal);
                        // Styling runs before newSignal is set to the read value, so the
                        // same-value early return inside refreshDistance does not skip it.
                        refreshDistance(distance);
                        setSignalSeekBar(distance);
                        newSignal = signal;
                        // Setting both values equal keeps isChanged false, so the ECU sync alone
                        // does not enable save or trigger the back prompt.
                        oldSignal = signal;
                        CarManager.updateBleKeySignal(sn, signal, new HttpCallback<String>() {
                            @Override
                            public void onError(String msg, int code) {
                                Logger2.e(logTag, "setBleKeySignalThreshold fail " + msg);
                            }

                            @Override
                            public void onSuccess(ApiResponse<String> result) {
                                Logger2.d(logTag, "setBleKeySignalThreshold success");
                            }
                        });
                    }
                }
            }, LordaZoManager.getInstance().getProtocolVersion(), LordaZoManager.getInstance().getMac());
        }
    }
}
