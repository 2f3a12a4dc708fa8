/*
 * Builds the anti-theft settings screen. initValue reads the master switch, the three alarm rows
 * and the stored mode from SettingShare, then shows or hides panels to match. Taps reach onClick,
 * which ignores rapid repeats. The four alarm buttons go to postSwitchStatus, sometimes through
 * showConfirmDialog first, and only a successful server reply flips both the stored flag and the
 * visible switch. Mode taps move switchMode, whose listener restyles the three mode labels and
 * calls postModeChange; that sends the mode only when it differs from the stored one and restores
 * the stored mode on failure.
 */
package com.vallaren.cloud.myinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.SwitchLayout;
import com.vallaren.view.SwitchButton;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 安防开关和设置
 */
public class AntiTheftSettingsActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Master switch pair: the button carries the click listener, while the switch only displays
     * the state, which changes after the server accepts a request or when initValue loads it.
     */
    @BindView(R.id.switch_anti_theft)
    SwitchButton switchAntiTheft;
    @BindView(R.id.bt_anti_theft)
    Button btAntiTheft;

    /**
     * switchMode positions 1, 2 and 3 correspond to the sensitivity, normal and low labels below;
     * llModeSettings is visible only while the master switch is on.
     */
    @BindView(R.id.switch_mode)
    SwitchLayout switchMode;
    @BindView(R.id.ll_mode_settings)
    LinearLayout llModeSettings;
    @BindView(R.id.tv_mode_label)
    TextView tvCurMode;
    @BindView(R.id.tv_cur_mode_exp)
    TextView tvCurModeExp;
    @BindView(R.id.tv_mode_sensitivity)
    TextView tvModeSensitivity;
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.tv_mode_low)
    TextView tvModeLow;

    /**
     * Each alarm row (shake, dump, gyroscope) has a container hidden when its *_is_show flag is
     * false, a display switch, a tap button and a caption listing supported types.
     */
    @BindView(R.id.ll_shake)
    LinearLayout llShake;
    @BindView(R.id.switch_shake)
    SwitchButton switchShake;
    @BindView(R.id.bt_shake)
    Button btShake;
    @BindView(R.id.tv_shake_car_type)
    TextView tvShakeCarType;

    @BindView(R.id.ll_dump)
    LinearLayout llDump;
    @BindView(R.id.switch_dump)
    SwitchButton switchDump;
    @BindView(R.id.bt_dump)
    Button btDump;
    @BindView(R.id.tv_dump_car_type)
    TextView tvDumpCarType;

    @BindView(R.id.ll_gyroscope)
    LinearLayout llGyroscope;
    @BindView(R.id.switch_gyroscope)
    SwitchButton switchGyroscope;
    @BindView(R.id.bt_gyroscope)
    Button btGyroscope;
    @BindView(R.id.tv_gyroscope_car_type)
    TextView tvGyroscopeCarType;

    /**
     * Tapping this label opens an explanatory web page in X5WebViewActivity.
     */
    @BindView(R.id.tv_anfang_explain)
    TextView tvAnfangExplain;

    @Override
    protected int getContentView() {
        return R.layout.activity_anti_theft_settings;
    }

    @Override
    protected void initViews() {
        // 设置切换按钮
        switchShake.setThumbDrawableRes(R.drawable.ios_thumb);
        switchDump.setThumbDrawableRes(R.drawable.ios_thumb);
        switchGyroscope.setThumbDrawableRes(R.drawable.ios_thumb);
        switchAntiTheft.setThumbDrawableRes(R.drawable.ios_thumb);

    }

    @Override
    protected void setEventListener() {
        btAntiTheft.setOnClickListener(this);
        btShake.setOnClickListener(this);
        btDump.setOnClickListener(this);
        btGyroscope.setOnClickListener(this);

        // 模式切换
        switchMode.setOnModeChangedListener(new SwitchLayout.OnModeChangedListener() {
            @Override
            public void onModeChanged(int targetPosition) {
                // Each case enlarges the chosen label to 17sp in color_292929 and sets the other
                // two to 16sp in color_929292. For example, position 2 fills the E5_4_Title_06_20
                // pattern with E5_4_Title_08_16, shows E5_4_Text_04 and highlights tvModeNormal;
                // any other position leaves the labels as they were.
                switch (targetPosition) {
                    case 1:
                        tvCurMode.setText(MessageFormat.format(getString(R.string.E5_4_Title_06_20), getString(R.string.E5_4_Title_07_16)));
                        tvCurModeExp.setText(getString(R.string.E5_4_Text_05));
                        tvModeSensitivity.setTextColor(getResources().getColor(R.color.color_292929));
                        tvModeSensitivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        tvModeNormal.setTextColor(getResources().getColor(R.color.color_929292));
                        tvModeNormal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvModeLow.setTextColor(getResources().getColor(R.color.color_929292));
                        tvModeLow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                    case 2:
                        tvCurMode.setText(MessageFormat.format(getString(R.string.E5_4_Title_06_20), getString(R.string.E5_4_Title_08_16)));
                        tvCurModeExp.setText(getString(R.string.E5_4_Text_04));
                        tvModeSensitivity.setTextColor(getResources().getColor(R.color.color_929292));
                        tvModeSensitivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvModeNormal.setTextColor(getResources().getColor(R.color.color_292929));
                        tvModeNormal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        tvModeLow.setTextColor(getResources().getColor(R.color.color_929292));
                        tvModeLow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                    case 3:
                        tvCurMode.setText(MessageFormat.format(getString(R.string.E5_4_Title_06_20), getString(R.string.E5_4_Title_09_16)));
                        tvCurModeExp.setText(getString(R.string.E5_4_Text_06));
                        tvModeSensitivity.setTextColor(getResources().getColor(R.color.color_929292));
                        tvModeSensitivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvModeNormal.setTextColor(getResources().getColor(R.color.color_929292));
                        tvModeNormal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvModeLow.setTextColor(getResources().getColor(R.color.color_292929));
                        tvModeLow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        break;
                }
                // Runs after the labels change, so the screen shows the new mode before the server
                // answers; postModeChange moves switchMode back to the stored mode if the request
                // fails or is refused.
                postModeChange(targetPosition);

            }
        });
        // The mode labels do not send requests themselves; onClick only moves switchMode, and its
        // listener above does the rest.
        tvModeSensitivity.setOnClickListener(this);
        tvModeNormal.setOnClickListener(this);
        tvModeLow.setOnClickListener(this);

        tvAnfangExplain.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // 安防总开关
        switchAntiTheft.setCheckedImmediately(SettingShare.getInstance().getSwitch("umd"));
        // Passing the stored mode means postModeChange, if reached, finds no difference and sends
        // nothing.
        if (switchAntiTheft.isChecked()) {
            llModeSettings.setVisibility(View.VISIBLE);
            switchMode.setMode(SettingShare.getInstance().getAntiTheftMode());
        } else {
            llModeSettings.setVisibility(View.GONE);
        }

        // 震动报警开关
        boolean shakeShow = SettingShare.getInstance().getBoolean("shock_is_show");
        if (shakeShow) {
            llShake.setVisibility(View.VISIBLE);
            switchShake.setCheckedImmediately(SettingShare.getInstance().getSwitch("shock"));
            String type = SettingShare.getInstance().getString("shock_support");
            // TextUtils.isEmpty treats null and "" alike, so the caption is hidden when no support
            // list is stored.
            if (TextUtils.isEmpty(type)) {
                tvShakeCarType.setVisibility(View.GONE);
            } else {
                tvShakeCarType.setVisibility(View.VISIBLE);
                // The stored list is comma separated; for example "A,B" is shown as "A B" inside
                // the E5_4_Title_02_20 pattern.
                String carType = type.replace(",", " ");
                tvShakeCarType.setText(MessageFormat.format(getString(R.string.E5_4_Title_02_20), carType));
            }
        } else {
            llShake.setVisibility(View.GONE);
        }

        // 侧翻报警开关
        boolean dumpShow = SettingShare.getInstance().getBoolean("tipper_is_show");
        if (dumpShow) {
            llDump.setVisibility(View.VISIBLE);
            switchDump.setCheckedImmediately(SettingShare.getInstance().getSwitch("tipper"));
            String type = SettingShare.getInstance().getString("tipper_support");
            if (TextUtils.isEmpty(type)) {
                tvDumpCarType.setVisibility(View.GONE);
            } else {
                tvDumpCarType.setVisibility(View.VISIBLE);
                String carType = type.replace(",", " ");
                tvDumpCarType.setText(MessageFormat.format(getString(R.string.E5_4_Title_02_20), carType));
            }
        } else {
            llDump.setVisibility(View.GONE);
        }

        // 位移报警开关
        boolean gyroShow = SettingShare.getInstance().getBoolean("gyro_is_show");
        if (gyroShow) {
            llGyroscope.setVisibility(View.VISIBLE);
            switchGyroscope.setCheckedImmediately(SettingShare.getInstance().getSwitch("gyro"));
            String type = SettingShare.getInstance().getString("gyro_support");
            if (TextUtils.isEmpty(type)) {
                tvGyroscopeCarType.setVisibility(View.GONE);
            } else {
                tvGyroscopeCarType.setVisibility(View.VISIBLE);
                String carType = type.replace(",", " ");
                tvGyroscopeCarType.setText(MessageFormat.format(getString(R.string.E5_4_Title_02_20), carType));
            }
        } else {
            llGyroscope.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E5_4_Header_01_24);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by UIUtils.isFastClick are dropped entirely, which keeps a double tap from
        // sending two opposite toggle requests.
        if (!UIUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.bt_shake:
                    // Each button pairs a numeric type code with a SettingShare key: 9 shock, 10
                    // tipper, 11 gyro, 12 umd.
                    postSwitchStatus(switchShake, 9, "shock");
                    break;
                case R.id.bt_dump:
                    postSwitchStatus(switchDump, 10, "tipper");
                    break;
                case R.id.bt_gyroscope:
                    // Together with the umd case below, confirmation is asked whenever the tap
                    // would leave both the master switch and the gyroscope switch off; every other
                    // toggle is sent directly.
                    if (!switchAntiTheft.isChecked() && switchGyroscope.isChecked()) {
                        showConfirmDialog(switchGyroscope, 11, "gyro");
                    } else {
                        postSwitchStatus(switchGyroscope, 11, "gyro");
                    }
                    break;
                case R.id.bt_anti_theft:
                    if (switchAntiTheft.isChecked() && !switchGyroscope.isChecked()) {
                        showConfirmDialog(switchAntiTheft, 12, "umd");
                    } else {
                        postSwitchStatus(switchAntiTheft, 12, "umd");
                    }
                    break;

                // 切换安防模式
                case R.id.tv_mode_sensitivity:
                    // Mode labels only move switchMode when it is not already on their position,
                    // so tapping the current mode triggers nothing.
                    int positionSen = switchMode.getMode();
                    if (positionSen != 1) {
                        switchMode.setMode(1);
                    }
                    break;
                case R.id.tv_mode_normal:
                    int positionNor = switchMode.getMode();
                    if (positionNor != 2) {
                        switchMode.setMode(2);
                    }
                    break;
                case R.id.tv_mode_low:
                    int positionLow = switchMode.getMode();
                    if (positionLow != 3) {
                        switchMode.setMode(3);
                    }
                    break;

                case R.id.tv_anfang_explain:
                    Intent intent = new Intent(this, X5WebViewActivity.class);
                    intent.putExtra("x5_webview_url", "https://m.vendor.example/ac/instruction");
                    intent.putExtra("x5_webview_navigation_show", false);
                    intent.putExtra("x5_webview_title_show", true);
                    intent.putExtra("x5_webview_title", getString(R.string.E5_8_Header_01_24));
                    intent.putExtra("x5_webview_cache", true);
                    // The activity is started from the application context rather than this
                    // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 设置推送开关状态
     *
     * @param switchBtn 开关
     * @param type      类型值
     * @param setType   设置类型值
     */
    private void postSwitchStatus(final SwitchButton switchBtn, final int type, final String setType) {
        // The request always asks for the opposite of the stored flag, not of the switch's visible
        // state; the switch and store change only in onSuccess.
        showLoadingDialog();
        RequestDataCallback callback = new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport resultSupport) {
                if (!isFinishing()) {
                    // Recomputed from the store at reply time, so it equals the status that was
                    // sent as long as the store was not changed in between.
                    boolean isEnable = !SettingShare.getInstance().getSwitch(setType);
                    switchBtn.setChecked(isEnable);
                    SettingShare.getInstance().setSwitch(isEnable, setType);
                    // 埋点的代码
                    EventStatistic.getInstance().PushSettingsToSwitchAntiTheft(isEnable);
                    // The AntiTheft event above fires for every key; this switch adds the
                    // key-specific event, and for umd also shows or hides the mode panel and
                    // reloads the stored mode into switchMode.
                    switch (setType) {
                        case "shock":
                            EventStatistic.getInstance().PushSettingsToSwitchShock(isEnable);
                            break;
                        case "tipper":
                            EventStatistic.getInstance().PushSettingsToSwitchTipper(isEnable);
                            break;
                        case "gyro":
                            EventStatistic.getInstance().PushSettingsToSwitchGyro(isEnable);
                            break;
                        case "umd":
                            if (isEnable) {
                                llModeSettings.setVisibility(View.VISIBLE);
                                switchMode.setMode(SettingShare.getInstance().getAntiTheftMode());
                            } else {
                                llModeSettings.setVisibility(View.GONE);
                            }
                            EventStatistic.getInstance().PushSettingsToSwitchUmd(isEnable);
                            break;
                    }
                    // Loading is dismissed only while the activity is alive; after finishing, the
                    // reply is ignored entirely.
                    dismissLoading();
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                if (!isFinishing()) {
                    // On failure neither the switch nor the store changes, so the screen keeps its
                    // previous state and only the error text is shown.
                    ToastView.showToast(MyApplication.mContext, errorMsg);
                    dismissLoading();
                }
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns the code and boolean into text; for example, with "shock"
        // stored false the request carries type "9" and status "true".
        params.put("type", "" + type);
        params.put("status", "" + !SettingShare.getInstance().getSwitch(setType));
        DynamicApi.setPushSetting(params.get("type"), params.get("status"), callback);
    }

    /**
     * Sends a mode only when it differs from the stored one; the store is updated from the
     * callback, not here, so a rejected change never reaches SettingShare.
     */
    private void postModeChange(final int mode) {
        RequestDataCallback callback = new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport res) {
                // Status 0 is the only accepted result; any other status counts as refusal and
                // switchMode returns to the stored mode.
                if (res.getStatus() == 0) {
                    // If the application context is gone, the method returns without storing, and
                    // switchMode keeps the new position.
                    if (null == MyApplication.mContext) {
                        return;
                    }
                    SettingShare.getInstance().setAntiTheftMode(mode);
                } else {
                    switchMode.setMode(SettingShare.getInstance().getAntiTheftMode());
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                if (!isFinishing()) {
                    // For example, stored mode 2 and a tap on low sends 3; on error switchMode
                    // goes back to 2, and postModeChange then sees no difference and sends no
                    // second request.
                    switchMode.setMode(SettingShare.getInstance().getAntiTheftMode());
                }
            }
        };

        if (SettingShare.getInstance().getAntiTheftMode() != mode) {
            DynamicApi.setAntiTheftPushMode(mode, callback);
        }
    }

    /**
     * Asks before a toggle that would leave both master and gyroscope off; confirming forwards the
     * same switch, type and key to postSwitchStatus.
     */
    private void showConfirmDialog(final SwitchButton switchButton, final int type, final String setType) {
        final View view = View.inflate(this, R.layout.dialog_push_settings, null);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(view);
        // 设置大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is made 105dp narrower than the screen, converted to pixels with
        // DensityUtil.dip2px.
        int width = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 105);
        lp.width = width;

        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog closes before the request starts, so only the loading dialog is
                // showing while it runs.
                postSwitchStatus(switchButton, type, setType);
            }
        });
        // Cancel only closes the dialog: nothing is sent, and the switch and stored flag stay as
        // they were.
        tvCancel.setOnClickListener(new View.OnClickListener() {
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
     * 全角转半角的方法
     */
    public static String toSBC(String input) {
        // Works on a copy of the characters; a null input throws NullPointerException from
        // toCharArray.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes 32, and codes strictly between 65280 and 65375 drop by 65248: for
            // example, 65281 becomes 33 and 65374 becomes 126. The bounds themselves and all other
            // characters stay unchanged.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
